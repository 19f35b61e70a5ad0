/*
 * Sends a stop-charge request with associator, site, model and method values through a
 * StopChargeImple, then forwards the coded reply to the listener passed in. Results arriving after
 * detach are dropped by the null checks.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.StopChargeImple;

public class StopChargePresenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private StopChargeImple stopChargeImple;

    public StopChargePresenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        stopChargeImple = new StopChargeImple();
    }

    public void loadingData(String associator_id, String operation_site_id ,String model_id,String method) {
        stopChargeImple.Add_params(associator_id, operation_site_id,model_id, method,this);

    }

    /**
     * Clears both references so the presenter holds neither the worker nor the listener; it cannot
     * be reused afterwards.
     */
    public void detach() {
        stopChargeImple = null;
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
