/*
 * Reply describing the member's deposit: status, number, amount, renewal amount and score.
 */
package com.galdeto.base.model.requestmodel;

import java.io.Serializable;

public class DepositResultDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only this inner bean is Serializable, so it alone can go into an Intent or Bundle. Its
     * fields are Strings and an int, so nothing more is needed for that.
     */
    public static class DataBean implements Serializable {

        private String status;
        private String depositNum;
        private String depositAmount;
        private String renewalDepositAmount;
        private int score;

        public String getStatus() {
            return status;
        }

        public String getDepositNum() {
            return depositNum;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public String getRenewalDepositAmount() {
            return renewalDepositAmount;
        }

        public int getScore() {
            return score;
        }
    }
}
