package com.elbenex.chargingtrolley.bean;

/**
 * Reply of the requests that answer only a status and a message (wallet pay, refund, plate add and
 * delete, ...).
 */
public class BalancePaymentInfo {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
