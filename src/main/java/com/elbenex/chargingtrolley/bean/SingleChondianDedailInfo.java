/*
 * Describes one charging station and its piles: the top-level object pairs a single
 * ElectricStationBean with a list of ElectricPileListBean entries, plus msg and status text. The
 * outer class and both nested classes implement Serializable, so the whole object graph can go
 * through Java serialization as long as the list put in electricPileList is itself serializable.
 * No serialVersionUID is declared, so the JVM derives one from each class's shape, and adding or
 * removing a field changes it, so forms written by the older shape no longer read back. All values
 * are Strings or lists of beans, stored and returned by reference without checks.
 */
package com.elbenex.chargingtrolley.bean;

import java.io.Serializable;
import java.util.List;

public class SingleChondianDedailInfo implements Serializable {
    /**
     * The qualified name SingleChondianDedailInfo.ElectricStationBean names the same nested type
     * as a plain ElectricStationBean inside this class.
     */
    private SingleChondianDedailInfo.ElectricStationBean electricStation;
    private String msg;
    private String status;
    /**
     * Stored as given; the concrete List must be serializable for the outer object to serialize,
     * and a null list is kept as null.
     */
    private List<ElectricPileListBean> electricPileList;

    public SingleChondianDedailInfo.ElectricStationBean getElectricStation() {
        return electricStation;
    }

    public void setElectricStation(SingleChondianDedailInfo.ElectricStationBean electricStation) {
        this.electricStation = electricStation;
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

    public List<ElectricPileListBean> getElectricPileList() {
        return electricPileList;
    }

    public void setElectricPileList(List<ElectricPileListBean> electricPileList) {
        this.electricPileList = electricPileList;
    }

    /**
     * Builds a one-line summary: string fields are wrapped in single quotes, so msg "ok" prints as
     * msg='ok'. electricStation prints through Object's default toString (class name and hash)
     * because ElectricStationBean does not override it. The pile list prints through List's
     * toString, which calls each entry's own toString. A null field prints as null.
     */
    @Override
    public String toString() {
        return "SingleChondianDedailInfo{" +
                "electricStation=" + electricStation +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", electricPileList=" + electricPileList +
                '}';
    }

    /**
     * Station-level data: a code, acablenum and dcablenum counts, charge and service prices and an
     * orgImg value, all held as text with no numeric parsing.
     */
    public static class ElectricStationBean implements Serializable {
        private String esCode;
        private String acablenum;
        private String servicePrice;
        private String address;
        private String chargePrice;
        private String dcablenum;
        private String orgImg;

        public String getEsCode() {
            return esCode;
        }

        public void setEsCode(String esCode) {
            this.esCode = esCode;
        }

        public String getAcablenum() {
            return acablenum;
        }

        public void setAcablenum(String acablenum) {
            this.acablenum = acablenum;
        }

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

        public String getDcablenum() {
            return dcablenum;
        }

        public void setDcablenum(String dcablenum) {
            this.dcablenum = dcablenum;
        }

        public String getOrgImg() {
            return orgImg;
        }

        public void setOrgImg(String orgImg) {
            this.orgImg = orgImg;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }
    }

    /**
     * One entry per pile or gun; several id fields (egId, esId, organId) are kept alongside codes
     * and names, and nothing here checks that they match the enclosing station.
     */
    public static class ElectricPileListBean implements Serializable {
        private String address;
        private String chargeType;
        private String egCode;
        private String egId;
        private String epCode;
        private String esId;
        private String gunName;
        private String orgName;
        private String organId;
        private String type;
        private String egStatus;

        /**
         * Lists all eleven fields in declaration order, each in single quotes; a null field prints
         * as 'null', which cannot be told apart from the text "null".
         */
        @Override
        public String toString() {
            return "ElectricPileListBean{" +
                    "address='" + address + '\'' +
                    ", chargeType='" + chargeType + '\'' +
                    ", egCode='" + egCode + '\'' +
                    ", egId='" + egId + '\'' +
                    ", epCode='" + epCode + '\'' +
                    ", esId='" + esId + '\'' +
                    ", gunName='" + gunName + '\'' +
                    ", orgName='" + orgName + '\'' +
                    ", organId='" + organId + '\'' +
                    ", type='" + type + '\'' +
                    ", egStatus='" + egStatus + '\'' +
                    '}';
        }

        /**
         * egStatus is placed ahead of the other accessors; the order of members has no effect on
         * behaviour.
         */
        public void setEgStatus(String egStatus) {
            this.egStatus = egStatus;
        }

        public String getEgStatus() {
            return egStatus;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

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

        public String getEgId() {
            return egId;
        }

        public void setEgId(String egId) {
            this.egId = egId;
        }

        public String getEpCode() {
            return epCode;
        }

        public void setEpCode(String epCode) {
            this.epCode = epCode;
        }

        public String getEsId() {
            return esId;
        }

        public void setEsId(String esId) {
            this.esId = esId;
        }

        public String getGunName() {
            return gunName;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
