/*
 * Holds the shared-space upload reply: status and msg plus a DataBean of eight named slots in
 * three groups (parkImg, idcardImg, belongImg), each a string reference read through a getter.
 * When the reply has only status and msg, data stays null.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appShareStationImg (and of the application submit, which reads status and msg):
 * the references of the shared-space documents uploaded so far, "" for an empty slot.
 */
public class UploadParkDataInfo {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The slots are fixed fields, not a list, so counting the filled ones means testing each
     * getter for both null and empty text.
     */
    public static class DataBean {
        private String parkImg1;
        private String parkImg2;
        private String parkImg3;
        private String idcardImg1;
        private String idcardImg2;
        private String belongImg1;
        private String belongImg2;
        private String belongImg3;

        public String getParkImg1() {
            return parkImg1;
        }

        public String getParkImg2() {
            return parkImg2;
        }

        public String getParkImg3() {
            return parkImg3;
        }

        public String getIdcardImg1() {
            return idcardImg1;
        }

        public String getIdcardImg2() {
            return idcardImg2;
        }

        public String getBelongImg1() {
            return belongImg1;
        }

        public String getBelongImg2() {
            return belongImg2;
        }

        public String getBelongImg3() {
            return belongImg3;
        }
    }
}
