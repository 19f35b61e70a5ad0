/*
 * Forwards a user id, password, paystyle and cardcode to a DetectSigleCustStatusImple with itself
 * as the callback. Each success or failure, with its data and message, is passed to the listener
 * supplied at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.DetectSigleCustStatusImple;

/**
 * 查询单个体用户的订单状态
 */

public class DetectSigleCustStatusPresenter            implements OnCodelistener{

    private OnCodelistener onCodelistener;

    private DetectSigleCustStatusImple detectCustStatusImple;

    public DetectSigleCustStatusPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        detectCustStatusImple = new DetectSigleCustStatusImple();
    }

    public void loadingData(String userId, String password,String paystyle,String cardcode) {
        // Add_params receives paystyle second and password third, the reverse of this method's own
        // parameter order.
        detectCustStatusImple.Add_params(userId, paystyle,password,cardcode, this);
    }

    /**
     * After this, callbacks are ignored and loadingData throws NullPointerException.
     */
    public void detach() {
        detectCustStatusImple = null;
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
        }   }
}
