package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/thirdPaySuccess and app/orderPaySuccess: the paid order's type and amount.
 */
public class PaySuccessInfo {
    private String status;
    private String msg;
    private String orderType;
    private String payAmt;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayAmt() {
        return payAmt;
    }
}
