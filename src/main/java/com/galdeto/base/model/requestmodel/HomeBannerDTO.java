/*
 * Reply listing home-page banners, each holding a picture URL and the content URL it leads to.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class HomeBannerDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both URLs are plain strings as sent; nothing here checks or parses them.
         */
        private String picUrl;
        private String contentUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
