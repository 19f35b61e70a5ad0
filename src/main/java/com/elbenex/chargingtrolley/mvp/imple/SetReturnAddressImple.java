/*
 * Sends a customer name and an esCode to a caller-given url and passes the response text or the
 * error string to an OnCodelistener. The reply is tagged with the caller's type, so a shared
 * listener can match it to this call.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.SetReturnAddressModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SetReturnAddressImple implements SetReturnAddressModel{
    @Override
    public void Add_params(String url, String custName, String esCode, final String type, final OnCodelistener codelistener) {
        // The map keys must match the field names the server reads; a null custName or esCode is
        // put into the map as is, and HttpUtiles.Post decides what happens to it.
        Map<String, String > map = new HashMap<>();
        map.put("custName",custName);
        map.put("esCode",esCode);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (codelistener != null) {
                    codelistener.onFailure(ex.toString(), type);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
