/*
 * Serializable data holder for an order id, a nested wallet bean, busiData text and a msg/status
 * pair; accessors only read and write fields.
 */
package com.elbenex.chargingtrolley.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it, and previously serialized instances then fail to deserialize.
 */
public class OrderPayInfo implements Serializable{
    private String orderId;
    /**
     * WalletData also implements Serializable, which lets this field be written with the outer
     * object; a non-serializable type here would make serialization throw
     * NotSerializableException.
     */
    private WalletData walletData;
    private String busiData;
    private String msg;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setWalletData(WalletData walletData) {
        this.walletData = walletData;
    }

    public WalletData getWalletData() {
        return walletData;
    }

    public String getBusiData() {
        return busiData;
    }

    public void setBusiData(String busiData) {
        this.busiData = busiData;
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

    public static class WalletData implements Serializable {
        private String balance;
        private String transAmt;
        private String subject;

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setTransAmt(String transAmt) {
            this.transAmt = transAmt;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBalance() {
            return balance;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public String getSubject() {
            return subject;
        }
    }
}
