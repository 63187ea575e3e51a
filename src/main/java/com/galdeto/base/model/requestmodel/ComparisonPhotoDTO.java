/*
 * Reply for the comparison screen: the member's class number, the camp, term and class names, day
 * progress, slogan, logo and miniQrCode, plus one entry per self-check day holding that day's
 * photos and body measurements. A screen reads the entries through getMemberSelfCheckDataList and
 * may overwrite the measurements through their setters before showing them.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class ComparisonPhotoDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String memberClassNumber;
        private String campName;
        private String termName;
        private String className;
        /**
         * The day counts are ints and stay 0 when the reply omits them, so check totalDay before
         * using it as a divisor.
         */
        private int overDay;
        private int totalDay;
        private String slogan;
        private String logo;
        private String miniQrCode;
        private List<MemberSelfCheckDataListBean> memberSelfCheckDataList;

        public String getMemberClassNumber() {
            return memberClassNumber;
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

        public int getOverDay() {
            return overDay;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getLogo() {
            return logo;
        }

        public String getMiniQrCode() {
            return miniQrCode;
        }

        public List<MemberSelfCheckDataListBean> getMemberSelfCheckDataList() {
            return memberSelfCheckDataList;
        }

        public static class MemberSelfCheckDataListBean {

            /**
             * The day is text as sent. The measurements are strings too, so a blank or missing one
             * stays null rather than 0, and nothing here parses it.
             */
            private String day;
            private List<UrlBean> url;
            private String weight;
            private String bustLine;
            private String waistLine;
            private String hipLine;
            private String height;

            public String getDay() {
                return day;
            }

            public List<UrlBean> getUrl() {
                return url;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * These setters replace a received measurement in place, so every holder of this list
             * entry sees the new value.
             */
            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBustLine() {
                return bustLine;
            }

            public void setBustLine(String bustLine) {
                this.bustLine = bustLine;
            }

            public String getWaistLine() {
                return waistLine;
            }

            public void setWaistLine(String waistLine) {
                this.waistLine = waistLine;
            }

            public String getHipLine() {
                return hipLine;
            }

            public void setHipLine(String hipLine) {
                this.hipLine = hipLine;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            /**
             * Has the same title/url pair shape as ClockingInPhotoBean, but it is neither
             * Parcelable nor Serializable, so it cannot go into an Intent extra as it is.
             */
            public static class UrlBean {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
