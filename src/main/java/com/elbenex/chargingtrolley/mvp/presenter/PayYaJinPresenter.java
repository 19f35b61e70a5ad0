/*
 * Forwards a user id, token and coupon id to a PayYaJinImple and relays the reply to the listener
 * given at construction. The presenter registers itself as the impl's callback. onSuccess and
 * onFailure pass results on only until detach clears the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.PayYaJinImple;

public class PayYaJinPresenter implements OnCodelistener {
    private PayYaJinImple payYaJinImple;
    private OnCodelistener onCodelistener;

    public PayYaJinPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        payYaJinImple = new PayYaJinImple();
    }

    /**
     * Valid only before detach, which sets the impl to null.
     */
    public void loadingData( String user_id, String token,String couponId) {
        payYaJinImple.Add_params( user_id, token,couponId, this);
    }


    public void detach() {
        payYaJinImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // Skipped once detach has run.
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
