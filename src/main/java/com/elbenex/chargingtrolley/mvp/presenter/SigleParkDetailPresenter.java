/*
 * Wraps a SigleParkDetailImple request: loadingData passes the vehicle, associator, order type and
 * site values straight through, with this presenter as the callback. The presenter then relays
 * each result to the constructor's listener until detach clears it.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.SigleParkDetailImple;

public class SigleParkDetailPresenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private SigleParkDetailImple sigleParkDetailImple;

    public SigleParkDetailPresenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        sigleParkDetailImple = new SigleParkDetailImple();
    }

    public void loadingData(String vehicle_id, String associator_id, String order_type ,String operation_site_id) {
        // Needs the worker created in the constructor; after detach this field is null and the
        // call throws NullPointerException.
        sigleParkDetailImple.Add_params(vehicle_id, associator_id, order_type ,operation_site_id, this);

    }

    public void detach() {
        sigleParkDetailImple = null;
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
