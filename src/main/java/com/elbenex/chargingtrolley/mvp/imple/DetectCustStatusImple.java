/*
 * Posts only a customer name to a caller-supplied URL and reports the reply or error text to an
 * OnCodelistener. The type argument is never sent. It serves only as the tag passed back in both
 * callbacks, in the slot that other classes fill with code.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.DetectCustStatusModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class DetectCustStatusImple implements DetectCustStatusModel {
    @Override
    public void Add_params(String url,String custName, String type, final OnCodelistener onCodelistener) {

        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);

        // type can be captured by the anonymous callback without a final modifier because it is
        // never reassigned, which makes it effectively final.
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result,type);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener != null) {
                    onCodelistener.onFailure(ex.toString(),type);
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
