/*
 * Passes sportName and userid from chonDianDetailResqest to a ChondianZhanDetailImple, registering
 * itself as the callback. Each success or failure, with its data string and message, is forwarded
 * to the listener supplied at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChondianZhanDetailImple;

public class ChondianZhanDetailPresenter implements OnCodelistener {
    private OnCodelistener onCodelistener;
    private ChondianZhanDetailImple chondianZhanDetailImple;
    public ChondianZhanDetailPresenter(OnCodelistener onCodelistener){
        this.onCodelistener=onCodelistener;
        chondianZhanDetailImple=new ChondianZhanDetailImple();
    }

    public void chonDianDetailResqest(String sportName,String userid){
        chondianZhanDetailImple.Add_params(sportName,userid,this);
    }
    /**
     * Once detached, callbacks are ignored by the null checks, and any further
     * chonDianDetailResqest call throws NullPointerException.
     */
    public void detach(){
        chondianZhanDetailImple = null;
        onCodelistener = null;
    }
    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onSuccess(Data, Message);
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onFailure(Data, Message);
        }
    }
}
