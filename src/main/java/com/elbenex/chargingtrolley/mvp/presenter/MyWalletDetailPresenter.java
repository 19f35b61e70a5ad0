/*
 * Sends a login token and login id to a MyWalletDetailImple, with the presenter acting as the
 * impl's callback. Replies come back through onSuccess or onFailure and reach the listener only
 * while it is set. detach clears both fields, which ends the presenter's use.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.MyWalletDetailImple;

/**
 * Wraps MyWalletDetailImple and relays each of its callbacks to the listener's matching method.
 */
public class MyWalletDetailPresenter implements OnCodelistener{
    private MyWalletDetailImple myWalletDetailImple;
    private OnCodelistener onCodelistener;

    public MyWalletDetailPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        myWalletDetailImple = new MyWalletDetailImple();
    }

    /**
     * Call this only between construction and detach, because detach sets the impl to null.
     */
    public void loadingData(String login_token,String login_id) {
        myWalletDetailImple.Add_params(login_token,login_id,this);
    }


    public void detach() {
        myWalletDetailImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // Guards against a callback that finishes after detach has cleared the listener.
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
