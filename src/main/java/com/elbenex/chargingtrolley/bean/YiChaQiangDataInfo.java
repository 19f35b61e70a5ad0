/*
 * Groups what a charging session reply holds: car, single gun entry, gun list, user info, station
 * data and msg, status and retCode text. Every nested holder and the outer class implement
 * Serializable, so the graph serializes as long as the list put in egInfoList is serializable. All
 * values are Strings or beans, stored and returned by reference with no checks or defaults.
 * Several nested classes share names with the ones in ParkOrderInfo and SingleChondianDedailInfo
 * but are distinct types with different fields, so they are not interchangeable.
 */
package com.elbenex.chargingtrolley.bean;

import java.io.Serializable;
import java.util.List;

public class YiChaQiangDataInfo implements Serializable {
    /**
     * carInfo holds this class's own CarInfoBean, a distinct type from ParkOrderInfo.CarInfoBean
     * even though both have carNo and plateNo.
     */
    private YiChaQiangDataInfo.CarInfoBean carInfo;
    private YiChaQiangDataInfo.EgInfoBean egInfo;
    private String msg;
    private String status;
    private YiChaQiangDataInfo.UserInfoBean userInfo;
    /**
     * egInfo holds one gun entry, while egInfoList holds many; each list entry carries the same
     * four fields as EgInfoBean plus startEnergy.
     */
    private List<EgInfoListBean> egInfoList;
    /**
     * retCode is kept alongside status as a separate string; nothing here relates the two.
     */
    private String retCode;

    /**
     * The accessor names use electricStationBean while the field is electricStation, so code
     * mapping by getter or setter name sees a property named electricStationBean, and code mapping
     * by field name sees electricStation.
     */
    public ElectricStationBean getElectricStationBean() {
        return electricStation;
    }

    public void setElectricStationBean(ElectricStationBean electricStationBean) {
        this.electricStation = electricStationBean;
    }

    /**
     * Declared after its accessors; Java allows members in any order, so this placement has no
     * effect.
     */
    private ElectricStationBean electricStation;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public YiChaQiangDataInfo.CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(YiChaQiangDataInfo.CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public void setEgInfo(EgInfoBean egInfo) {
        this.egInfo = egInfo;
    }

    public EgInfoBean getEgInfo() {
        return egInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public YiChaQiangDataInfo.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(YiChaQiangDataInfo.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<EgInfoListBean> getEgInfoList() {
        return egInfoList;
    }

    public void setEgInfoList(List<EgInfoListBean> egInfoList) {
        this.egInfoList = egInfoList;
    }


    /**
     * Only address, chargePrice, orgName and servicePrice; it is a separate type from
     * SingleChondianDedailInfo.ElectricStationBean, which carries a different field set.
     */
    public static class ElectricStationBean implements Serializable {
        private String address;
        private String chargePrice;
        private String orgName;
        private String servicePrice;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChargePrice() {
            return chargePrice;
        }

        public void setChargePrice(String chargePrice) {
            this.chargePrice = chargePrice;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }
    }

    public static class EgInfoListBean implements Serializable {
        private String chargeType;
        private String egCode;
        private String epCode;
        private String gunName;
        /**
         * startEnergy is kept as text; no unit or numeric form is enforced here.
         */
        private String startEnergy;

        public String getChargeType() {
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getEgCode() {
            return egCode;
        }

        public void setEgCode(String egCode) {
            this.egCode = egCode;
        }

        public String getEpCode() {
            return epCode;
        }

        public void setEpCode(String epCode) {
            this.epCode = epCode;
        }

        public String getGunName() {
            return gunName;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }

        public String getStartEnergy() {
            return startEnergy;
        }

        public void setStartEnergy(String startEnergy) {
            this.startEnergy = startEnergy;
        }
    }

    /**
     * Fields have no access modifier, so same-package code can reach them directly; unlike
     * ParkOrderInfo.CarInfoBean, this one implements Serializable.
     */
    public static class CarInfoBean implements Serializable {
        String carNo;
        String plateNo;

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getPlateNo() {
            return plateNo;
        }
    }

    /**
     * Package-private fields as in CarInfoBean; same four fields as the first four of
     * EgInfoListBean but a separate type, so values must be copied field by field to move between
     * them.
     */
    public static class EgInfoBean implements Serializable {
        String chargeType;
        String egCode;
        String epCode;
        String gunName;

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getChargeType() {
            return chargeType;
        }

        public void setEgCode(String egCode) {
            this.egCode = egCode;
        }

        public String getEgCode() {
            return egCode;
        }

        public String getEpCode() {
            return epCode;
        }

        public String getGunName() {
            return gunName;
        }

        public void setEpCode(String epCode) {
            this.epCode = epCode;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }
    }

    /**
     * Holds only startEnergy, which is also a field on each EgInfoListBean; nothing here keeps the
     * two values in step.
     */
    public static class UserInfoBean implements Serializable {
        String startEnergy;

        public void setStartEnergy(String startEnergy) {
            this.startEnergy = startEnergy;
        }

        public String getStartEnergy() {
            return startEnergy;
        }
    }
}
