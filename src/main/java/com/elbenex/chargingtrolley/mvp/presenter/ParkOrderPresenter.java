/*
 * Hands a time, area, province, city, area1 and key to a ParkOrderImple and forwards the resulting
 * callback to the listener supplied at construction. The presenter registers itself as the
 * callback, so replies go through onSuccess or onFailure, which silently drop them after detach.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ParkOrderImple;

public class ParkOrderPresenter implements OnCodelistener {
    private ParkOrderImple parkOrderImple;
    private OnCodelistener onCodelistener;

    public ParkOrderPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        parkOrderImple = new ParkOrderImple();
    }

    /**
     * Keep the argument order matching Add_params: all six parameters are strings, so a swap would
     * still compile.
     */
    public void loadingData( String time, String area, String province, String city, String area1,String key) {
        parkOrderImple.Add_params( time, area, province, city, area1,key, this);
    }


    /**
     * After this, loadingData would throw NullPointerException on the cleared impl.
     */
    public void detach() {
        parkOrderImple = null;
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
