/*
 * Posts parkNo and operate as form parameters to the caller's URL and passes the server's answer
 * to an OnCodelistener. The caller's type string goes back unchanged on both success and failure,
 * so one listener can serve several requests.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.LockOnlineOrDownlineModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class LockOnlineOrDownlineImple implements LockOnlineOrDownlineModel {
    @Override
    public void Add_params(String base_url_up, String parkNo,String operate,String type, OnCodelistener codelistener) {
        // HashMap keeps null values, so a null parkNo or operate is stored as is and left for
        // HttpUtiles.Post to handle.
        Map<String, String> params = new HashMap<>();
        params.put("parkNo",parkNo);
        params.put("operate",operate);
        // Only onSuccess and onError reach the listener, so a cancelled request produces no
        // listener call at all.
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

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
