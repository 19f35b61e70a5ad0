/*
 * Forwards a login id and keyid to a ReminderImple and relays its reply to the listener supplied
 * at construction. The presenter acts as the impl's callback, so replies arrive in onSuccess or
 * onFailure and are passed on only while the listener is set.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ReminderImple;

public class ReminderPrsenter implements OnCodelistener {
    private ReminderImple addPlateImple;
    private OnCodelistener onCodelistener;
    public ReminderPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        addPlateImple = new ReminderImple();
    }
    /**
     * This must run before detach, which sets the impl to null.
     */
    public void loadingData( String login_id,String keyid) {
        addPlateImple.Add_params(login_id,keyid,this);
    }


    public void detach(){
        addPlateImple=null;
        onCodelistener=null;
    }

    @Override
    public void onSuccess(String msg, String key) {
        // After detach, the reply is ignored.
        if (onCodelistener!=null){
            onCodelistener.onSuccess(msg,key);
        }
    }

    @Override
    public void onFailure(String msg, String key) {
        if (onCodelistener!=null){
            onCodelistener.onFailure(msg,key);
        }
    }
}
