/*
 * Posts custName to the app/walletInfo path under URLs.BASE. The raw reply or the error text goes
 * to an OnCodelistener with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.MyWalletDetailModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyWalletDetailImple implements MyWalletDetailModel {
    @Override
    public void Add_params(String custName,String type, OnCodelistener codelistener) {
        // The path is joined by plain concatenation, so URLs.BASE has to end with any separator
        // the path needs. For example, a base ending in "/" gives base + "app/walletInfo" with
        // exactly one slash between them.
        String base_url_up = URLs.BASE + "app/walletInfo";
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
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

            // Cancellation and completion are ignored, so the listener hears nothing when the
            // request is cancelled.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
