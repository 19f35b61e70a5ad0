/*
 * Forwards a login id and token to a ShareImple and relays the reply to the listener given at
 * construction. The presenter is the impl's callback, so replies come through onSuccess or
 * onFailure, and they are dropped after detach.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ShareImple;

public class SharePresenter implements OnCodelistener {
    private ShareImple shareImple;
    private OnCodelistener onCodelistener;
    public SharePresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        shareImple = new ShareImple();
    }
    /**
     * The parameters are passed on in the same order. Callable only until detach sets the impl to
     * null.
     */
    public void loadingData( String login_id ,String token) {
        shareImple.Add_params( login_id, token, this);
    }


    public void detach() {
        shareImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // Ignores the reply once the listener has been cleared.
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
