/*
 * Holds one park's detail reply: status and msg, a ParkInfoBean of park-wide figures and a list of
 * space rows. Each nested part is filled only from the reply and stays null when the reply leaves
 * it out; the class comment ties the list to the showSpace value of the request. Every number
 * here, including position counts and fees, is kept as a string.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appParkDetail: one park's details and, when asked with showSpace "1", its spaces.
 */
public class SigleParkInfo {
    private String status;
    private String msg;
    private ParkInfoBean parkInfo;
    /**
     * Check for null before iterating, since spaces come only when they were asked for.
     */
    private List<BusiParkSpaceDOListBean> busiParkSpaceDOList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ParkInfoBean getParkInfo() {
        return parkInfo;
    }

    public List<BusiParkSpaceDOListBean> getBusiParkSpaceDOList() {
        return busiParkSpaceDOList;
    }

    public static class ParkInfoBean {
        private String address;
        /**
         * Position counts are text; for example "40" and "12" parse to 40 total and 12 available,
         * leaving 28 taken.
         */
        private String totalPosition;
        private String availablePosition;
        private String parkingPriceHour;
        private String freeTime;
        private String other;
        private String normalFee;
        private String otherDate;
        private String otherFee;

        public String getAddress() {
            return address;
        }

        public String getTotalPosition() {
            return totalPosition;
        }

        public String getAvailablePosition() {
            return availablePosition;
        }

        public String getParkingPriceHour() {
            return parkingPriceHour;
        }

        public String getFreeTime() {
            return freeTime;
        }

        public String getOther() {
            return other;
        }

        public String getNormalFee() {
            return normalFee;
        }

        public String getOtherDate() {
            return otherDate;
        }

        public String getOtherFee() {
            return otherFee;
        }
    }

    /**
     * One space: parkNo is the space's own number, parkName its stall name; status "1" in use,
     * "2" free.
     */
    public static class BusiParkSpaceDOListBean {
        private String address;
        private String parkNo;
        private String parkName;
        private String parkVin;
        private String status;
        /**
         * Typed as plain Object, so whatever is built for this key is stored without a fixed
         * shape; check its runtime type before casting.
         */
        private Object parkCommonChargeDO;

        public String getAddress() {
            return address;
        }

        public String getParkNo() {
            return parkNo;
        }

        public String getParkName() {
            return parkName;
        }

        public String getParkVin() {
            return parkVin;
        }

        public String getStatus() {
            return status;
        }

        public Object getParkCommonChargeDO() {
            return parkCommonChargeDO;
        }
    }
}
