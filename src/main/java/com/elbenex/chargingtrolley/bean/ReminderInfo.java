package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appShareStationTips: the four tip lines shown before applying to share a space.
 */
public class ReminderInfo {
    private String status;
    private String msg;
    private String msg1;
    private String msg2;
    private String msg3;
    private String msg4;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public String getMsg3() {
        return msg3;
    }

    public String getMsg4() {
        return msg4;
    }
}
