/*
 * Hands a user id, token, money, type and coupon id to a RechargeSuccessImple and forwards its
 * reply to the listener passed at construction. The presenter is the impl's callback, so results
 * travel through onSuccess or onFailure. Those methods drop them after detach.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.RechargeSuccessImple;

public class RechargeSuccessPresenter implements OnCodelistener {
    private RechargeSuccessImple rechargeSuccessImple;
    private OnCodelistener onCodelistener;

    public RechargeSuccessPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        rechargeSuccessImple = new RechargeSuccessImple();
    }

    /**
     * money is passed on as a string with no parsing or check. The call needs the impl, so it must
     * come before detach.
     */
    public void loadingData( String user_id, String token, String money, String type,String couponId) {
        rechargeSuccessImple.Add_params( user_id, token, money, type,couponId, this);
    }


    /**
     * After this the presenter cannot load again, since nothing rebuilds the impl.
     */
    public void detach() {
        rechargeSuccessImple = null;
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
