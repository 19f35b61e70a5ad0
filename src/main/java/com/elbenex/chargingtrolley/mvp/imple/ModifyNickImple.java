/*
 * Posts custName and nickName to the caller's URL and reports the server's reply, or the error
 * text, to an OnCodelistener with the caller's type tag. No response parsing happens here; the
 * result string is passed on unchanged.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ModifyNickModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ModifyNickImple implements ModifyNickModel {
    /**
     * base_url_up is used exactly as the caller gives it. MyWalletDetailImple and PayYaJinImple
     * differ: they build their own URL from URLs.BASE.
     */
    @Override
    public void Add_params(String base_url_up, String custName, String nickName,String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
        params.put("nickName",nickName);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null codelistener is allowed; the reply is then simply dropped.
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
