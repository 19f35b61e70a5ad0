/*
 * Forwards a detail-address request to a ShowDetailAddressImple and relays its coded results to
 * the caller's OnCodelistener. The presenter registers itself as the worker's callback, so results
 * pass through onSuccess and onFailure here, and detach ends the exchange.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ShowDetailAddressImple;

public class ShowDetailAddressPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private ShowDetailAddressImple mShowDetailAddressImple;

    public ShowDetailAddressPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mShowDetailAddressImple = new ShowDetailAddressImple();
    }

    public void loadingData(String associator_id, String operation_site_id,String order_type) {
        // Passing this rather than the stored listener is what lets detach cut off later results.
        mShowDetailAddressImple.Add_params(associator_id, operation_site_id,order_type, this);

    }

    public void detach() {
        // After this, loadingData would dereference a null worker, so it must not be called again.
        mShowDetailAddressImple = null;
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
