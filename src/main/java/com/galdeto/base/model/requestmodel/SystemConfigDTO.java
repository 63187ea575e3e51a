/*
 * Holds the system-config reply: a qiniu domain and watermark, several fitnow link strings and a
 * share slogan, each read through its own getter. No constructor or setter here assigns any field.
 */
package com.galdeto.base.model.requestmodel;

/**
 * Both system-config replies (qiniu settings and the app links) read into this one class.
 */
public class SystemConfigDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No constructor or setter assigns these, so a value not filled in from the current reply
         * stays null. A caller reading a link after only the qiniu reply gets null, and the same
         * holds the other way round.
         */
        private String qiniu_domain;
        private String qiniu_watermark;
        /**
         * Every link is a plain string; nothing here checks that it is a well-formed URL.
         */
        private String fitnow_private_license_url;
        private String fitnow_risk_url;
        private String fitnow_about_us_url;
        private String fitnow_share_compare_mini_url;
        /**
         * The slogan is display text, not a link, though it sits among the URL fields.
         */
        private String fitnow_share_compare_slogan;
        private String fitnow_share_logo_url;
        private String fitnow_sign_up_url;
        private String fitnow_ask_for_leave_url;

        public String getQiniu_domain() {
            return qiniu_domain;
        }

        public String getQiniu_watermark() {
            return qiniu_watermark;
        }

        public String getFitnow_private_license_url() {
            return fitnow_private_license_url;
        }

        public String getFitnow_risk_url() {
            return fitnow_risk_url;
        }

        public String getFitnow_about_us_url() {
            return fitnow_about_us_url;
        }

        public String getFitnow_share_compare_mini_url() {
            return fitnow_share_compare_mini_url;
        }

        public String getFitnow_share_compare_slogan() {
            return fitnow_share_compare_slogan;
        }

        public String getFitnow_share_logo_url() {
            return fitnow_share_logo_url;
        }

        public String getFitnow_sign_up_url() {
            return fitnow_sign_up_url;
        }

        public String getFitnow_ask_for_leave_url() {
            return fitnow_ask_for_leave_url;
        }
    }
}
