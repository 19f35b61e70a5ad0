/*
 * Sends userid, sPort, address and type to a ChonDianQiangDetailImple with itself as the callback,
 * and relays the resulting success or failure, with its data and message, to the listener given at
 * construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChonDianQiangDetailImple;

/**
 * 充电枪详情
 */

public class ChonDianQiangDetailPresenter implements OnCodelistener {

    /**
     * Both fields have package access, so other classes in this package can read or replace them;
     * detach sets both to null.
     */
    OnCodelistener onCodelistener;
    ChonDianQiangDetailImple chonDianDetailImple;

    public ChonDianQiangDetailPresenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        chonDianDetailImple = new ChonDianQiangDetailImple();

    }

    public void loadingData(String userid,String sPort,String address,String type) {
        chonDianDetailImple.Add_params(userid,sPort,address,type,this);
    }

    public void detach() {
        chonDianDetailImple = null;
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
        }   }
}
