/*
 * Holds one payment record's detail: title, amount, merchant name, pay time, pay type and two
 * identifiers, all as strings.
 */
package com.galdeto.base.model.requestmodel;

public class WithDrawDetailDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String payAmount;
        private String merchantName;
        private String payTime;
        private String payType;
        /**
         * There are two identifiers, transactionId and outTradeNo, and both are plain strings.
         */
        private String transactionId;
        private String outTradeNo;

        public String getTitle() {
            return title;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
