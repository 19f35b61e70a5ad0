/*
 * Submits edited details of a parking lot, identified by parkNo, to a caller-given url. The
 * server's answer or the error text goes to an OnCodelistener along with the caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ReviseParkDataModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ReviseParkDataImple implements ReviseParkDataModel{
    @Override
    public void Add_params(String url, String parkNo, String address, String parkName, String openDays, String startTime, String endTime, final String type, final OnCodelistener codelistener) {
        // All six values travel as strings exactly as the caller formatted them, including
        // openDays and the start and end times. No parsing or range check happens here, so any
        // format rules are for the caller and the server to agree on.
        Map<String, String > map = new HashMap<>();
        map.put("parkNo",parkNo);
        map.put("address",address);
        map.put("parkName",parkName);
        map.put("openDays",openDays);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            // On failure the listener gets the same type tag as on success, so it must tell the
            // outcome apart by which method is called, not by type.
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
