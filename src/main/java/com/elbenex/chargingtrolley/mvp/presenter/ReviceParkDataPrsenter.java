/*
 * Forwards a name, mobile, id, token, longs, lat, ukey and typekey to a ReviseParkDataImple and
 * relays the reply to the listener given at construction. The presenter registers itself as the
 * callback, so replies pass through onSuccess or onFailure. They are dropped once detach clears
 * the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ReviseParkDataImple;

public class ReviceParkDataPrsenter implements OnCodelistener {

    private ReviseParkDataImple mReviseParkDataImple;

    private OnCodelistener onCodelistener;

    public ReviceParkDataPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mReviseParkDataImple = new ReviseParkDataImple();
    }
    /**
     * The eight parameters are all strings in a fixed order, so a swapped pair such as longs and
     * lat would still compile. Keep the order matching Add_params, and call this only before
     * detach.
     */
    public void loadingData( String txtName, String txtMobile, String id, String token, String longs, String lat, String ukey,String typekey) {
        mReviseParkDataImple.Add_params( txtName, txtMobile, id, token, longs, lat, ukey,typekey,this);
    }


    public void detach() {
        mReviseParkDataImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String url, String obj) {
        // Reached only through the impl's callback; after detach, nothing is forwarded.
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
