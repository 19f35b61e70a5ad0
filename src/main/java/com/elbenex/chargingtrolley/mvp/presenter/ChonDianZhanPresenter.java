/*
 * Hands city, user id, latitude, longitude and type from chonDianResqest to a ChongDianZhanImple
 * along with this presenter. The presenter's onSuccess and onFailure then pass the data and
 * message on to the stored listener.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChongDianZhanImple;

/**
 * 充电站
 */

public class ChonDianZhanPresenter implements OnCodelistener {
    private OnCodelistener onCodelistener;

    private ChongDianZhanImple chongDianZhanImple;
    public ChonDianZhanPresenter(OnCodelistener onCodelistener){
        this.onCodelistener=onCodelistener;
        chongDianZhanImple=new ChongDianZhanImple();
    }

    /**
     * Latitude is passed before longitude, matching this method's own parameter order; calling
     * this after detach throws NullPointerException.
     */
    public  void chonDianResqest(String city,String userid,String userlatitude,String userlongtitude,String type){
        chongDianZhanImple.Add_params(city,userid,userlatitude,userlongtitude,type,this);
    }

    public void detach(){
        chongDianZhanImple = null;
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
        }    }
}
