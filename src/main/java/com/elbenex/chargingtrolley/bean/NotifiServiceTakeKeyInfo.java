/*
 * Mutable data holder for a response with deposit, error and return codes, an order id, a
 * msg/status pair and a nested car bean; every accessor only reads or writes its own field, and
 * all values are Strings.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * No constructor is declared, so an instance starts with every field null until the setters run.
 */
public class NotifiServiceTakeKeyInfo {
    private String depositCode;
    private String depositMsg;
    /**
     * errCode, retCode, depositCode and status are separate fields with no relation enforced here,
     * so callers decide which to check.
     */
    private String errCode;
    /**
     * carInfo may be null if never set; read its fields only after a check.
     */
    private CarInfo carInfo;
    private String retCode;
    private String orderId;
    private String msg;
    private String status;

    public String getDepositCode() {
        return depositCode;
    }

    public void setDepositCode(String depositCode) {
        this.depositCode = depositCode;
    }

    public String getDepositMsg() {
        return depositMsg;
    }

    public void setDepositMsg(String depositMsg) {
        this.depositMsg = depositMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;

    }

    public String getRetCode() {
        return retCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested car bean with carNo, carStatus, oddAppointTime and plateNo as text; a separate
     * type from the CarInfoBean classes with similar fields.
     */
    public static class CarInfo {
        private String carNo;
        private String carStatus;
        private String oddAppointTime;
        private String plateNo;

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setOddAppointTime(String oddAppointTime) {
            this.oddAppointTime = oddAppointTime;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public String getOddAppointTime() {
            return oddAppointTime;
        }

        public String getPlateNo() {
            return plateNo;
        }
    }
}
