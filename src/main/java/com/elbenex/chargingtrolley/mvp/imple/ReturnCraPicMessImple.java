/*
 * Sends the operate code and order id for a vehicle return to a caller-given url, and reports the
 * response or error to an OnCodelistener tagged with the caller's type. These are the same fields
 * the photo upload sends, but without any file.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ReturnCarPicMessModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ReturnCraPicMessImple implements ReturnCarPicMessModel{
    @Override
    public void Add_params(String url, String operate, String orderId, final String type, final OnCodelistener codelistener) {
        Map<String, String> map = new HashMap<>();
        map.put("operate",operate);
        map.put("orderId",orderId);
        // HttpUtiles.Post receives only the two string fields; type stays on the device and is
        // echoed in both callbacks.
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

            // Cancellation and completion are ignored, so a cancelled request never reaches the
            // listener.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
