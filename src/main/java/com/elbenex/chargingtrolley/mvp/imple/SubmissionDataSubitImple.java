/*
 * Sends a customer's station, floor, park and phone details as a five-field form map through
 * HttpUtiles.Post to a caller-given URL. It then passes the reply or the error text to the
 * listener together with the type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.SubmissionDataSubitModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SubmissionDataSubitImple implements SubmissionDataSubitModel {
    @Override
    public void Add_params(String url, String custName, String stationName, String floor, String parkName, String tel, final String type, final OnCodelistener onCodelistener) {
        // Each argument goes in under its own parameter name, and a null argument is stored as a
        // null value rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("custName", custName);
        map.put("stationName", stationName);
        map.put("floor", floor);
        map.put("parkName", parkName);
        map.put("tel", tel);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Without a listener the submission still goes out, but its outcome is not
                // reported anywhere.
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

            // Cancellation is ignored, so a cancelled submission reaches neither onSuccess nor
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
