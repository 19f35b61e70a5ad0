/*
 * Passes a File together with a url, key, order id and token to a ReturnCarPicImple and relays the
 * reply to a listener supplied later through attach. The listener is null until attach is called.
 * attach should therefore come before loadingData, or the null checks drop an early reply.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ReturnCarPicImple;

import java.io.File;

public class ReturnCarPicPrsenter implements OnCodelistener {
    private ReturnCarPicImple mReturnCarPicImple;
    private OnCodelistener onCodelistener;

    public ReturnCarPicPrsenter() {
        mReturnCarPicImple = new ReturnCarPicImple();
    }

    /**
     * The File is passed on as given, and nothing here checks that it exists or can be read.
     */
    public void loadingData(String url, String key, String order_id, File picone, String token) {
        mReturnCarPicImple.Add_params(url, key, order_id, picone, token, this);
    }

    /**
     * This must happen before the reply arrives. detach later clears the listener again, along
     * with the impl.
     */
    public void attach(OnCodelistener onCodelistener1) {
        this.onCodelistener=onCodelistener1;
    }

    public void detach() {
        mReturnCarPicImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String url, String obj) {
        if (onCodelistener != null) {
            onCodelistener.onSuccess(url, obj);
        }
    }

    @Override
    public void onFailure(String msg, String erron) {
        if (onCodelistener != null) {
            onCodelistener.onFailure(msg, erron);
        }
    }
}
