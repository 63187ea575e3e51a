/*
 * Holds one task group's detail: its name, a key/value pair, calorie, time, duration and count
 * strings, and a list of task entries. Each entry has a name, a description, a thumbnail, a type
 * and a material link. All values are strings with getters only.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class TaskDetailDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String taskGroupName;
        /**
         * modelKey and modelValue are a generic pair; this class sets no rule on what they
         * contain.
         */
        private String modelKey;
        private String modelValue;
        /**
         * cal, time, duration and num are strings and must be parsed before any arithmetic.
         */
        private String cal;
        private String time;
        private String duration;
        private String num;
        private List<TaskListBean> taskList;

        public String getTaskGroupName() {
            return taskGroupName;
        }

        public String getModelKey() {
            return modelKey;
        }

        public String getModelValue() {
            return modelValue;
        }

        public String getCal() {
            return cal;
        }

        public String getTime() {
            return time;
        }

        public String getDuration() {
            return duration;
        }

        public String getNum() {
            return num;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public static class TaskListBean {

            private String taskName;
            private String taskDescription;
            private String thumbUrl;
            /**
             * type is a String here, unlike the int type on SportTaskGroupDTO's task details.
             */
            private String type;
            private String materialUrl;

            public String getTaskName() {
                return taskName;
            }

            public String getTaskDescription() {
                return taskDescription;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getType() {
                return type;
            }

            public String getMaterialUrl() {
                return materialUrl;
            }
        }
    }
}
