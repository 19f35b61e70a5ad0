/*
 * Holds a station-search reply: status, msg and a list of stations, each with a code and a
 * position, all read through getters.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/** Reply of app/appElectricStation: the charging stations around a point. */
public class ChonDianZhanInfo {
    private String status;
    private String msg;
    private List<ElectricStationListBean> electricStationList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ElectricStationListBean> getElectricStationList() {
        return electricStationList;
    }

    public static class ElectricStationListBean {
        private String esCode;
        /**
         * Latitude and longitude are strings, unlike the doubles in MainCarInfo's car list, so
         * parse them before use; Double.parseDouble throws on null or blank text.
         */
        private String lat;
        private String lng;

        public String getEsCode() {
            return esCode;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
