/*
 * Gson target for the charging-order fee reply: a top-level order id and actual fee, plus nested
 * beans for coupons, the charger and its prices, usage totals and a car marker. A missing nested
 * object stays null, and money and energy values are strings for the reader to parse.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.ArrayList;

/**
 * Reply of app/chargeOrderInfo: a charging order's fee with its gun, usage, coupons and, when the
 * charge is settled with a car rental, that car.
 */
public class ChonDianFeiYongJieSuanInfo {
    private String status;
    private String msg;
    private String orderChildId;
    /**
     * Taken as reported by the server, not computed here from the fees and the discount.
     */
    private String actualFee;
    private CouponInfoBean couponInfo;
    private ElectricInfoBean electricInfo;
    private OrderInfoBean orderInfo;
    /**
     * Gson builds an empty CarInfoBean when the reply has a carInfo object and leaves this null
     * when it has none, so getCarInfo() != null is the whole test. A carInfo value that is not an
     * object makes fromJson throw. This is a different type from CarInfo.CarInfoBean despite the
     * name.
     */
    private CarInfoBean carInfo;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderChildId() {
        return orderChildId;
    }

    public String getActualFee() {
        return actualFee;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public ElectricInfoBean getElectricInfo() {
        return electricInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public static class CouponInfoBean {
        private String availableCoupon;
        private String discountMoney;
        /**
         * Declared as an ArrayList, which Gson fills directly, so it can be passed to
         * Intent.putStringArrayListExtra without copying; it is null when the key is absent.
         */
        private ArrayList<String> chargeCouponId;

        public String getAvailableCoupon() {
            return availableCoupon;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public ArrayList<String> getChargeCouponId() {
            return chargeCouponId;
        }
    }

    public static class ElectricInfoBean {
        private String chargeType;
        private String gunName;
        private String epCode;
        private String orgName;
        private String chargePrice;
        private String servicePrice;
        private String address;

        public String getChargeType() {
            return chargeType;
        }

        public String getGunName() {
            return gunName;
        }

        public String getEpCode() {
            return epCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getChargePrice() {
            return chargePrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class OrderInfoBean {
        /**
         * Usage and the two fee parts are kept as text, and nothing here adds them up.
         */
        private String chargeTime;
        private String cumulativeEnergy;
        private String chargeFee;
        private String serviceFee;

        public String getChargeTime() {
            return chargeTime;
        }

        public String getCumulativeEnergy() {
            return cumulativeEnergy;
        }

        public String getChargeFee() {
            return chargeFee;
        }

        public String getServiceFee() {
            return serviceFee;
        }
    }

    /** Only its presence is read: the charge is then paid together with the car rental. */
    public static class CarInfoBean {
    }
}
