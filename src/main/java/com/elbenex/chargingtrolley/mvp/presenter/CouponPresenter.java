/*
 * Passes UserId, voucherAmount, parkFee, city and vouchertype to a CouponImple with itself as the
 * callback, then relays the resulting success or failure, with its data and message, to the
 * listener given at construction.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.CouponImple;

/**CouponPresenter
 * 查询优惠券
 */

public class CouponPresenter  implements OnCodelistener {

    private OnCodelistener onCodelistener;
    private CouponImple couponImple;
    public CouponPresenter(OnCodelistener onCodelistener){
        this.onCodelistener=onCodelistener;
        couponImple=new CouponImple();
    }
    /**
     * All five strings go to Add_params unchanged and in this order; call this only before detach.
     */
    public void loadingData(String UserId,String voucherAmount,String  parkFee,String city,String vouchertype){
        couponImple.Add_params(UserId,voucherAmount,parkFee,city,vouchertype,this);
    }
    public void detach() {
        couponImple = null;
        onCodelistener = null;
    }

    /**
     * Ignored once detach has set the listener to null.
     */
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
