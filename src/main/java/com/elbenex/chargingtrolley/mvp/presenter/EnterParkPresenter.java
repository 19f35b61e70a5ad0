/*
 * Passes user id, address, sport, plate and type to an EnterParkImple with itself as the callback,
 * then relays each success or failure, with its data and message, to the listener held since
 * construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.EnterParkImple;

public class EnterParkPresenter implements OnCodelistener {
    private OnCodelistener onCodelistener;

    private EnterParkImple enterParkImple;

    public EnterParkPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        enterParkImple = new EnterParkImple();
    }

    public void loadingData(String userId, String address, String sport, String plate, String type) {
        enterParkImple.Add_params(userId, address, sport, plate, type, this);
    }

    /**
     * After this, any results that arrive are ignored by the null checks, and loadingData would
     * throw NullPointerException.
     */
    public void detach() {
        enterParkImple = null;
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
