package com.elbenex.chargingtrolley.bean;

/**
 * Reply of the order confirmations (app/chargeOrderConfirm, app/appParkOrderConfirm,
 * app/rentOrderConfirm): retCode "100001" leaves an amount to pay, "100000" means nothing is left.
 */
public class OrderConfirmInfo {
    private String status;
    private String msg;
    private String orderId;
    private String retCode;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRetCode() {
        return retCode;
    }
}
