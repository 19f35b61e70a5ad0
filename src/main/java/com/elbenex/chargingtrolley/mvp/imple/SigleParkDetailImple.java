/*
 * Asks a caller-given url for a parking lot's details by parkNo, with a showSpace value sent
 * alongside. The reply or the error text goes to an OnCodelistener tagged with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.SigleParkDetailModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SigleParkDetailImple implements SigleParkDetailModel{
    @Override
    public void Add_params(String url, String parkNo, String showSpace, final String type, final OnCodelistener codelistener) {
        // Both values go as strings; showSpace is not checked here, so whatever the caller passes
        // reaches the server unchanged.
        Map<String,String> maps = new HashMap<>();
        maps.put("parkNo",parkNo);
        maps.put("showSpace",showSpace);
        HttpUtiles.Post(url, maps, new Callback.CommonCallback<String>() {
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

            // A cancelled request calls neither listener method, so a caller waiting on it gets no
            // answer.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
