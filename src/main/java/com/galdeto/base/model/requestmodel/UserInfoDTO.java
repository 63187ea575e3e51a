/*
 * Holds a user's profile reply: nickname, avatar, gender, phone, body measures, a balance, and
 * running and timer totals. Every field is a string, and the class has getters only, so callers
 * can read it but not change it.
 */
package com.galdeto.base.model.requestmodel;

public class UserInfoDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All fourteen fields are strings, body measures and totals included, so a caller must
         * parse height, weight, totalDistance and the like before computing with them.
         */
        private String nickName;
        private String headImgUrl;
        private String gender;
        private String height;
        private String weight;
        private String bustLine;
        private String waistLine;
        private String hipLine;
        /**
         * The balance is a string like the rest; no currency or number format is set here.
         */
        private String payAutomaticBalance;
        private String totalRunningNum;
        private String totalDistance;
        private String totalTimerNum;
        private String totalTime;
        private String phone;

        /**
         * getPhone is listed first but works the same as the other getters.
         */
        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBustLine() {
            return bustLine;
        }

        public String getWaistLine() {
            return waistLine;
        }

        public String getHipLine() {
            return hipLine;
        }

        public String getPayAutomaticBalance() {
            return payAutomaticBalance;
        }

        public String getTotalRunningNum() {
            return totalRunningNum;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getTotalTimerNum() {
            return totalTimerNum;
        }

        public String getTotalTime() {
            return totalTime;
        }
    }
}
