/*
 * Passes an order id, pay type, user id, token and coupon id to a PayOrderIdImple and relays its
 * answer to the listener given at construction. The presenter hands itself to the impl as the
 * callback, so each answer travels through onSuccess or onFailure before it reaches the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.PayOrderIdImple;

public class PayOrderIdPersenter implements OnCodelistener{
    private PayOrderIdImple payOrderIdImple;
    private OnCodelistener onCodelistener;
    public PayOrderIdPersenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        payOrderIdImple = new PayOrderIdImple();
    }
    /**
     * All five arguments are strings passed on in order, so a swapped pair would still compile.
     * Call this only before detach.
     */
    public void loadingData( String order_id, String paytype, String user_id, String token,String couponId) {
        payOrderIdImple.Add_params( order_id, paytype, user_id, token,couponId,this);
    }


    public void detach() {
        payOrderIdImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // A reply after detach is dropped, because the listener is then null.
        if (onCodelistener != null) {
            onCodelistener.onSuccess(msg, key);
        }
    }

    @Override
    public void onFailure(String msg, String key) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(msg, key);
        }
    }

}
