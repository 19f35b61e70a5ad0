/*
 * Posts a customer name and a plateId to a caller-supplied URL and passes the outcome to an
 * OnCodelistener. The outcome is tagged with the caller's code so the listener can tell this reply
 * from others it handles. Both fields are sent as given, with no check for empty values.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.DeletePlateModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class DeletePlateImple implements DeletePlateModel {
    @Override
    public void Add_params(String url,String custName, String plateId, final String code,final  OnCodelistener onCodelistener) {

        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);
        map.put("plateId",plateId);

        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (onCodelistener != null) {
                    onCodelistener.onSuccess(result,code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure reaches the listener only as text from ex.toString(), which is the
                // exception class name and its message if any. The Throwable itself is not kept.
                if (onCodelistener != null) {
                    onCodelistener.onFailure(ex.toString(),code);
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
