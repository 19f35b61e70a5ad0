/*
 * Carries status and msg plus the new order's id and the gun code, all strings read through
 * getters; orderId is null if the reply omits it.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appChargeOver: the charging order that stopping created.
 */
public class StopChargeInfo {
    private String status;
    private String msg;
    private String orderId;
    private String egCode;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getEgCode() {
        return egCode;
    }
}
