/*
 * Posts custName, a latitude, a longitude and a radius as form parameters to the caller's URL. The
 * raw reply or the error text goes to an OnCodelistener, tagged with the caller's type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.MainCarInfoModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MainCarInfoImple implements MainCarInfoModel {
    @Override
    public void Add_params(String base_url_up, String custName,String latitud,String longitud,String radius,String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
        // The argument latitud is sent under the key latitude, and longitud under longitude. All
        // four values go out as the strings given, with no range or number check here.
        params.put("latitude",latitud);
        params.put("longitude",longitud);
        params.put("radius",radius);
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

            // Only ex.toString() reaches the listener: the class name, then ": " and the message
            // when the message is not null. The stack trace and cause stop here.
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
