/*
 * Reply listing the member's classes for the home page: class name and pictures, camp and grade,
 * the term with its start and end time, the member's class number, day progress and task finish
 * status.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class HomeMyClassInfoDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String classId;
        private String className;
        private String classPic;
        private String classBadgePic;
        private String campName;
        private String campGrade;
        private String termName;
        /**
         * Start and end times are strings as sent, so any date arithmetic must parse them first.
         */
        private String termStartTime;
        private String termEndTime;
        private String memberClassNumber;
        /**
         * The day counts and the finish status are ints that stay 0 when the reply omits them, so
         * a 0 does not show whether a value was sent.
         */
        private int classTotalDay;
        private int classOverDay;
        private int taskFinishStatus;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassPic() {
            return classPic;
        }

        public String getClassBadgePic() {
            return classBadgePic;
        }

        public String getCampName() {
            return campName;
        }

        public String getCampGrade() {
            return campGrade;
        }

        public String getTermName() {
            return termName;
        }

        public String getTermStartTime() {
            return termStartTime;
        }

        public String getTermEndTime() {
            return termEndTime;
        }

        public String getMemberClassNumber() {
            return memberClassNumber;
        }

        public int getClassTotalDay() {
            return classTotalDay;
        }

        public int getClassOverDay() {
            return classOverDay;
        }

        public int getTaskFinishStatus() {
            return taskFinishStatus;
        }
    }
}
