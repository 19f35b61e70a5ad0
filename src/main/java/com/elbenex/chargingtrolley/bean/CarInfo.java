/*
 * Gson target for the car-detail reply. The top level holds status, msg, carStatus and the inPOI
 * flag. Each nested bean groups one part of the reply: the car itself, the reservation reminders,
 * the return station, the fee plan, the trip totals and the track points. Any nested object or the
 * track list is null when the server leaves it out, so readers check before use; every value
 * except inPOI is a string for the reader to parse.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appCarInfo: one car with its fees, its appointment reminders, its return station
 * and, while it is in use, the trip so far and its track.
 */
public class CarInfo {

    private String status;
    private String msg;
    private String carStatus;
    /**
     * Primitive boolean, so a reply without inPOI reads as false rather than null.
     */
    private boolean inPOI;
    private CarInfoBean carInfo;
    private AppointInfoBean appointInfo;
    private ReturnInfoBean returnInfo;
    private ChargeModeBean chargeMode;
    private TravelInfoBean travelInfo;
    /**
     * Points in server order, each a lat/lng pair of strings; null if the key is absent.
     */
    private List<TrackListBean> trackList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public boolean isInPOI() {
        return inPOI;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public AppointInfoBean getAppointInfo() {
        return appointInfo;
    }

    public ReturnInfoBean getReturnInfo() {
        return returnInfo;
    }

    public ChargeModeBean getChargeMode() {
        return chargeMode;
    }

    public TravelInfoBean getTravelInfo() {
        return travelInfo;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    /**
     * Position, energy and mileage all arrive as strings, so a reader parses them before use; for
     * example, Double.parseDouble("30.5") gives 30.5, while an empty string throws
     * NumberFormatException.
     */
    public static class CarInfoBean {
        private String carNo;
        private String plateNo;
        private String name;
        private String boxType;
        private String seatNum;
        private String transmissionType;
        private String residualEnergy;
        private String drivingMileage;
        private String latitude;
        private String longitude;
        private String carImg;
        /**
         * Kept apart from ReturnInfoBean.esCode: the two are filled from different JSON objects,
         * and nothing here ties them together.
         */
        private String esCode;

        public String getCarNo() {
            return carNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getName() {
            return name;
        }

        public String getBoxType() {
            return boxType;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public String getTransmissionType() {
            return transmissionType;
        }

        public String getResidualEnergy() {
            return residualEnergy;
        }

        public String getDrivingMileage() {
            return drivingMileage;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCarImg() {
            return carImg;
        }

        public String getEsCode() {
            return esCode;
        }
    }

    /** The four reminder lines shown when the key screen opens on a reserved car. */
    public static class AppointInfoBean {
        /**
         * These are four separate keys, not a list, and each is null when its key is missing.
         */
        private String remindMsg1;
        private String remindMsg2;
        private String remindMsg3;
        private String remindMsg4;

        public String getRemindMsg1() {
            return remindMsg1;
        }

        public String getRemindMsg2() {
            return remindMsg2;
        }

        public String getRemindMsg3() {
            return remindMsg3;
        }

        public String getRemindMsg4() {
            return remindMsg4;
        }
    }

    public static class ReturnInfoBean {
        private String esCode;
        private String esName;

        public String getEsCode() {
            return esCode;
        }

        public String getEsName() {
            return esName;
        }
    }

    public static class ChargeModeBean {
        /**
         * Fee values are text that the reader converts; a missing one is null.
         */
        private String dayFee;
        private String hourFee;
        private String freeHour;

        public String getDayFee() {
            return dayFee;
        }

        public String getHourFee() {
            return hourFee;
        }

        public String getFreeHour() {
            return freeHour;
        }
    }

    public static class TravelInfoBean {
        /**
         * Trip totals so far, both as text and null when travelInfo lacks the key.
         */
        private String driveTime;
        private String driveDistance;

        public String getDriveTime() {
            return driveTime;
        }

        public String getDriveDistance() {
            return driveDistance;
        }
    }

    public static class TrackListBean {
        /**
         * Strings, so each point must be parsed before numeric use.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
