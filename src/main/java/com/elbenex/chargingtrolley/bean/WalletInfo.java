package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/walletInfo: the balance and the deposit's state ("0" none ... "7"), with msg as the
 * deposit button's label.
 */
public class WalletInfo {
    private String status;
    private String msg;
    private String balance;
    private String depositDesc;
    private String depositStatus;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getBalance() {
        return balance;
    }

    public String getDepositDesc() {
        return depositDesc;
    }

    public String isDepositStatus() {
        return depositStatus;
    }
}
