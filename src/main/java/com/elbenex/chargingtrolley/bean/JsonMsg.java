package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCustVerify: data is the server's reference of the uploaded image.
 */
public class JsonMsg {

    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
