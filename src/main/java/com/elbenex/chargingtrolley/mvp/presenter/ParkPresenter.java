/*
 * Sends a token, login id, isopen, area, keyid and code to a ParkImple and passes the impl's reply
 * to the listener given to the constructor. The presenter acts as the impl's callback, so results
 * come back through onSuccess or onFailure. Those methods forward them only while the listener is
 * set.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ParkImple;

public class ParkPresenter implements OnCodelistener {
    private ParkImple parkImple;
    private OnCodelistener onCodelistener;

    public ParkPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        parkImple = new ParkImple();
    }

    /**
     * Call this before detach, which sets to null the impl this line uses.
     */
    public void loadingData(String token, String login_id, String isopen, String area, String keyid,String code) {
        parkImple.Add_params(token, login_id, isopen, area, keyid, code,this);
    }


    public void detach() {
        parkImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // Replies that land after detach are discarded here.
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
