/*
 * Mutable data holder for a result with car details, coupon, energy and travel figures, a final
 * fee, and a msg/status pair, each group in its own static nested bean. Every getter only returns
 * its field and every setter only assigns it, with no checks or conversion. All values, amounts
 * included, are Strings, so callers parse any numbers themselves and should expect null for
 * anything never set.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * With no declared constructor, the implicit public no-argument one creates an instance whose
 * fields are all null until setters fill them.
 */
public class CarRetalementInfo {

    /**
     * The four nested-bean fields are independent references; any of them may be null if never
     * set, so callers check before reading through them.
     */
    private CarInfoBean carInfo;
    private CouponBean coupon;
    private EnergyInfoBean energyInfo;
    private TravelInfoBean travelInfo;
    /**
     * Kept as text like every amount here; nothing in this class verifies it is numeric or relates
     * it to the fees in the nested beans.
     */
    private String actualFee;
    /**
     * msg and status are stored verbatim; no code in this class interprets them.
     */
    private String msg;
    private String status;

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public EnergyInfoBean getEnergyInfo() {
        return energyInfo;
    }

    public void setEnergyInfo(EnergyInfoBean energyInfo) {
        this.energyInfo = energyInfo;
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

    public TravelInfoBean getTravelInfo() {
        return travelInfo;
    }

    public void setTravelInfo(TravelInfoBean travelInfo) {
        this.travelInfo = travelInfo;
    }

    /**
     * Static nested, so it can be built without an enclosing CarRetalementInfo; it is a distinct
     * type from CarRetalementInfo1.CarInfoBean even though the fields match, so values of one
     * cannot be assigned to the other.
     */
    public static class CarInfoBean {

        private String boxType;
        private String brand;
        private String carDesc;
        private String carNo;
        /**
         * initEnergy, like seatNum, is kept as text, so comparing or summing these values needs
         * explicit parsing.
         */
        private String initEnergy;
        private String name;
        private String plateNo;
        private String seatNum;
        private String transmissionType;

        public String getBoxType() {
            return boxType;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCarDesc() {
            return carDesc;
        }

        public void setCarDesc(String carDesc) {
            this.carDesc = carDesc;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getInitEnergy() {
            return initEnergy;
        }

        public void setInitEnergy(String initEnergy) {
            this.initEnergy = initEnergy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getTransmissionType() {
            return transmissionType;
        }

        public void setTransmissionType(String transmissionType) {
            this.transmissionType = transmissionType;
        }
    }

    /**
     * Groups coupon figures with the list of coupon ids; every member starts null.
     */
    public static class CouponBean {

        private String availableCoupon;
        private String discountMoney;
        private String discountTime;
        /**
         * setDriveCouponId keeps the list object passed in rather than a copy, so later changes to
         * that list show through getDriveCouponId, and a never-set value reads as null, not an
         * empty list.
         */
        private List<String> driveCouponId;

        public String getAvailableCoupon() {
            return availableCoupon;
        }

        public void setAvailableCoupon(String availableCoupon) {
            this.availableCoupon = availableCoupon;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getDiscountTime() {
            return discountTime;
        }

        public void setDiscountTime(String discountTime) {
            this.discountTime = discountTime;
        }

        public List<String> getDriveCouponId() {
            return driveCouponId;
        }

        public void setDriveCouponId(List<String> driveCouponId) {
            this.driveCouponId = driveCouponId;
        }
    }

    /**
     * Static nested holder for three energy figures, all Strings, with nothing computed between
     * them in this class.
     */
    public static class EnergyInfoBean {

        private String energyFee;
        private String usedEnergy;
        private String usedEnergyFee;

        public String getEnergyFee() {
            return energyFee;
        }

        public void setEnergyFee(String energyFee) {
            this.energyFee = energyFee;
        }

        public String getUsedEnergy() {
            return usedEnergy;
        }

        public void setUsedEnergy(String usedEnergy) {
            this.usedEnergy = usedEnergy;
        }

        public String getUsedEnergyFee() {
            return usedEnergyFee;
        }

        public void setUsedEnergyFee(String usedEnergyFee) {
            this.usedEnergyFee = usedEnergyFee;
        }
    }

    /**
     * Static nested holder of travel figures; the accessors are not in field order, which has no
     * effect since each pair touches only its own field.
     */
    public static class TravelInfoBean {

        private String carbonEmission;
        private String distanceFee;
        private String driveDistance;
        private String driveFee;
        private String driveTime;
        private String hourFee;
        /**
         * perKmFee and distanceFee appear only in this TravelInfoBean, not in
         * CarRetalementInfo1.TravelInfoBean.
         */
        private String perKmFee;

        public String getPerKmFee() {
            return perKmFee;
        }

        public void setPerKmFee(String perKmFee) {
            this.perKmFee = perKmFee;
        }

        public String getDistanceFee() {
            return distanceFee;
        }

        public void setDistanceFee(String distanceFee) {
            this.distanceFee = distanceFee;
        }

        public String getCarbonEmission() {
            return carbonEmission;
        }

        public void setCarbonEmission(String carbonEmission) {
            this.carbonEmission = carbonEmission;
        }

        public String getDriveDistance() {
            return driveDistance;
        }

        public void setDriveDistance(String driveDistance) {
            this.driveDistance = driveDistance;
        }

        public String getDriveFee() {
            return driveFee;
        }

        public void setDriveFee(String driveFee) {
            this.driveFee = driveFee;
        }

        public String getDriveTime() {
            return driveTime;
        }

        public void setDriveTime(String driveTime) {
            this.driveTime = driveTime;
        }

        public String getHourFee() {
            return hourFee;
        }

        public void setHourFee(String hourFee) {
            this.hourFee = hourFee;
        }
    }
}
