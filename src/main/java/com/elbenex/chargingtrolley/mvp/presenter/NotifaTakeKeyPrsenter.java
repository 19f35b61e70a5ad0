/*
 * Sends a token, order id, battery, user id and canceled value to a NotifaTakeKeyImple and relays
 * the impl's reply to the listener passed to the constructor. The presenter is its own callback
 * toward the impl, so results pass through onSuccess or onFailure. Those methods drop results once
 * detach has cleared the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.NotifaTakeKeyImple;

public class NotifaTakeKeyPrsenter implements OnCodelistener{
    private NotifaTakeKeyImple notifaTakeKeyImple;
    private OnCodelistener onCodelistener;

    public NotifaTakeKeyPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        notifaTakeKeyImple = new NotifaTakeKeyImple();
    }
    /**
     * The five strings are passed on unchanged and in the same order. Calling this after detach
     * throws, because the impl field is then null.
     */
    public void loadingData( String token, String order_id, String battery, String user_id,String canceled) {
        notifaTakeKeyImple.Add_params( token, order_id, battery, user_id,canceled,this);
    }


    /**
     * Call this when the listener goes away, so that later replies are ignored instead of being
     * delivered to it.
     */
    public void detach() {
        notifaTakeKeyImple = null;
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
