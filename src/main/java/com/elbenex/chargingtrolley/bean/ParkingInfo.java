/*
 * Holds a parking-status reply: status and msg at top level and the session's details nested in
 * ParkInfoBean, all strings read through getters.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appParkingStatus: the user's parking session on one space.
 */
public class ParkingInfo {
    private String status;
    private String msg;
    /**
     * Null when the reply has no parkInfo object, so check it before reading the session.
     */
    private ParkInfoBean parkInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ParkInfoBean getParkInfo() {
        return parkInfo;
    }

    public static class ParkInfoBean {
        private String lockNo;
        /**
         * Times, hourly price and fees are text as received; a sum of parkFee and otherFee needs
         * both values parsed first.
         */
        private String startTime;
        private String parkingPriceHour;
        private String parkName;
        private String parkTime;
        private String parkFee;
        private String otherFee;
        private String otherDate;

        public String getLockNo() {
            return lockNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getParkingPriceHour() {
            return parkingPriceHour;
        }

        public String getParkName() {
            return parkName;
        }

        public String getParkTime() {
            return parkTime;
        }

        public String getParkFee() {
            return parkFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public String getOtherDate() {
            return otherDate;
        }
    }
}
