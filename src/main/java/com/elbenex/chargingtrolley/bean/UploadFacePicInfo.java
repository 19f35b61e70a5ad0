package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCarUploadFaceImg: code "1" when a new face photo was accepted, data.faceImg the
 * stored face photo.
 */
public class UploadFacePicInfo {

    private String status;
    private String msg;
    private String code;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String faceImg;

        public String getFaceImg() {
            return faceImg;
        }
    }
}
