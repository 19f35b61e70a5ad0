/*
 * Carries only the login reply's status and msg, each null when the reply omits it.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appLogin.
 */
public class LoginInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
