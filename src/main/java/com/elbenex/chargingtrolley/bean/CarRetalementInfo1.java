/*
 * Mutable data holder with the same shape of result as CarRetalementInfo but with separate drive
 * and energy coupon beans and a smaller travel bean; each group is a static nested class. Getters
 * only return fields and setters only assign them, with no validation, and every value, including
 * amounts, is a String or a list of String ids. Fields never set stay null.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Only the implicit public no-argument constructor exists, so an instance starts empty and is
 * filled solely through the setters.
 */
public class CarRetalementInfo1 {

    /**
     * actualFee is independent text; nothing here derives it from the travel, energy or coupon
     * figures.
     */
    private String actualFee;
    private CarInfoBean carInfo;
    /**
     * driveCoupon and energyCoupon are separate references, so either, both or neither may be
     * null.
     */
    private DriveCouponBean driveCoupon;
    private EnergyCouponBean energyCoupon;
    private EnergyInfoBean energyInfo;
    /**
     * msg and status are kept as given with no interpretation in this class.
     */
    private String msg;
    private String status;
    /**
     * travelInfo, like carInfo and energyInfo, may be null when never set; read through it only
     * after a check.
     */
    private TravelInfoBean travelInfo;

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

    public DriveCouponBean getDriveCoupon() {
        return driveCoupon;
    }

    public void setDriveCoupon(DriveCouponBean driveCoupon) {
        this.driveCoupon = driveCoupon;
    }

    public EnergyCouponBean getEnergyCoupon() {
        return energyCoupon;
    }

    public void setEnergyCoupon(EnergyCouponBean energyCoupon) {
        this.energyCoupon = energyCoupon;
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
     * Field-for-field the same as CarRetalementInfo.CarInfoBean, yet a separate type, so instances
     * of the two cannot be assigned to each other.
     */
    public static class CarInfoBean {

        private String boxType;
        private String brand;
        private String carDesc;
        private String carNo;
        /**
         * Kept as text like seatNum below, so any arithmetic on these needs explicit parsing
         * first.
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
     * Holds coupon amounts and time as text plus a list of ids; fields start null.
     */
    public static class DriveCouponBean {

        private String availableCoupon;
        private String discountMoney;
        private String discountTime;
        /**
         * The list passed to setDriveCouponId is kept by reference, not copied, so later edits to
         * it are visible through getDriveCouponId.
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
     * Has no discountTime, unlike DriveCouponBean, and keeps its ids in energyCouponId.
     */
    public static class EnergyCouponBean {

        private String availableCoupon;
        private String discountMoney;
        /**
         * Stored and returned as the same list object; an unset value is null rather than an empty
         * list, so iterate only after a null check.
         */
        private List<String> energyCouponId;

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

        public List<String> getEnergyCouponId() {
            return energyCouponId;
        }

        public void setEnergyCouponId(List<String> energyCouponId) {
            this.energyCouponId = energyCouponId;
        }
    }

    /**
     * Three energy figures stored independently as text; this class computes nothing from them.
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
     * Holds five travel figures, all text; unlike CarRetalementInfo.TravelInfoBean it has no
     * perKmFee or distanceFee.
     */
    public static class TravelInfoBean {

        private String carbonEmission;
        private String driveDistance;
        private String driveFee;
        /**
         * driveTime is kept as an unparsed String, so its unit and format depend on whoever sets
         * it.
         */
        private String driveTime;
        private String hourFee;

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

        /**
         * Each accessor touches only its own field, so reordering or removing one pair affects no
         * other.
         */
        public String getHourFee() {
            return hourFee;
        }

        public void setHourFee(String hourFee) {
            this.hourFee = hourFee;
        }
    }
}
