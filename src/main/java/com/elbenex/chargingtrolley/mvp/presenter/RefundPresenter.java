/*
 * Sends a cash value, token, canceld, user id and driver id to a RefundImple and relays the
 * outcome to the listener given at construction. The presenter registers itself as the callback,
 * so outcomes pass through onSuccess or onFailure. They are discarded once detach clears the
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.RefundImple;

public class RefundPresenter implements OnCodelistener{
    private RefundImple refundImple;
    private OnCodelistener onCodelistener;
    public RefundPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        refundImple = new RefundImple();
    }
    /**
     * The five strings are passed on in this order without checks. Callable only before detach.
     */
    public void loadingData( String cash, String token, String canceld, String user_id,String driver_id) {
        refundImple.Add_params( cash, token, canceld, user_id,driver_id,this);
    }


    public void detach() {
        refundImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // Drops any reply that arrives after detach.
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
