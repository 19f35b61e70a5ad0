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

    /** The unpaid order's prompt: header, body and footer lines, its type (1 rent, 2 park, 3 charge). */
    public static class RetMsgBean {
        private String header;
        private String body;
        private String footer;
        private String orderType;
        private String egCode;
        private String parkNo;

        public String getHeader() {
            return header;
        }

        public String getBody() {
            return body;
        }

        public String getFooter() {
            return footer;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getEgCode() {
            return egCode;
        }

        public String getParkNo() {
            return parkNo;
        }
    }
}
