/*
 * Holds the return-photo reply: status and msg plus a DataBean with one string per car side.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCarReturnImg: the order's four return photos so far ("" for a side not taken).
 */
public class ReturnCarPicInfo {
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
     * Each side is a separate field, so checking that all four photos exist means testing each one
     * for both null and empty text.
     */
    public static class DataBean {
        private String front;
        private String back;
        private String left;
        private String right;

        public String getFront() {
            return front;
        }

        public String getBack() {
            return back;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }
    }
}
