/*
 * Holds a coupon-list reply: status and msg plus a list of coupons, each a set of string fields
 * read through getters. The list and each value stay null when the reply lacks them, since nothing
 * here assigns fields, so an absent list must be told apart from an empty one.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/couponInfo: the user's coupons of one state (and type).
 */
public class CouponInfo {
    private String status;
    private String msg;
    private List<CouponListBean> couponList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    /**
     * type: "rent", "electric" or "park"; status: "1" usable, "0" used, "2" expired.
     */
    public static class CouponListBean {
        private String couponId;
        private String type;
        /**
         * validTime, expireTime and remainTime are passed through as received text; no date
         * parsing happens here.
         */
        private String validTime;
        private String expireTime;
        private String remainTime;
        private String amount;
        private String unitType;
        private String name;
        private String typeDescribe;
        /**
         * This coupon status is separate from the reply's own status field and uses the codes
         * listed on the class comment.
         */
        private String status;

        public String getCouponId() {
            return couponId;
        }

        public String getType() {
            return type;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getName() {
            return name;
        }

        public String getTypeDescribe() {
            return typeDescribe;
        }

        public String getStatus() {
            return status;
        }
    }
}
