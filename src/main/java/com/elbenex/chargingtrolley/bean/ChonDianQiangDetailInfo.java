/*
 * Holds one charging gun's reply as plain string fields with getters only: status and msg at top
 * level, the gun's data nested in EgInfoBean. Nothing here assigns a field, so each value stays
 * null until something sets it by reflection.
 */
package com.elbenex.chargingtrolley.bean;

/**
 * Reply of app/appStickGunInfo (one gun's details) and of app/appChargeStart (status and msg only).
 */
public class ChonDianQiangDetailInfo {
    private String status;
    private String msg;
    /**
     * Null whenever the reply carries no gun object, as with the charge-start reply, so check it
     * before reading its fields.
     */
    private EgInfoBean egInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public EgInfoBean getEgInfo() {
        return egInfo;
    }

    public static class EgInfoBean {
        private String egCode;
        private String epCode;
        private String gunName;
        private String chargeType;
        private String address;
        /**
         * Prices and the start energy are text, not numbers; parse them before doing any
         * arithmetic.
         */
        private String chargePrice;
        private String servicePrice;
        private String startEnergy;
        private String orgName;

        public String getEgCode() {
            return egCode;
        }

        public String getEpCode() {
            return epCode;
        }

        public String getGunName() {
            return gunName;
        }

        public String getChargeType() {
            return chargeType;
        }

        public String getAddress() {
            return address;
        }

        public String getChargePrice() {
            return chargePrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getStartEnergy() {
            return startEnergy;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
