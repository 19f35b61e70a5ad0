/*
 * Passes a recharge request of associator, flag, site, amount, type and model values to a
 * WalletRechargeImple and forwards the worker's coded answer to the caller's listener. The amount
 * travels as a String and is not parsed or validated here.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.WalletRechargeImple;

public class WalletRechargePresenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private WalletRechargeImple walletRechargeImple;

    public WalletRechargePresenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        walletRechargeImple = new WalletRechargeImple();
    }

    public void loadingData(String associator_id, String flag, String operation_site_id,String amount,String type,String model_id) {
        walletRechargeImple.Add_params(associator_id, flag,operation_site_id,amount, type,model_id, this);

    }

    public void detach() {
        // After this call the presenter is inert: results are dropped and loadingData has no
        // worker.
        walletRechargeImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String code, String str) {
        if (onCodelistener != null) {
            onCodelistener.onSuccess(code, str);
        }

    }

    @Override
    public void onFailure(String code, String str) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(code, str);
        }
    }
}
