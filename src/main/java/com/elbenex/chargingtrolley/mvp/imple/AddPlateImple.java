/*
 * Adds a plate by posting the customer name and the plate's city, code, colour and province as
 * form fields to the caller's URL through HttpUtiles.Post. The result or error text goes to the
 * listener, tagged with the caller's type string.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.AddPlateModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
  车牌-添加-实现类
 */
public class AddPlateImple implements AddPlateModel {
    @Override
    public void Add_params(String URL, String custName, String city, String code, String colour, String province, final String type, final OnCodelistener codelistener) {
        // The type argument is not sent. It only comes back with the callback so that one listener
        // can tell its requests apart.
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("city", city);
        params.put("code", code);
        params.put("colour", colour);
        params.put("province", province);
        HttpUtiles.Post(URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener != null){
                    codelistener.onSuccess(result,type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(codelistener != null){
                    // The listener receives failures as the exception's toString text, not as the
                    // exception itself.
                    codelistener.onFailure(ex.toString(),type);
                }
            }

            // Cancellation is not forwarded, so the listener hears nothing for a cancelled
            // request.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
