/*
 * Passes user id, card id, order id, sPort and type to a ChargeOrderConfirmImple with itself as
 * the callback, then relays each success or failure, with its data and message, to the listener
 * held since construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChargeOrderConfirmImple;

/**
 * 充电订单确定
 */

public class ChargeOrderConfirmPresenter  implements OnCodelistener {

    private OnCodelistener onCodelistener;

    private ChargeOrderConfirmImple chargeOrderConfirmImple;

    public ChargeOrderConfirmPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        chargeOrderConfirmImple = new ChargeOrderConfirmImple();
    }

    public void loadingData(String userId, String cardId, String orderId, String sPort, String type) {
        chargeOrderConfirmImple.Add_params(userId, cardId, orderId, sPort, type,this);
    }

    /**
     * After this call, results that still arrive are swallowed by the null checks, and loadingData
     * would throw NullPointerException.
     */
    public void detach() {
        chargeOrderConfirmImple = null;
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
