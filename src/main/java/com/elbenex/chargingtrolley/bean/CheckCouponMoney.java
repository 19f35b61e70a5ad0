package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/couponCheck: whether the coupons chosen so far may be used on the order.
 */
public class CheckCouponMoney {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
