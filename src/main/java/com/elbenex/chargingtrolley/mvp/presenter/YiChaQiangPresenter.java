/*
 * Sends associator, site, vehicle and order ids to a YiChaQiangImple and relays each reported
 * result to the listener given at construction, which is the presenter's only consumer until
 * detach.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.YiChaQiangImple;

public class YiChaQiangPresenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private YiChaQiangImple yiChaQiangImple;

    public YiChaQiangPresenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        yiChaQiangImple = new YiChaQiangImple();
    }

    public void loadingData(String associator_id, String operation_site_id,  String vehicle_id ,String order_id) {
        // Parameter order is kept exactly, with this presenter standing in as the callback.
        yiChaQiangImple.Add_params(associator_id, operation_site_id,vehicle_id, order_id, this);

    }

    public void detach() {
        yiChaQiangImple = null;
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
        // Failures are forwarded the same way as successes, with no retry or logging.
        if (onCodelistener != null) {
            onCodelistener.onFailure(code, str);
        }
    }
}
