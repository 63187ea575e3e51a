/*
 * Holds a history reply whose data object wraps a list of run records. Each record has an int type
 * plus id, distance, duration, pace and creation time as strings.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class RunHistoryDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * TimerHistoryDTO's MemberRunningRecordsBean extends this class, so a change to these
         * fields or getters also changes that record.
         */
        public static class RecordsBean {

            /**
             * type is the only int field; its values are not named here.
             */
            private int type;
            private String mongoDBId;
            private String distance;
            private String duration;
            private String pace;
            private String createTime;

            public int getType() {
                return type;
            }

            public String getMongoDBId() {
                return mongoDBId;
            }

            public String getDistance() {
                return distance;
            }

            public String getDuration() {
                return duration;
            }

            public String getPace() {
                return pace;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
