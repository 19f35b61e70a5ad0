/*
 * Posts a customer name and a returnState value to a caller-supplied URL and forwards the reply or
 * error text to an OnCodelistener. As in DetectCustStatusImple, type is a tag for the listener,
 * not a request field. In the signature returnState comes before custName, which is the reverse of
 * the order they are put into the map.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.DetectSigleCustStatusModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import java.util.HashMap;
import java.util.Map;

public class DetectSigleCustStatusImple implements DetectSigleCustStatusModel {
    @Override
    public void Add_params(String url,String returnState, String custName, final String type, final OnCodelistener onCodelistener) {

        Map<String,String> map=new HashMap<>();
        map.put("custName",custName);
        map.put("returnState",returnState);

        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Without a listener the reply is dropped, but the request is sent either way.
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
