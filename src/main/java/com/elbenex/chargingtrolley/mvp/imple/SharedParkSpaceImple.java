/*
 * Sends a customer name to a caller-given url and passes the server's reply, or the error text, to
 * an OnCodelistener labelled with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.SharedParkSpaceModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SharedParkSpaceImple implements SharedParkSpaceModel {
    @Override
    public void Add_params(String url, String custName, final String type, final OnCodelistener codelistener) {
        // The body is just custName, so the url alone decides which operation runs; the same class
        // can serve any endpoint that needs only that field.
        Map<String, String> map = new HashMap<>();
        map.put("custName", custName);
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

            // Neither cancellation nor onFinished reports anything, so a listener waiting for a
            // result gets no call when the request is cancelled.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
