/*
 * Reply for a class's diet task: the member task id and the attachment slots, each with a title
 * and a key.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class ClassDetailDietDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String memberTaskId;
        /**
         * This stays null when the reply has no attachUrl key.
         */
        private List<AttachUrlBean> attachUrl;

        public String getMemberTaskId() {
            return memberTaskId;
        }

        public List<AttachUrlBean> getAttachUrl() {
            return attachUrl;
        }

        public static class AttachUrlBean {

            private String title;
            private String key;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getKey() {
                return key;
            }

            /**
             * Lets code fill in or overwrite url after the reply is parsed.
             */
            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
