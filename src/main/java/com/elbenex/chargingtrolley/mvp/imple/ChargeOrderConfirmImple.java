/*
 * Confirms a charging order with coupons by posting the customer name, coupons and order id to the
 * given URL. The reply or error text goes to the listener with the caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.ChargeOrderConfirmModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
  充电订单确认-优惠券-实现类
 */
public class ChargeOrderConfirmImple implements ChargeOrderConfirmModel {
    @Override
    public void Add_params(String URL, String custName, String coupons, String orderId, final String type, final OnCodelistener codelistener) {
        // Each parameter maps one-to-one to the form field of the same name. Swapping two String
        // arguments at a call site still compiles but sends each value under the other key.
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("coupons", coupons);
        params.put("orderId", orderId);

        HttpUtiles.Post(URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, type);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (codelistener != null) {
                    codelistener.onFailure(ex.toString(), type);
                }
            }

            // The cancel and finish callbacks are empty, so only success or error reaches the
            // listener.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
