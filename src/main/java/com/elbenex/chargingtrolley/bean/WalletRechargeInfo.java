/*
 * Carries the reply to a wallet recharge: a charge type, a transaction number, a busiData string
 * and msg and status text, all stored and returned as plain Strings without checks. msg and status
 * are declared partway down the class, which has no effect on behaviour.
 */
package com.elbenex.chargingtrolley.bean;

public class WalletRechargeInfo {
    private String chargeType;
    private String busiData;
    private String transNo;

    public String getChargeType() {
        return chargeType;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    private String msg;
    private String status;

    /**
     * busiData is kept as a single string; any structure inside it must be parsed by the caller.
     */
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
}
