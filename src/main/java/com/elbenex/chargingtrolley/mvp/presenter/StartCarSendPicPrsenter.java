/*
 * Uploads a picture through a StartCraSendPicImple, along with its tag, index, location, site and
 * vehicle values, and relays the outcome to the caller. The worker calls back into this presenter,
 * which forwards code and message to the stored listener while one is attached.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.StartCraSendPicImple;

import java.io.File;

public class StartCarSendPicPrsenter implements OnCodelistener {


    private OnCodelistener onCodelistener;


    private StartCraSendPicImple mReturnCraPicMessImple;

    public StartCarSendPicPrsenter(OnCodelistener onCodelistener) {

        this.onCodelistener = onCodelistener;
        mReturnCraPicMessImple = new StartCraSendPicImple();
    }

    /**
     * The File is handed over as is; its existence and size are not checked here.
     */
    public void loadingData(String associator_id, String img_tag, String index, String location, File file, String operation_site_id, String vehicle_id) {
        mReturnCraPicMessImple.Add_params(associator_id, img_tag, index, location, file, operation_site_id, vehicle_id, this);

    }

    public void detach() {
        mReturnCraPicMessImple = null;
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
