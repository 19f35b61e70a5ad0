/*
 * Checks coupons for an order by posting the customer name, coupons, order id and a type field to
 * the given URL. The reply or error text goes to the listener, tagged with the separate code
 * argument.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.CheckCouponModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
  检查优惠券-实现类
 */
public class CheckCouponImple implements CheckCouponModel {
    @Override
    public void Add_params(String URL, String custName, String coupons, String orderId, String type, final String code,  final OnCodelistener codelistener) {
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("coupons", coupons);
        params.put("orderId", orderId);
        // Here type is a posted form field, whereas in the sibling classes it is the callback tag.
        // In this class the code argument takes over the tag role.
        params.put("type", type);

        HttpUtiles.Post(URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (codelistener != null) {
                    codelistener.onSuccess(result, code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (codelistener != null) {
                    codelistener.onFailure(ex.toString(), code);
                }
            }

            // A cancelled request reaches no listener.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
