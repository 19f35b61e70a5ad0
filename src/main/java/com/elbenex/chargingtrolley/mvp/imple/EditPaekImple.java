/*
 * Posts a single parkNo to a caller-supplied URL and relays the reply string, or the error text on
 * failure, to an OnCodelistener tagged with the caller's type value. type is not sent. It only
 * labels the callbacks so one listener can route several requests.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.EditParkModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class EditPaekImple implements EditParkModel {
    @Override
    public void Add_params(String url,String parkNo, final String type, final OnCodelistener onCodelistener) {

        Map<String,String> map=new HashMap<>();
        map.put("parkNo",parkNo);

        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result,type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The isOnCallback flag from the HTTP library is dropped, so the listener cannot
                // tell apart the kinds of error that flag marks.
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
