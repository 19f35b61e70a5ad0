/*
 * Wraps a CarAndDianOrParOrderkImple call: five strings plus this presenter go to Add_params, and
 * the implementation's onSuccess or onFailure callback is forwarded unchanged to the listener
 * supplied at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.CarAndDianOrParOrderkImple;

public class CarAndDianOrParOrderkPersenter implements OnCodelistener {

    private OnCodelistener onCodelistener;

    /**
     * Holds the CarAndDianOrParOrderkImple created in the constructor; detach sets it to null.
     */
    private CarAndDianOrParOrderkImple balancePaymentImple;

    public CarAndDianOrParOrderkPersenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        balancePaymentImple = new CarAndDianOrParOrderkImple();
    }

    public void loadingData(String userId, String orderSid, String password,String orderId,String password_M) {
        balancePaymentImple.Add_params(userId, orderSid, password,orderId,password_M, this);
    }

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
