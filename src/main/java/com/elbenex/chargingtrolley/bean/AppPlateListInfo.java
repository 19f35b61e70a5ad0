/*
 * Gson target for the plate-list reply. It holds the status, the message, and the plates as a list
 * of nested beans in the order the server sends them.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appPlateInfo: the user's car plates.
 */
public class AppPlateListInfo {
    private String status;
    private String msg;
    /**
     * Null, not empty, when the reply has no plateInfoList key, so loops over it need a null
     * check.
     */
    private List<PlateInfoListBean> plateInfoList;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PlateInfoListBean> getPlateInfoList() {
        return plateInfoList;
    }

    /**
     * plateNo is the number after the province and city letter; plateColour e.g. "蓝色".
     */
    public static class PlateInfoListBean {
        private String plateId;
        private String plateNo;
        private String province;
        private String city;
        private String plateColour;

        public String getPlateId() {
            return plateId;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getPlateColour() {
            return plateColour;
        }
    }
}
