/*
 * Posts custName, orderId, parkNo and coupons to the caller's URL. The reply or the error text
 * goes to an OnCodelistener with the caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ParkOrderModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ParkOrderImple implements ParkOrderModel {
    @Override
    public void Add_params(String base_url_up, String custNmae, String orderId, String parkNo, String coupons, String type, OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        // The argument custNmae is stored under the key custName.
        params.put("custName",custNmae);
        params.put("orderId",orderId);
        params.put("parkNo",parkNo);
        // coupons goes out as the string given. A null is kept in the HashMap, and its encoding is
        // left to HttpUtiles.Post.
        params.put("coupons",coupons);

        HttpUtiles.Post(base_url_up, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(codelistener!=null){
                    codelistener.onSuccess(result,type);
                }
            }

            // ex.toString() yields the class name, then ": " and the message, or the class name
            // alone when the message is null.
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
