/*
 * Forwards longitude, latitude, MAC and parkBaseSid to a LockOnlineOrDownlineImple with itself as
 * the callback, then passes each success or failure, with its data and message, to the listener
 * supplied at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.LockOnlineOrDownlineImple;

public class LockOnlineOrDownlinePrsenter implements OnCodelistener{
    private OnCodelistener onCodelistener;
    /**
     * Named mSharedParkSpaceImple, but holds the LockOnlineOrDownlineImple built in the
     * constructor.
     */
    private LockOnlineOrDownlineImple mSharedParkSpaceImple;

    public LockOnlineOrDownlinePrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mSharedParkSpaceImple = new LockOnlineOrDownlineImple();
    }

    /**
     * Longitude comes before latitude both here and in Add_params; this method is invalid after
     * detach.
     */
    public void loadingData(String longitude, String latitude, String MAC, String parkBaseSid) {
        mSharedParkSpaceImple.Add_params(longitude, latitude, MAC, parkBaseSid, this);
    }

    public void detach() {
        mSharedParkSpaceImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener != null) {
            onCodelistener.onSuccess(Data, Message);
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(Data, Message);
        }
    }
}
