/*
 * Gson target for the charging-session status reply: status and msg at the top, and the session's
 * figures in one nested bean.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appChargeConnectStatus: the live state of the charging session on one gun.
 */
public class ChonDianLianJieInfo {
    private String status;
    private String msg;
    /**
     * Null when the reply has no chargeStatusInfo object, so readers check it before calling its
     * getters.
     */
    private ChargeStatusInfoBean chargeStatusInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ChargeStatusInfoBean getChargeStatusInfo() {
        return chargeStatusInfo;
    }

    public static class ChargeStatusInfoBean {
        private String startTime;
        private String chargeFee;
        /**
         * Kept as the server's text; this class defines no set of values for it.
         */
        private String chargeStatus;
        /** Battery level in percent, a whole number. */
        private String currentEnergy;
        private String initEnergy;
        /**
         * Prices and the fee so far are text for the reader to parse.
         */
        private String chargePrice;
        private String servicePrice;

        public String getStartTime() {
            return startTime;
        }

        public String getChargeFee() {
            return chargeFee;
        }

        public String getChargeStatus() {
            return chargeStatus;
        }

        public String getCurrentEnergy() {
            return currentEnergy;
        }

        public String getInitEnergy() {
            return initEnergy;
        }

        public String getChargePrice() {
            return chargePrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }
    }
}
