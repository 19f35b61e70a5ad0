package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/carAppointCancel (cancelling a car reservation).
 */
public class CarAppoingCancleInfo {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
