/*
 * Holds a list reply of refunds, each with a title, a fee, a status and a pay time, all as
 * strings.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class RefundHistoryDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Fee and status are strings; no status values or amount format are defined here.
         */
        private String refundFee;
        private String refundStatus;
        private String payTime;

        public String getTitle() {
            return title;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
