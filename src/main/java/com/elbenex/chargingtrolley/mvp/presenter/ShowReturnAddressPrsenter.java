/*
 * Sends an associator and vehicle pair to a ShowReturnAddressImple and hands whatever it reports
 * back to the listener given at construction. Both callbacks forward code and text unchanged, and
 * only while a listener is set.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ShowReturnAddressImple;

public class ShowReturnAddressPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private ShowReturnAddressImple mShowReturnAddressImple;

    public ShowReturnAddressPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mShowReturnAddressImple = new ShowReturnAddressImple();
    }

    public void loadingData(String associator_id, String vehicle_id) {
        mShowReturnAddressImple.Add_params(associator_id, vehicle_id, this);

    }

    public void detach() {
        mShowReturnAddressImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String code, String str) {
        // A null listener means detach already ran, so the result is silently discarded.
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
