/*
 * Follows the same relay as the order-based upload presenter, but sends the picture with a vehicle
 * id instead of an order id through an UploadParkPicImple. Results come back through this
 * presenter and reach whichever listener is currently attached.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.UploadParkPicImple;

import java.io.File;

public class UploadParkPicPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private UploadParkPicImple mReturnCarPicImple;

    public UploadParkPicPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mReturnCarPicImple = new UploadParkPicImple();
    }

    public void loadingData(String associator_id, String img_tag, String index, File file, String operation_site_id, String vehicle_id) {
        mReturnCarPicImple.Add_params(associator_id, img_tag, index, file, operation_site_id, vehicle_id, this);

    }

    /**
     * Later results go to the new listener, and the earlier listener stops receiving them.
     */
    public void attach(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
    }

    public void detach() {
        // Nulls the worker as well, which attach does not restore.
        mReturnCarPicImple = null;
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
