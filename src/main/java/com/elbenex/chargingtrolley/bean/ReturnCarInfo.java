package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appCarReturnStatus: whether the car can be returned where it stands. On "fail",
 * retCode "10001" means it is not at its return station (phone is the station's); otherwise
 * carMsg says what is still open (door, engine, parking), "" for each part that is fine.
 */
public class ReturnCarInfo {
    private String status;
    private String msg;
    private String retCode;
    private String phone;
    private CarMsgBean carMsg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getPhone() {
        return phone;
    }

    public CarMsgBean getCarMsg() {
        return carMsg;
    }

    public static class CarMsgBean {
        private String doorMsg;
        private String engineMsg;
        private String parkingMsg;

        public String getDoorMsg() {
            return doorMsg;
        }

        public String getEngineMsg() {
            return engineMsg;
        }

        public String getParkingMsg() {
            return parkingMsg;
        }
    }
}
