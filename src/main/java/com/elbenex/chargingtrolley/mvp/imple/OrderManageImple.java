/*
 * Posts a form field to a caller-supplied URL and reports the outcome through an OnCodelistener.
 * The type argument travels untouched from the call to whichever listener method fires, which lets
 * a shared listener tell the replies apart.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.OrderManageModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Implements OrderManageModel and sends only parkNo.
 */
public class OrderManageImple  implements OrderManageModel {
    @Override
    public void Add_params(String base_url_up, String parkNo, String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("parkNo",parkNo);
        // On success the result string is passed through as received; any status carried inside it
        // is for the listener to interpret.
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(codelistener!=null){
                    codelistener.onFailure(ex.toString(),type);
                }
            }

            // A cancelled request triggers neither listener method, so a caller waiting on the
            // listener gets no signal in that case.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
