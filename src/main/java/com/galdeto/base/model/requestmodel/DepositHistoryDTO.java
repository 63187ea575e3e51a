/*
 * Reply listing deposit records, each with a title, an amount, a pay time, and the camp, term and
 * class it belongs to.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class DepositHistoryDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Amount and time stay text as sent, so sums or sorting need parsing first; a null list
         * means the reply had no data key.
         */
        private String depositAmount;
        private String payTime;
        private String campName;
        private String termName;
        private String className;

        public String getTitle() {
            return title;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCampName() {
            return campName;
        }

        public String getTermName() {
            return termName;
        }

        public String getClassName() {
            return className;
        }
    }
}
