/*
 * Holds one return station's details as flat string fields beside status and msg: name, address,
 * phone and an image reference.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appReturnStationDetail: one return station.
 */
public class SigleReturnAddressIndo {
    private String status;
    private String msg;
    private String esName;
    private String address;
    private String phone;
    /**
     * esImg is a reference string; nothing here loads the image.
     */
    private String esImg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getEsName() {
        return esName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEsImg() {
        return esImg;
    }
}
