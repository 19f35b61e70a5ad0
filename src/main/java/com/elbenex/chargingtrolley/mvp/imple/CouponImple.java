/*
 * Posts a customer name with state and type filters to a caller-supplied URL and returns the reply
 * or error text to an OnCodelistener tagged with the caller's code. Here type is a request field,
 * unlike the classes where type is the listener tag, and code plays that role instead.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.CouponModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class CouponImple implements CouponModel {
    @Override
    public void Add_params(String url,String custName, String state, String type, final String code,final  OnCodelistener onCodelistener) {

        // Each value is stored under its own fixed key, and every call builds a fresh map, so
        // filters from an earlier call never carry over.
        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);
        map.put("state",state);
        map.put("type",type);


        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result,code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener != null) {
                    onCodelistener.onFailure(ex.toString(),code);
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
