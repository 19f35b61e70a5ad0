/*
 * Forwards user id, order id, sPort, address, type and AddPirceS to a ChargeOrderInfoImple,
 * registering itself as the callback. Each reported onSuccess or onFailure pair goes straight to
 * the listener passed in.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChargeOrderInfoImple;

/**
 * 追加充电金额
 */

public class ChargeOrderInfoPresenter  implements OnCodelistener {

    private OnCodelistener onCodelistener;

    private ChargeOrderInfoImple chargeOrderInfoImple;

    public ChargeOrderInfoPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        chargeOrderInfoImple = new ChargeOrderInfoImple();
    }

    /**
     * Arguments reach Add_params in the same order they arrive here. Call this only before detach,
     * because the implementation field is null afterwards.
     */
    public void loadingData(String userId, String orderId, String sPort, String address, String type, String AddPirceS) {
        chargeOrderInfoImple.Add_params(userId, orderId, sPort, address, type, AddPirceS,this);
    }

    public void detach() {
        chargeOrderInfoImple = null;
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
        }    }
}
