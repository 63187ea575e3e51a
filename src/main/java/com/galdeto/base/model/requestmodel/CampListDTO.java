/*
 * Models a list of camps. Each DataBean holds a camp's id, name, grade and grade text, slogan,
 * header picture, and several integer counts and flags.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class CampListDTO extends BaseDTO{


    /**
     * Stays null until set; an absent list is not turned into an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean{

        private String campId;
        private String campName;
        /**
         * campGrade and campGradeText are set independently; neither is computed from the other.
         */
        private String campGrade;
        private String campGradeText;
        private String campSlogan;
        private String campHeaderPic;
        /**
         * isRecommend, isAssess and isAvailable are ints, not booleans, so callers compare them
         * against numeric values; any of them reads 0 when unset.
         */
        private int isRecommend;
        /**
         * totalMember and totalMaster are ints here, while ClassDetailDTO keeps totalMember as a
         * String, so moving a value between the two needs a conversion.
         */
        private int totalMember;
        private int isAssess;
        private int isAvailable;
        private int totalMaster;


        public String getCampId() {
            return campId;
        }

        public void setCampId(String campId) {
            this.campId = campId;
        }

        public String getCampName() {
            return campName;
        }

        public void setCampName(String campName) {
            this.campName = campName;
        }

        public String getCampGrade() {
            return campGrade;
        }

        public void setCampGrade(String campGrade) {
            this.campGrade = campGrade;
        }

        public String getCampGradeText() {
            return campGradeText;
        }

        public void setCampGradeText(String campGradeText) {
            this.campGradeText = campGradeText;
        }

        public String getCampSlogan() {
            return campSlogan;
        }

        public void setCampSlogan(String campSlogan) {
            this.campSlogan = campSlogan;
        }

        public String getCampHeaderPic() {
            return campHeaderPic;
        }

        public void setCampHeaderPic(String campHeaderPic) {
            this.campHeaderPic = campHeaderPic;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getTotalMember() {
            return totalMember;
        }

        public void setTotalMember(int totalMember) {
            this.totalMember = totalMember;
        }

        public int getIsAssess() {
            return isAssess;
        }

        public void setIsAssess(int isAssess) {
            this.isAssess = isAssess;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        public int getTotalMaster() {
            return totalMaster;
        }

        public void setTotalMaster(int totalMaster) {
            this.totalMaster = totalMaster;
        }
    }


}
