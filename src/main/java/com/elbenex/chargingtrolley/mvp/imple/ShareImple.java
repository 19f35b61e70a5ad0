/*
 * Fetches share information for one customer from the fixed endpoint app/appShareInfo under
 * URLs.BASE. The response text or error string goes to an OnCodelistener with the caller's type
 * tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ShareModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ShareImple implements ShareModel{
    @Override
    public void Add_params(String custName, final String type, final OnCodelistener codelistener) {
        // The endpoint is built here rather than passed in, so every call goes to the same path
        // under whatever URLs.BASE holds.
        String url = URLs.BASE +"app/appShareInfo";
        Map<String,String> map = new HashMap<>();
        map.put("custName",custName);
        // custName is the only field sent; type is never sent and serves only to label the
        // callback.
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

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
