/*
 * Passes an order id, user id, VoucherSid, Sport, Address and Type to a CheckCouponImple with
 * itself as the callback, then forwards the returned data and message to the wrapped listener on
 * success or failure.
 */
package com.elbenex.chargingtrolley.mvp.presenter;

import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.imple.CheckCouponImple;

/**
 * 返回优惠券的详情
 */

public class CheckCouponPersenter   implements OnCodelistener {
    private OnCodelistener onCodelistener;

    private CheckCouponImple checkCouponImple;

    public CheckCouponPersenter(OnCodelistener onCodelistener) {
        this.onCodelistener = onCodelistener;
        checkCouponImple = new CheckCouponImple();
    }

    /**
     * orderId comes before UserId both here and in the Add_params call, so callers must not swap
     * them; this method is valid only before detach.
     */
    public void loadingData(String orderId,String UserId,String VoucherSid,String Sport,String Address,String Type) {
        checkCouponImple.Add_params(orderId,UserId, VoucherSid,Sport,Address,Type,this);
    }

    public void detach() {
        checkCouponImple = null;
        onCodelistener = null;
    }

    @Override
    public void onSuccess(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onSuccess(Data, Message  );
        }
    }

    @Override
    public void onFailure(String Data, String Message) {
        if (onCodelistener!= null){
            onCodelistener.onFailure(Data, Message );
        }
    }
}
