package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appOutPark: the parking order that leaving the space created.
 */
public class OutParkInfo {
    private String status;
    private String msg;
    private String orderId;
    private String parkNo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkNo() {
        return parkNo;
    }
}
