/*
 * Sends a url, key, order id and token to a ReturnCraPicMessImple and relays the reply to a
 * listener that is set separately through attach. That listener starts null, so attach must run
 * before a reply arrives, or onSuccess and onFailure drop it. detach clears both the impl and the
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ReturnCraPicMessImple;

public class ReturnCarPicMessPrsenter implements OnCodelistener {
    private ReturnCraPicMessImple mReturnCraPicMessImple;
    private OnCodelistener onCodelistener;

    public ReturnCarPicMessPrsenter() {
        mReturnCraPicMessImple = new ReturnCraPicMessImple();
    }

    /**
     * This can be called before attach, but any reply that lands while no listener is attached is
     * lost.
     */
    public void loadingData(String url, String key, String order_id, String token) {
        mReturnCraPicMessImple.Add_params(url, key, order_id, token, this);
    }
    /**
     * Replaces any earlier listener. Calling it after detach restores the listener but not the
     * impl.
     */
    public void attach(OnCodelistener onCodelistener1) {
        this.onCodelistener=onCodelistener1;
    }
    public void detach() {
        mReturnCraPicMessImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String url, String obj) {
        if (onCodelistener != null) {
            onCodelistener.onSuccess(url, obj);
        }
    }

    @Override
    public void onFailure(String msg, String erron) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(msg, erron);
        }
    }
}
