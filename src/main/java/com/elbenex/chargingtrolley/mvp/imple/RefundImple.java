/*
 * Submits a refund request to the fixed endpoint app/refund under URLs.BASE and reports the
 * outcome to an OnCodelistener. Add_params builds a form map of the customer name, refund type and
 * card address and number, then passes it to HttpUtiles.Post. The callback forwards the response
 * text or error string together with the caller's type tag.
 */
package com.elbenex.chargingtrolley.mvp.imple;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.model.RefundModel;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RefundImple implements RefundModel{
    @Override
    public void Add_params(String custName, String refundType, String cardAddress, String cardNumber, final String type, final OnCodelistener codelistener) {
        // Unlike the models that take a url argument, this one always posts to URLs.BASE plus
        // app/refund, so a change of endpoint is made here.
        String url = URLs.BASE+"app/refund";
        // refundType is sent to the server, while type is kept only to tag the callback; the two
        // are separate values.
        Map<String, String> map = new HashMap<>();
        map.put("custName",custName);
        map.put("refundType",refundType);
        map.put("cardAddress",cardAddress);
        map.put("cardNumber",cardNumber);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null listener is allowed: the request still goes out and its result is
                // dropped.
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

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
