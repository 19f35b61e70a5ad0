/*
 * Mutable data holder for customer figures such as balance, image, names and an unread count, a
 * msg/status pair and a nested state bean; accessors read and write their fields as Strings with
 * no checks.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Has only the implicit no-argument constructor, so every field starts null.
 */
public class CustCenterInfo {

    /**
     * balance is text, not a number; arithmetic or comparison needs parsing first.
     */
    private String balance;
    private String custImg;
    private String custName;
    private String msg;
    private StateInfoBean stateInfo;
    private String status;
    /**
     * unread is also a String, so a count must be parsed before use, and it is null when never
     * set.
     */
    private String unread;
    private String nickName;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCustImg() {
        return custImg;
    }

    public void setCustImg(String custImg) {
        this.custImg = custImg;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StateInfoBean getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfoBean stateInfo) {
        this.stateInfo = stateInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Static nested holder of car, parking and code strings; a separate type from the CarInfoBean
     * classes even where fields such as carNo and plateNo share names.
     */
    public static class StateInfoBean {

        private String carNo;
        private String egCode;
        private String parkNo;
        private String plateNo;
        /**
         * retCode and egCode are stored as given; nothing here maps them to meanings.
         */
        private String retCode;

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getEgCode() {
            return egCode;
        }

        public void setEgCode(String egCode) {
            this.egCode = egCode;
        }

        public String getParkNo() {
            return parkNo;
        }

        public void setParkNo(String parkNo) {
            this.parkNo = parkNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getRetCode() {
            return retCode;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }
    }
}
