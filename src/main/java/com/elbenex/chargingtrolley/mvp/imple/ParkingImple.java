/*
 * Posts custName and parkNo to the caller's URL. The server reply, or the error text, goes to an
 * OnCodelistener tagged with type.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ParkingModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ParkingImple  implements ParkingModel{
    /**
     * The method returns nothing and reports only through the listener. The anonymous callback
     * below holds the listener for as long as xUtils holds that callback.
     */
    @Override
    public void Add_params(String base_url_up, String custName, String parkNo, String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("custName",custName);
        params.put("parkNo",parkNo);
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

            // onCancelled and onFinished are empty, so no cleanup and no listener call follows a
            // cancel or the end of the request.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
