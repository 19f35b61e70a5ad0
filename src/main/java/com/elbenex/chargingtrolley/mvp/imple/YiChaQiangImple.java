/*
 * Posts custName, egCode and esCode to the fixed appAlreadyStickGun endpoint under URLs.BASE
 * through HttpUtiles.Post. It then reports the reply or error text to the listener along with the
 * type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.YiChaQiangModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class YiChaQiangImple implements YiChaQiangModel {
    @Override
    public void Add_params(String custName, String egCode, String esCode, final String type, final OnCodelistener onCodelistener) {
        // The URL is built here rather than passed in, so only URLs.BASE changes where this
        // request goes.
        String url = URLs.BASE + "app/appAlreadyStickGun";
        Map<String, String> map = new HashMap<>();
        map.put("custName", custName);
        map.put("egCode", egCode);
        map.put("esCode", esCode);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With no listener the request still goes out, but its reply is dropped.
                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onCodelistener != null) {
                    onCodelistener.onFailure(ex.toString(), type);
                }

            }

            // Cancellation is ignored, so a cancelled request reaches neither onSuccess nor
            // onFailure.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
