/*
 * Holds a pay-order reply whose data object carries eight strings: app and partner ids, a prepay
 * id, a package value, a nonce, a timestamp, a sign and a code URL.
 */
package com.galdeto.base.model.requestmodel;

public class WXOrderPayDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * All eight values are strings kept as received; nothing here checks, parses or combines
         * them.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * The timestamp is a string, not a number, so no arithmetic is done on it here.
         */
        private String timeStamp;
        private String sign;
        private String codeUrl;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getCodeUrl() {
            return codeUrl;
        }
    }
}
