/*
 * Holds one parking order as a set of plain fields: fees, parking time, status text and a message
 * sit on the top-level object, which links to three nested holders for the car park, coupon data
 * and the car. Every scalar is kept as a String, so any parsing or arithmetic on fees, times or
 * counts is left to the caller. Setters and getters only store and return references; nothing is
 * validated, defaulted or copied, so each field stays null until its setter runs. The nested
 * holders are static, so they can be created and filled without an outer instance.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.ArrayList;

public class ParkOrderInfo {
    private ParkInfoBean parkInfo;
    /**
     * actualFee, parkFee and spFee are independent strings; no relation between them is computed
     * or enforced here, so a caller that changes one must update the others itself.
     */
    private String actualFee;
    private CouponInfoBean couponInfo;
    /**
     * msg and status are plain text; their possible values are not checked or restricted by this
     * class.
     */
    private String msg;
    private String orderChildId;
    private String parkFee;
    private CarInfoBean carInfo;
    private String parkTime;
    private String status;
    private String spFee;

    public String getSpFee() {
        return spFee;
    }

    public void setSpFee(String spFee) {
        this.spFee = spFee;
    }

    public void setOrderChildId(String orderChildId) {
        this.orderChildId = orderChildId;
    }

    public String getOrderChildId() {
        return orderChildId;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParkFee() {
        return parkFee;
    }

    public void setParkFee(String parkFee) {
        this.parkFee = parkFee;
    }

    public ParkInfoBean getParkInfo() {
        return parkInfo;
    }

    public void setParkInfo(ParkInfoBean parkInfo) {
        this.parkInfo = parkInfo;
    }

    public String getParkTime() {
        return parkTime;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }




    public static class CouponInfoBean {
        private String availableCoupon;
        private String discountMoney;
        private String discountTime;
        /**
         * Held by reference: setCouponId stores the caller's list as given and getCouponId hands
         * back that same list, so changes made through either side show in both.
         */
        private ArrayList<String> couponId;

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

        public ArrayList<String> getCouponId() {
            return couponId;
        }

        public void setCouponId(ArrayList<String> couponId) {
            this.couponId = couponId;
        }
    }

    /**
     * Car park details, including daily and hourly prices and available positions, all kept as
     * text with no numeric checks.
     */
    public static class ParkInfoBean {
        private String parkingPriceDay;
        private String address;
        private String parkName;
        private String orgName;
        private String availablePosition;
        private String parkingPriceHour;
        private String type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvailablePosition() {
            return availablePosition;
        }

        public void setAvailablePosition(String availablePosition) {
            this.availablePosition = availablePosition;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkingPriceDay() {
            return parkingPriceDay;
        }

        public void setParkingPriceDay(String parkingPriceDay) {
            this.parkingPriceDay = parkingPriceDay;
        }

        public String getParkingPriceHour() {
            return parkingPriceHour;
        }

        public void setParkingPriceHour(String parkingPriceHour) {
            this.parkingPriceHour = parkingPriceHour;
        }

        public String getType() {
            return type;
        }

        /**
         * type is free text; no set of allowed values is enforced.
         */
        public void setType(String type) {
            this.type = type;
        }


    }

    /**
     * Unlike the other nested holders in this class, its fields have no access modifier, so other
     * classes in the same package can read and write them without the accessors.
     */
    public static class CarInfoBean {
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
}
