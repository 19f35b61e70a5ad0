package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/topupWalletSuccess: totalAmt is the amount the top-up added.
 */
public class RechargeSuccessInfo {
    private String status;
    private String msg;
    private String totalAmt;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalAmt() {
        return totalAmt;
    }
}
