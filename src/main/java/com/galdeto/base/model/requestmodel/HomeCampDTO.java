package com.galdeto.base.model.requestmodel;

import java.util.List;

/**
 * Camp cards; an item has the same shape as CampListDTO.DataBean.
 */
public class HomeCampDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CampListDTO.DataBean {
    }
}
