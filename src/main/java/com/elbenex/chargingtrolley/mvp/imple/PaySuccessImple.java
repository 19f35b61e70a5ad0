/*
 * Posts custName and orderId to the caller's URL. The reply or the error text goes to an
 * OnCodelistener with the caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.PaySuccessModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PaySuccessImple implements PaySuccessModel {
    @Override
    public void Add_params(String base_url_up, String custName, String orderId, String type, OnCodelistener codelistener) {
        // A fresh map is built on each call, so repeated calls never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
        params.put("orderId",orderId);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

            // The Throwable is reduced to its toString() text, so the listener cannot inspect the
            // exception beyond that string.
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
