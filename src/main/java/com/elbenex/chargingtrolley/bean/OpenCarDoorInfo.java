package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCarKeyOperate (a key operation): orderId is the rental order, created by the
 * first door-open; retCode "000010" allows the engine, "000008"/"000009" ask for a face photo.
 */
public class OpenCarDoorInfo {
    private String status;
    private String msg;
    private String retCode;
    private String orderId;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getOrderId() {
        return orderId;
    }
}
