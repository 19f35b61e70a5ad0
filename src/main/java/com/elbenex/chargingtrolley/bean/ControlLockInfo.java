package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appParkLockControl: code "0" done quietly, "1"/"2" done with a message to show;
 * status is the lock's position after the command ("unlock" or "locked").
 */
public class ControlLockInfo {
    private String code;
    private String msg;
    private String status;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
