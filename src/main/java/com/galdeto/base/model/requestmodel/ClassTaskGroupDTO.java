/*
 * Reply listing the member's task groups in a class, each with a member task id, a name, and a
 * type and status as ints.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class ClassTaskGroupDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String memberTaskId;
        private String taskGroupName;
        /**
         * Int fields stay 0 when the reply omits them, so a 0 does not show whether a value was
         * sent.
         */
        private int taskGroupType;
        private int status;

        public String getMemberTaskId() {
            return memberTaskId;
        }

        public String getTaskGroupName() {
            return taskGroupName;
        }

        public int getTaskGroupType() {
            return taskGroupType;
        }

        public int getStatus() {
            return status;
        }
    }
}
