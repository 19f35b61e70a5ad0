/*
 * Asks the server to stop charging by POSTing custName and egCode as a form map through
 * HttpUtiles.Post to a URL the caller supplies. It then relays the reply text or the error's
 * toString to the listener, tagged with type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.StopChargeModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class StopChargeImple implements StopChargeModel {
    @Override
    public void Add_params(String url, String custName, String egCode, final String type, final OnCodelistener onCodelistener) {
        // Null arguments go into the map as null values instead of being skipped; what the request
        // then carries is up to HttpUtiles.
        Map<String, String> map = new HashMap<>();
        map.put("custName", custName);
        map.put("egCode", egCode);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (onCodelistener!=null){
                    onCodelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener!=null){
                    // The listener gets ex.toString(), the exception class name followed by its
                    // message, not a parsed server error.
                    onCodelistener.onFailure(ex.toString(), type);
                }
            }

            // Cancellation is ignored, so a cancelled request calls neither listener method.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
