/*
 * Posts custName, orderId and payType to the caller's URL. The response string or error text goes
 * to an OnCodelistener, echoing the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.PayOrderIdModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayOrderIdImple implements PayOrderIdModel {
    @Override
    public void Add_params(String base_url_up, String custName, String orderId,String payType, String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
        params.put("orderId",orderId);
        // payType is sent verbatim; this method does no mapping or checking of its value.
        params.put("payType",payType);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each callback tests codelistener for null separately, so passing null is allowed
                // and just discards the outcome.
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

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
