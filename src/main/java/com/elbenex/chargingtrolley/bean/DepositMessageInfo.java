/*
 * Holds the deposit-page reply as flat string fields read through getters, with no nested objects.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appDepositDetail: the deposit page's texts, picture and amount.
 */
public class DepositMessageInfo {
    private String status;
    private String msg;
    private String title;
    /**
     * backgroundImg is kept as text and not loaded here; the deposit amount is text too and needs
     * parsing before arithmetic.
     */
    private String backgroundImg;
    private String explanation1;
    private String explanation2;
    private String deposit;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getExplanation1() {
        return explanation1;
    }

    public String getExplanation2() {
        return explanation2;
    }

    public String getDeposit() {
        return deposit;
    }
}
