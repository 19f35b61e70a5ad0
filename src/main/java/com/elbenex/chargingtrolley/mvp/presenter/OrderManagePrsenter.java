/*
 * Forwards a key, driver id and page to an OrderManageImple and relays the outcome to the listener
 * given at construction. The presenter passes itself as the impl's callback, so each result runs
 * through onSuccess or onFailure below. Those methods forward it only while a listener is set.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.OrderManageImple;

public class OrderManagePrsenter implements OnCodelistener {
    private OrderManageImple mShowDetailAddressImple;
    private OnCodelistener onCodelistener;
    public OrderManagePrsenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        mShowDetailAddressImple = new OrderManageImple();
    }
    /**
     * page is passed through unchanged as a string. The call needs the impl field, so it must come
     * before detach.
     */
    public void loadingData(String key, String driver_id,String page) {
        mShowDetailAddressImple.Add_params(key,driver_id,page,this);
    }
    public void detach(){
        mShowDetailAddressImple=null;
        onCodelistener=null;
    }

    @Override
    public void onSuccess(String url, String obj) {
        // After detach the listener is null and the reply is discarded.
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
