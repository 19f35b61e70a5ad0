/*
 * Forwards a phone, nick, head, code, sex and bind_id to a MainCarInfoImple and relays the impl's
 * reply to the listener given at construction. The presenter passes itself to the impl as the
 * callback, so each result goes through onSuccess or onFailure here before it reaches the
 * listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.MainCarInfoImple;

public class MainCarInfoPrsenter implements OnCodelistener {
    private MainCarInfoImple mMainCarInfoImple;
    private OnCodelistener onCodelistener;

    public MainCarInfoPrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mMainCarInfoImple = new MainCarInfoImple();
    }
    /**
     * Call this only before detach, because detach sets to null the impl field this line uses.
     */
    public void loadingData(String phone, String nick, String head, String code, String sex,String bind_id) {
            mMainCarInfoImple.Add_params(phone,nick,head,code,sex,bind_id,this);
    }



    /**
     * Any reply that arrives after this is dropped by the null checks below.
     */
    public void detach(){
        mMainCarInfoImple=null;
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
