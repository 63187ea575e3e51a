/*
 * Holds a list reply in which each entry groups running records and timer records. Running records
 * reuse RunHistoryDTO's record fields through inheritance and add an id and a type id. Timer
 * records are a separate class with their own string fields.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class TimerHistoryDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<MemberRunningRecordsBean> memberRunningRecords;
        private List<MemberTimerRecordsBean> memberTimerRecords;

        public List<MemberRunningRecordsBean> getMemberRunningRecords() {
            return memberRunningRecords;
        }

        public List<MemberTimerRecordsBean> getMemberTimerRecords() {
            return memberTimerRecords;
        }

        /**
         * Inherits type, mongoDBId, distance, duration, pace and createTime from RunHistoryDTO's
         * record and adds id and typeId, so each running record carries eight values.
         */
        public static class MemberRunningRecordsBean extends RunHistoryDTO.DataBean.RecordsBean {

            private String id;
            private String typeId;

            public String getId() {
                return id;
            }

            public String getTypeId() {
                return typeId;
            }
        }

        /**
         * A standalone class: its type is a String, where the running record's inherited type is
         * an int.
         */
        public static class MemberTimerRecordsBean {

            private String id;
            private String typeId;
            private String type;
            private String duration;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getType() {
                return type;
            }

            public String getDuration() {
                return duration;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
