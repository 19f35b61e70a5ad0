/*
 * Forwards an area, square, car id and login id to a ParkingImple and relays the reply to the
 * listener passed at construction. The presenter is the impl's callback, so results come through
 * onSuccess or onFailure. They are dropped once detach has cleared the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ParkingImple;

public class ParkingPresenter implements OnCodelistener{
    private ParkingImple parkingImple;
    private OnCodelistener onCodelistener;

    public ParkingPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        parkingImple = new ParkingImple();
    }

    /**
     * This uses the impl field, so it only works before detach.
     */
    public void loadingData(String area,String square,String car_id,String login_id) {
        parkingImple.Add_params(area,square,car_id,login_id, this);
    }


    /**
     * Ends the presenter's use, since no method creates the impl again afterwards.
     */
    public void detach() {
        parkingImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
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
