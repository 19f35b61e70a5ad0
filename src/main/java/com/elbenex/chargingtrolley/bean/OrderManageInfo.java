/*
 * Holds the shared-space earnings reply as a two-level list: each outer ListBeanX group carries a
 * type and its own list of order rows. Readers walk getList(), pick a group by its type and then
 * read its rows, while the total is a separate string at top level.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/appShareStationProfit: the total earnings of a shared space and its orders in two
 * groups, type "1" (parking now) and type "2" (ended; status "5" unpaid, "10" paid with profit).
 * Times are epoch milliseconds.
 */
public class OrderManageInfo {
    private String status;
    private String msg;
    private String total;
    private List<ListBeanX> list;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Nothing here sorts the groups, so find a group by getType rather than by its position in the
     * list.
     */
    public static class ListBeanX {
        private String type;
        private List<ListBean> list;

        public String getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String esName;
            private String parkNo;
            /**
             * Parse these with Long.parseLong before formatting; for example "60000" is one minute
             * after the epoch.
             */
            private String startTime;
            private String endTime;
            private String status;
            private String profit;

            public String getEsName() {
                return esName;
            }

            public String getParkNo() {
                return parkNo;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatus() {
                return status;
            }

            public String getProfit() {
                return profit;
            }
        }
    }
}
