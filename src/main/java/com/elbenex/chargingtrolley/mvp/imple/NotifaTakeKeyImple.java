/*
 * Posts appointTime, carNo and custName to the caller's URL. The reply or the error text goes to
 * an OnCodelistener, tagged with type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.NotifaTakeKeyModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class NotifaTakeKeyImple implements NotifaTakeKeyModel {
    @Override
    public void Add_params(String base_url_up, String custName, String carNo, String appoint_id, String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        // The argument appoint_id is sent under the key appointTime, so the server receives
        // whatever value the caller passed in that slot.
        params.put("appointTime",appoint_id);
        params.put("carNo",carNo);
        params.put("custName",custName);
        // HashMap keeps no insertion order, so the order of the put calls above gives the map no
        // order of its own.
        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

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
