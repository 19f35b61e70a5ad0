/*
 * Gson target for the verification-status reply: fields are filled by matching JSON key names and
 * exposed only through getters. A key missing from the reply leaves its field null, and a missing
 * appCustVerifyInfo object leaves the whole nested bean null, so readers must check it before
 * calling its getters.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCustVerifyStatus: what the user sent for verification before. The face photo's
 * reference is read from the outer object, the other fields from appCustVerifyInfo.
 */
public class AppCustVerifyInfo {

    private String status;
    private String msg;
    private String driversFace;
    private AppCustVerifyInfoBean appCustVerifyInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDriversFace() {
        return driversFace;
    }

    public AppCustVerifyInfoBean getAppCustVerifyInfo() {
        return appCustVerifyInfo;
    }

    /**
     * Every value is kept as a string; renaming a field breaks its match with the JSON key and
     * leaves that field null.
     */
    public static class AppCustVerifyInfoBean {
        private String name;
        private String phone;
        private String idCard;
        private String driversCard;
        private String idFront;
        private String idBack;
        private String driversFront;
        private String driversBack;
        private String rejectReason;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getDriversCard() {
            return driversCard;
        }

        public String getIdFront() {
            return idFront;
        }

        public String getIdBack() {
            return idBack;
        }

        public String getDriversFront() {
            return driversFront;
        }

        public String getDriversBack() {
            return driversBack;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
