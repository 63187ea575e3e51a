/*
 * Holds a list reply whose entries each carry a reason, a deducted score and a time, all as
 * strings, and exposes them only through getters, so callers cannot change an entry.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class IntegralDTO extends BaseDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String reason;
        private String deductScore;
        private String deductTime;

        public String getReason() {
            return reason;
        }

        public String getDeductScore() {
            return deductScore;
        }

        public String getDeductTime() {
            return deductTime;
        }
    }
}
