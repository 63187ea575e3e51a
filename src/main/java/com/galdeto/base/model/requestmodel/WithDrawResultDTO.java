/*
 * Holds a withdrawal result: a total amount string and a list of balance changes. Each change
 * carries a type text, an amount, camp, term and class names, and a creation time, all as strings.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class WithDrawResultDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field is spelled totalAmout, and its getter, getTotalAmout, uses the same spelling.
         */
        private String totalAmout;
        private List<BalanceChangeListBean> balanceChangeList;

        public String getTotalAmout() {
            return totalAmout;
        }

        public List<BalanceChangeListBean> getBalanceChangeList() {
            return balanceChangeList;
        }

        /**
         * Each change has its type text already rendered as a string; no type code is held.
         */
        public static class BalanceChangeListBean {

            private String balanceChangeTypeText;
            private String amount;
            private String campName;
            private String termName;
            private String className;
            private String createTime;

            public String getBalanceChangeTypeText() {
                return balanceChangeTypeText;
            }

            public String getAmount() {
                return amount;
            }

            public String getCampName() {
                return campName;
            }

            public String getTermName() {
                return termName;
            }

            public String getClassName() {
                return className;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
