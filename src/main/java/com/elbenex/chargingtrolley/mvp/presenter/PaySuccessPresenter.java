/*
 * Sends a token, login id, order id and type to a PaySuccessImple and passes the impl's reply to
 * the listener supplied at construction. The presenter is the registered callback, so replies
 * return through onSuccess or onFailure here, and they are ignored after detach.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.PaySuccessImple;

public class PaySuccessPresenter implements OnCodelistener {
    private PaySuccessImple paySuccessImple;
    private OnCodelistener onCodelistener;

    public PaySuccessPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        paySuccessImple = new PaySuccessImple();
    }

    /**
     * This needs the impl field, so it throws NullPointerException if called after detach.
     */
    public void loadingData(String token, String login_id, String orderid, String type) {
        paySuccessImple.Add_params(token, login_id, orderid, type, this);
    }


    /**
     * Clear both references when the listener is gone, so that a late reply cannot reach it.
     */
    public void detach() {
        paySuccessImple = null;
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
