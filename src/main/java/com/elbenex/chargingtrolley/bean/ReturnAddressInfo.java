/*
 * Holds a return-station reply: status, msg and a list of stations, each with code, name and
 * address as strings.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appReturnStation: the stations a rented car can be returned to.
 */
public class ReturnAddressInfo {
    private String status;
    private String msg;
    private List<ReturnStationBean> returnStationList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReturnStationBean> getReturnStationList() {
        return returnStationList;
    }

    public static class ReturnStationBean {
        /**
         * esCode is the station's identifier, and the single-station reply type has no code field,
         * so a caller must keep it from this list.
         */
        private String esCode;
        private String esName;
        private String address;

        public String getEsCode() {
            return esCode;
        }

        public String getEsName() {
            return esName;
        }

        public String getAddress() {
            return address;
        }
    }
}
