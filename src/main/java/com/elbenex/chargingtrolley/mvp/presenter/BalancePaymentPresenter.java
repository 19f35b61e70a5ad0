/*
 * Sends a user id, order sid and password to a BalancePaymentImple with itself as the callback,
 * and passes each reported success or failure, with its data string and message, on to the wrapped
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.BalancePaymentImple;

/**
 * 余额支付
 */

public class BalancePaymentPresenter implements OnCodelistener {

    private OnCodelistener onCodelistener;

    private BalancePaymentImple balancePaymentImple;

    public BalancePaymentPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        balancePaymentImple = new BalancePaymentImple();
    }

    public void loadingData(String userId, String orderSid, String password) {
        balancePaymentImple.Add_params(userId, orderSid, password, this);
    }

    /**
     * Drops this presenter's references to the listener and the implementation. Later results are
     * then dropped by the null checks, and loadingData then throws NullPointerException.
     */
    public void detach() {
        balancePaymentImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onSuccess(Data, Message);
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onFailure(Data, Message);
        }
    }
}
