/*
 * Confirms a wallet-balance payment by posting the customer name and order id to the
 * app/walletPayConfirm path under URLs.BASE. The reply or error text goes to the listener with the
 * caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.BalancePaymentModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
  余额支付-实现类
 */
public class BalancePaymentImple implements BalancePaymentModel {
    @Override
    public void Add_params(String custName, String orderId,  final String type, final OnCodelistener codelistener) {
        // Unlike the sibling classes, this one builds its URL here rather than taking it as an
        // argument, so this line is the only place the endpoint is set.
        final String URL = URLs.BASE + "app/walletPayConfirm";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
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
                    // Errors come back as ex.toString() and carry the same type tag as a success.
                    codelistener.onFailure(ex.toString(), type);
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
