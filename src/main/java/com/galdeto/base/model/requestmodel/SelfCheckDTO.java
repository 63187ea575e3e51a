/*
 * Holds one check-in task group's state: an int status, name and description, attendance date,
 * deadline, and body-data and photo content as strings. The fields have getters only.
 */
package com.galdeto.base.model.requestmodel;

public class SelfCheckDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * taskStatus is an int, unlike every other field here; its values are not named in this
         * class.
         */
        private int taskStatus;
        private String taskGroupName;
        private String taskGroupDescription;
        private String attendanceDate;
        private String deadlineTime;
        /**
         * Body-data and photo content are single strings; nothing here splits or parses them.
         */
        private String bodyDataContent;
        private String photoContent;

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskGroupName() {
            return taskGroupName;
        }

        public String getTaskGroupDescription() {
            return taskGroupDescription;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getDeadlineTime() {
            return deadlineTime;
        }

        public String getBodyDataContent() {
            return bodyDataContent;
        }

        public String getPhotoContent() {
            return photoContent;
        }
    }
}
