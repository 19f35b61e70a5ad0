/*
 * Carries only status and msg, which is all that either reply it serves is read for; each is null
 * when absent.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appRegister and basewap/smsSend.
 */
public class RegisterInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
