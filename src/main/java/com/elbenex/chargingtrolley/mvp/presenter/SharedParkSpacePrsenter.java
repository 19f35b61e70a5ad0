/*
 * Sends lng, lat and login id to a SharedParkSpaceImple and passes the reply to the listener
 * supplied at construction. The presenter registers itself as the impl's callback, so results pass
 * through onSuccess or onFailure and reach the listener only while it is set.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.SharedParkSpaceImple;

public class SharedParkSpacePrsenter implements OnCodelistener{
    private SharedParkSpaceImple mSharedParkSpaceImple;
    private OnCodelistener onCodelistener;

    public SharedParkSpacePrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mSharedParkSpaceImple = new SharedParkSpaceImple();
    }

    /**
     * The coordinates are passed on as strings without change. After detach this throws
     * NullPointerException, because the impl field is null.
     */
    public void loadingData(String lng,String lat,String login_id) {
        mSharedParkSpaceImple.Add_params(lng,lat,login_id, this);
    }


    /**
     * Replies that arrive later are silently dropped by the checks below.
     */
    public void detach() {
        mSharedParkSpaceImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        if (onCodelistener != null) {
             onCodelistener.onSuccess(msg, key);
        }
    }

    @Override
    public void onFailure(String msg, String key) {
        if (onCodelistener != null) {
           onCodelistener .onFailure(msg, key);
        }
    }
}
