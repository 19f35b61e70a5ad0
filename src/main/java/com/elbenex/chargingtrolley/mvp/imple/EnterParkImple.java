/*
 * Posts a customer name, a parkNo and a plateId to a caller-supplied URL. It then hands the raw
 * reply or error text to an OnCodelistener under the caller's type tag, which is not itself sent.
 * With a null listener the request still goes out, but its outcome is lost.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.EnterParkModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class EnterParkImple implements EnterParkModel {
    @Override
    public void Add_params(String url,String custName, String parkNo, String plateId, final String type, final OnCodelistener onCodelistener) {

        // The three fields map one-to-one onto fixed keys. A null value is kept in the HashMap,
        // and what happens to it is up to HttpUtiles.
        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);
        map.put("parkNo",parkNo);
        map.put("plateId",plateId);

        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result,type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
