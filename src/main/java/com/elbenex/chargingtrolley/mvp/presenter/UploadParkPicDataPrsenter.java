/*
 * Uploads a picture tied to an order, with tag, index, site and associator values, via an
 * UploadParkPicDataImple and relays the coded result to a listener. Unlike most presenters here it
 * offers attach, so the listener can be swapped or restored after detach, though the worker
 * cannot.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.UploadParkPicDataImple;

import java.io.File;

public class UploadParkPicDataPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private UploadParkPicDataImple mUploadParkPicDataImple;

    public UploadParkPicDataPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mUploadParkPicDataImple = new UploadParkPicDataImple();
    }

    public void loadingData(String associator_id, String img_tag, String index, File file, String operation_site_id, String order_id) {
        mUploadParkPicDataImple.Add_params(associator_id, img_tag, index, file, operation_site_id, order_id, this);

    }

    /**
     * Replaces only the listener; the worker nulled by detach stays null, so loadingData must
     * still not be called after detach.
     */
    public void attach(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
    }

    public void detach() {
        mUploadParkPicDataImple = null;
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
