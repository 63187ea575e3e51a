/*
 * Holds a history reply whose data object wraps a list of count records. Each record has an id, a
 * count, a duration and a creation time, all as strings.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class TimesCountHistoryDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            /**
             * Unlike RunHistoryDTO's record, this one has no type field; every value is a string.
             */
            private String mongoDBId;
            private String num;
            private String duration;
            private String createTime;

            public String getMongoDBId() {
                return mongoDBId;
            }

            public String getNum() {
                return num;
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
