package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/judgeCustType and app/chargeNeed: the user's type ("normal" or "rent"), or an
 * unpaid order (retCode "10003") with the texts of the pay prompt.
 */
public class StopCarInfo {
    private String status;
    private String msg;
    private String retCode;
    private String custType;
    private String orderId;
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

    public String getCustType() {
        return custType;
    }

    public String getOrderId() {
        return orderId;
    }

    public RetMsgBean getRetMsg() {
        return retMsg;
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
