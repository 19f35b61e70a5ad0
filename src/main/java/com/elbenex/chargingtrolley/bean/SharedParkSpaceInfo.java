package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appShareStationStatusDetected and app/appShareStationEdit (the user's shared
 * space: review status, the space and its opening times), and of the list/unlist and save
 * requests (status and msg only). submitStatus: "0" nothing sent, "1" under review, "2" rejected,
 * "3" approved.
 */
public class SharedParkSpaceInfo {
    private String status;
    private String msg;
    private String submitStatus;
    private ParkInfoBean parkInfo;
    private OpenTimeBean openTime;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public ParkInfoBean getParkInfo() {
        return parkInfo;
    }

    public OpenTimeBean getOpenTime() {
        return openTime;
    }

    /**
     * state "1" listed, "2" unlisted; status "1" in use, "2" empty.
     */
    public static class ParkInfoBean {
        private String state;
        private String status;
        private String esName;
        private String address;
        private String parkName;
        private String img;
        private String parkNo;
        private String lockNo;

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public String getEsName() {
            return esName;
        }

        public String getAddress() {
            return address;
        }

        public String getParkName() {
            return parkName;
        }

        public String getImg() {
            return img;
        }

        public String getParkNo() {
            return parkNo;
        }

        public String getLockNo() {
            return lockNo;
        }
    }

    /**
     * openDays is a comma list of weekdays "1".."7".
     */
    public static class OpenTimeBean {
        private String openDays;
        private String startTime;
        private String endTime;

        public String getOpenDays() {
            return openDays;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
