package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appIndexInfo: the free cars around a point; for a renting user the car and order in
 * use; for an unpaid order (retCode "10003") the order and the texts of the pay prompt.
 */
public class MainCarInfo {
    private String status;
    private String msg;
    private String retCode;
    private boolean isRenting;
    private String carNo;
    private String orderId;
    private List<ListBean> list;
    private RetMsgBean retMsg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRetCode() {
        return retCode;
    }

    public boolean isIsRenting() {
        return isRenting;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public RetMsgBean getRetMsg() {
        return retMsg;
    }

    public static class ListBean {
        private double latitude;
        private double longitude;
        private String carNo;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCarNo() {
            return carNo;
        }
    }

    /** The unpaid order's prompt, as in StopCarInfo. */
    public static class RetMsgBean extends StopCarInfo.RetMsgBean {
    }
}
