/*
 * Sends a recharge result to the server and passes the answer on to an OnCodelistener. Add_params
 * packs custName, transNo and type into a form map and hands it, with the caller's url, to
 * HttpUtiles.Post. The xUtils callback then returns either the response text or the error string,
 * tagged with the caller's code.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.RechargeSuccessModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RechargeSuccessImple implements RechargeSuccessModel{
    @Override
    public void Add_params(String url, String custName, String transNo, String type, final String code, final OnCodelistener codelistener) {
        // Both type and code come from the caller, but only type is sent; code never leaves the
        // device and only labels the callback.
        Map<String,String > map = new HashMap<>();
        map.put("custName",custName);
        map.put("transNo",transNo);
        map.put("type",type);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (codelistener != null) {
                    // ex.toString() yields the exception class name, followed by its message when
                    // there is one, so listeners get a string rather than the Throwable.
                    codelistener.onFailure(ex.toString(), code);
                }
            }

            // A cancelled request reaches neither listener method, since this handler and
            // onFinished do nothing.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
