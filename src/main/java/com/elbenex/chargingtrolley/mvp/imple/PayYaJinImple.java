/*
 * Posts custName and payType to the app/depositPay path under URLs.BASE. The reply or the error
 * text goes to an OnCodelistener along with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.PayYaJinModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayYaJinImple implements PayYaJinModel {
    @Override
    public void Add_params(String custName, String payType, String type, OnCodelistener codelistener) {
        // The URL is fixed here rather than passed in. The path is appended by plain
        // concatenation, so URLs.BASE must supply any trailing separator the path needs.
        String base_url_up = URLs.BASE + "app/depositPay";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("payType", payType);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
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

            // Cancellation is swallowed: neither onSuccess nor onFailure runs on the listener.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
