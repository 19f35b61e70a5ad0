package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appDetectCustStatus and app/newAppDetectCustStatus: what the user is doing now
 * (retCode 100000 reserved car, 100001 car in use, 100002 charging, 100003 parking, 100005
 * nothing), with the plate ("" when none) and the car, order, gun or park it concerns.
 */
public class DetectCustStatusInfo {
    private String status;
    private String msg;
    private String retCode;
    private String plateNo;
    private String carNo;
    private String orderId;
    private String egCode;
    private String parkNo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getEgCode() {
        return egCode;
    }

    public String getParkNo() {
        return parkNo;
    }
}
