package com.galdeto.base.model.requestmodel;

/**
 * Camp cards; an item has the same shape as CampListDTO.DataBean.
 */
public class HomeCampDTO extends BaseDTO {

    public static class DataBean extends CampListDTO.DataBean {
    }
}
