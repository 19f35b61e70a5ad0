/*
 * Forwards lockbaseSid, lockStatus, MAC and power to a ControlLockImple, registering itself as the
 * callback. Each success or failure, with its data and message, is passed on to the listener held
 * since construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ControlLockImple;

public class ControlLockPrsenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private ControlLockImple mControlLockImple;

    public ControlLockPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mControlLockImple = new ControlLockImple();
    }

    public void loadingData(String lockbaseSid, String lockStatus, String MAC,String power) {
        mControlLockImple.Add_params(lockbaseSid, lockStatus, MAC,power,this);
    }

    /**
     * Clearing the listener makes later callbacks no-ops; loadingData must not run afterwards,
     * because the implementation field is null.
     */
    public void detach() {
        mControlLockImple = null;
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
