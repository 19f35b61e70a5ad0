/*
 * Sends a url, longs, lat and token to a SetReturnAddressImple and relays the reply to the
 * listener passed at construction. The presenter hands itself to the impl as the callback, so
 * replies go through onSuccess or onFailure. Those methods forward them only until detach clears
 * the listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.SetReturnAddressImple;

public class SetReturnAddressPrsenter implements OnCodelistener {
    private SetReturnAddressImple mSetReturnAddressImple;
    private OnCodelistener onCodelistener;
    public SetReturnAddressPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mSetReturnAddressImple = new SetReturnAddressImple();
    }
    /**
     * longs and lat are passed on as strings without parsing. The impl must still be present, so
     * call this before detach.
     */
    public void loadingData(String url, String longs, String lat, String token) {
        mSetReturnAddressImple.Add_params(url,longs,lat,token,this);
    }


    /**
     * This is the release point; nothing creates the impl again afterwards.
     */
    public void detach(){
        mSetReturnAddressImple=null;
        onCodelistener=null;
    }

    @Override
    public void onSuccess(String url, String obj) {
        if (onCodelistener!=null){
            onCodelistener.onSuccess(url,obj);
        }
    }

    @Override
    public void onFailure(String msg, String erron) {
        if (onCodelistener!=null){
            onCodelistener.onFailure(msg,erron);
        }
    }
}
