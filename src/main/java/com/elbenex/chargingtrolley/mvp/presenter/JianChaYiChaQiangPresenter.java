/*
 * Sends userId, sPort, address and type to a JianChaYiChaQiangImple with itself as the callback,
 * and relays the two strings of each success or failure to the listener given at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.JianChaYiChaQiangImple;

/**
 * 二维码扫描
 */

public class JianChaYiChaQiangPresenter implements OnCodelistener {

    private OnCodelistener onCodelistener;
    private JianChaYiChaQiangImple yiChaQiangImple;

    public JianChaYiChaQiangPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        yiChaQiangImple = new JianChaYiChaQiangImple();
    }

    /**
     * Call this only before detach.
     */
    public void loadingData(String userId, String sPort, String address, String type) {
        yiChaQiangImple.Add_params(userId, sPort, address, type, this);
    }

    public void detach() {
        yiChaQiangImple = null;
        onCodelistener = null;
    }


    @Override
    public void onSuccess(String mJsonStr, String message) {
        if (onCodelistener != null)
            onCodelistener.onSuccess(mJsonStr, message);
    }

    @Override
    public void onFailure(String mJsonStr, String message) {
        if (onCodelistener != null)
            onCodelistener.onFailure(mJsonStr, message);
    }
}
