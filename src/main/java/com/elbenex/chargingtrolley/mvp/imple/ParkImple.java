/*
 * Sends lat, lng, radius and esType as POST parameters to the caller's URL. The raw response, or
 * the exception text, goes to an OnCodelistener together with the type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ParkModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ParkImple implements ParkModel {
    @Override
    public void Add_params(String base_url_up, String lat, String lng, String radius,String esType,String type, OnCodelistener codelistener) {
        // All four values are strings passed through untouched. For example, a radius of "500" is
        // sent as "500", and no parsing or bounds check happens before the request.
        Map<String, String> params = new HashMap<>();
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("radius",radius);
        params.put("esType",esType);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

            // isOnCallback is not checked, so both kinds of error that xUtils reports here are
            // forwarded in the same form.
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
