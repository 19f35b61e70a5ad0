/*
 * Carries only the reply's status and msg strings, each null when the reply omits it.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCustUpdate.
 */
public class CustMessageInfo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
