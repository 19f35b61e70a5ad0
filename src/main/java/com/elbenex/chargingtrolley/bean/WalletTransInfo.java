/*
 * Holds one page of wallet transactions: status, msg and a list of rows, each with status, amount,
 * time and remark as strings.
 */
package com.elbenex.chargingtrolley.bean;

import java.util.List;

/**
 * Reply of app/walletTransInfo: one page of the wallet's transactions.
 */
public class WalletTransInfo {
    private String status;
    private String msg;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String status;
        /**
         * transAmt and transTime are text as received; parse them before adding amounts or sorting
         * by time.
         */
        private String transAmt;
        private String transTime;
        private String remark;

        public String getStatus() {
            return status;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
