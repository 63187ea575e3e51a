/*
 * Models a history response as a list of groups, each holding a camp name and the term records
 * under it. Record carries per-term values such as class, member status, score and term times,
 * most of them as strings.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class CampHistorryDTO extends  BaseDTO {

    /**
     * Stays null until set, so callers check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A group pairs campName with recordList. Each Record also has its own campName, and nothing
     * here keeps the two values in step.
     */
    public static class DataBean {
        private String campName;
        private List<Record> recordList;
        public String getCampName() {
            return campName;
        }

        public void setCampName(String campName) {
            this.campName = campName;
        }

        public List<Record> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<Record> recordList) {
            this.recordList = recordList;
        }

        /**
         * Static nested, so a Record can be created without an enclosing DataBean instance.
         */
        public static class Record{
            private String campGrade;
            private String campName;
            private String classId;
            private String className;
            private String memberClassNumber;
            private String memberStatus;
            private String pledgeNum;
            /**
             * score is a primitive double, so an unset score reads 0.0 and cannot be told apart
             * from a real zero.
             */
            private double score;
            /**
             * Start and end times are kept as the strings received; nothing here parses or
             * compares them.
             */
            private String termEndTime;
            private String termName;
            private String termPic;
            private String termStartTime;
            /**
             * termStatus is an int code and termStatusText is stored separately. Setting one does
             * not update the other, and an unset termStatus reads 0.
             */
            private int termStatus;
            private String termStatusText;

            public String getCampGrade() {
                return campGrade;
            }

            public void setCampGrade(String campGrade) {
                this.campGrade = campGrade;
            }

            public String getCampName() {
                return campName;
            }

            public void setCampName(String campName) {
                this.campName = campName;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getMemberClassNumber() {
                return memberClassNumber;
            }

            public void setMemberClassNumber(String memberClassNumber) {
                this.memberClassNumber = memberClassNumber;
            }

            public String getMemberStatus() {
                return memberStatus;
            }

            public void setMemberStatus(String memberStatus) {
                this.memberStatus = memberStatus;
            }

            public String getPledgeNum() {
                return pledgeNum;
            }

            public void setPledgeNum(String pledgeNum) {
                this.pledgeNum = pledgeNum;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getTermEndTime() {
                return termEndTime;
            }

            public void setTermEndTime(String termEndTime) {
                this.termEndTime = termEndTime;
            }

            public String getTermName() {
                return termName;
            }

            public void setTermName(String termName) {
                this.termName = termName;
            }

            public String getTermPic() {
                return termPic;
            }

            public void setTermPic(String termPic) {
                this.termPic = termPic;
            }

            public String getTermStartTime() {
                return termStartTime;
            }

            public void setTermStartTime(String termStartTime) {
                this.termStartTime = termStartTime;
            }

            public int getTermStatus() {
                return termStatus;
            }

            public void setTermStatus(int termStatus) {
                this.termStatus = termStatus;
            }

            public String getTermStatusText() {
                return termStatusText;
            }

            public void setTermStatusText(String termStatusText) {
                this.termStatusText = termStatusText;
            }
        }

    }


}
