/*
 * Forwards userid, orderid, sPort and address to a ChonDianZhongImple with itself as the callback,
 * and relays the two strings of each success or failure to the listener given at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.ChonDianZhongImple;

/**
 * 充电中
 */

public class ChonDianZhongPresenter  implements OnCodelistener {
    private OnCodelistener onCodelistener;

    private ChonDianZhongImple chonDianZhongImple;
    public ChonDianZhongPresenter(OnCodelistener onCodelistener){
        this.onCodelistener=onCodelistener;
        chonDianZhongImple=new ChonDianZhongImple();
    }

    public  void loadingData(String userid,String orderid,String sPort,String address){
        chonDianZhongImple.Add_params(userid,orderid,sPort,address,this);
    }

    /**
     * Drops both references; loadingData must not be called after this.
     */
    public void detach(){
        chonDianZhongImple=null;
        onCodelistener=null;
    }
    @Override
    public void onSuccess(String mJsonStr, String message) {
        if (onCodelistener != null)
            onCodelistener.onSuccess(mJsonStr,message);
    }

    @Override
    public void onFailure(String mJsonStr, String message) {
        if (onCodelistener != null)
            onCodelistener.onFailure(mJsonStr,message);
    }
}
