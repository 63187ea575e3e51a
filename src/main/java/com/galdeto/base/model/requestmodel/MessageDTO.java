/*
 * Holds a list reply of messages, each with a title, detail text and creation time as strings.
 * getData returns null when no list was filled in, since nothing here assigns it.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class MessageDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String detail;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
