/*
 * Holds a list reply of withdrawal entries, each with an id, amount, pay type, time, int status
 * and a selection flag.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class WithDrawListDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String transactionId;
        private String amount;
        private String payType;
        private String payTime;
        /**
         * status is an int; its values are not named here.
         */
        private int status;
        /**
         * The only field with a setter, so it is the only value a caller can change on an entry.
         * It starts false unless something fills it in.
         */
        private boolean selected;

        public String getTransactionId() {
            return transactionId;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
