/*
 * Sends user id, parkSPort, empID and type to a ClickCarMarkerImple with itself as the callback,
 * and hands the reported data and message to the wrapped listener on success or failure.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ClickCarMarkerImple;

public class ClickCarMarkerPrsenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private ClickCarMarkerImple mClickCarMarkerImple;

    public ClickCarMarkerPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mClickCarMarkerImple = new ClickCarMarkerImple();
    }

    /**
     * Valid only before detach.
     */
    public void loadingData(String userId, String parkSPort, String empID,String type) {
        mClickCarMarkerImple.Add_params(userId, parkSPort, empID,type,this);
    }

    public void detach() {
        mClickCarMarkerImple = null;
        onCodelistener = null;
    }

    /**
     * A null listener means detach has run, so late results are discarded instead of throwing.
     */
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
