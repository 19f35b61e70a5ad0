/*
 * Fires a request to a caller-given url with no form fields and reports the response or failure to
 * an OnCodelistener, tagged with type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ReminderModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;

public class ReminderImple implements ReminderModel{
    @Override
    public void Add_params(String url, final String type, final OnCodelistener codelistener) {
        // null takes the place of the parameter map, so the url alone carries whatever the server
        // needs; type is kept locally, only for the callback.
        HttpUtiles.Post(url, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures arrive as ex.toString(), so listeners see the exception class name and
                // message, not the Throwable.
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
