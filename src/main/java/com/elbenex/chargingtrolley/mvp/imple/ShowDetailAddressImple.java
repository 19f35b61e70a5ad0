/*
 * Sends one esCode to a caller-given url and forwards the response text or error string to an
 * OnCodelistener, tagged with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ShowDetailAddressModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ShowDetailAddressImple implements ShowDetailAddressModel{
    @Override
    public void Add_params(String url, String esCode, final String type, final OnCodelistener codelistener) {
        // esCode is the only value sent in the body; the caller has to parse the returned string,
        // since no decoding happens here.
        Map<String,String> map = new HashMap<>();
        map.put("esCode",esCode);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            // ex.toString() flattens the failure to class name plus message, so listeners cannot
            // inspect the exception type itself.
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
