/*
 * Passes user id, password and plate to a DetectCustStatusImple with itself as the callback. The
 * data and message of each success or failure are then relayed to the listener given at
 * construction, unless detach has cleared it.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.DetectCustStatusImple;

/**
 * 根据用户Id去寻找状态
 */

public class DetectCustStatusPresenter implements OnCodelistener {

    private OnCodelistener onCodelistener;

    private DetectCustStatusImple detectCustStatusImple;

    public DetectCustStatusPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        detectCustStatusImple = new DetectCustStatusImple();
    }

    public void loadingData(String userId, String password,String plate) {
        detectCustStatusImple.Add_params(userId, password,plate, this);
    }

    /**
     * Sets both references to null, so later callbacks become no-ops and any further loadingData
     * call throws NullPointerException.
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
        }    }
}
