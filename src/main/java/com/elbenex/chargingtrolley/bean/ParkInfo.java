/*
 * Holds a park-search reply: status, msg and a list of parks, each with a number and a position as
 * strings.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/** Reply of app/appParkInfo: the parks around a point (all, public or shared, by esType). */
public class ParkInfo {
    private String status;
    private String msg;
    private List<ParkInfoListBean> parkInfoList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ParkInfoListBean> getParkInfoList() {
        return parkInfoList;
    }

    public static class ParkInfoListBean {
        private String parkNo;
        /**
         * Coordinates are strings and need parsing to doubles before use on a map; null or blank
         * text makes Double.parseDouble throw.
         */
        private String lat;
        private String lng;

        public String getParkNo() {
            return parkNo;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
