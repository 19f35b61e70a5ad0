/*
 * Requests data from a caller-given url without any form fields and hands the reply text or error
 * string to an OnCodelistener tagged with type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ShowReturnAddressModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;

public class ShowReturnAddressImple implements ShowReturnAddressModel{


    @Override
    public void Add_params(String url, final String type, final OnCodelistener codelistener) {
        // With a null map, the url must already contain every parameter the endpoint expects.
        HttpUtiles.Post(url, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response string is passed on undecoded; a null listener simply drops it.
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
