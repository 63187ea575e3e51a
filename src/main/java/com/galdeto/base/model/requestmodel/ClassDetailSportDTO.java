/*
 * Reply listing a class's sport task groups, each with its id, name, type code and label, status
 * and member task id.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class ClassDetailSportDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String taskGroupId;
        private String taskGroupName;
        /**
         * Type and status are strings here, unlike the int fields of ClassTaskGroupDTO, so compare
         * them with equals, e.g. "1".equals(getTaskGroupType()), never with ==.
         */
        private String taskGroupType;
        private String taskGroupTypeText;
        private String taskGroupStatus;
        private String memberTaskId;

        public String getTaskGroupId() {
            return taskGroupId;
        }

        public String getTaskGroupName() {
            return taskGroupName;
        }

        public String getTaskGroupType() {
            return taskGroupType;
        }

        public String getTaskGroupTypeText() {
            return taskGroupTypeText;
        }

        public String getTaskGroupStatus() {
            return taskGroupStatus;
        }

        public String getMemberTaskId() {
            return memberTaskId;
        }
    }
}
