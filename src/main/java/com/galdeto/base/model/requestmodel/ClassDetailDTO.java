/*
 * Models a class-detail response with its own envelope of code, success flag, message and a single
 * DataBean, rather than taking one from BaseDTO. The DataBean is Serializable, so it can be put
 * into an Intent or Bundle as a whole.
 */
package com.galdeto.base.model.requestmodel;

import java.io.Serializable;

public class ClassDetailDTO {


    /**
     * code is text, so it is compared with equals, not numerically.
     */
    private String code;
    /**
     * success is a primitive boolean, so a missing value reads false.
     */
    private boolean success;
    /**
     * This is a single object, unlike the lists in the camp DTOs, and it stays null until set.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Default Java serialization writes every field below, so renaming or retyping a field changes
     * the serialized form.
     */
    public static class DataBean implements Serializable {

        private String assistantName;
        private String assistantPic;
        private String campPic;
        /**
         * classStatus and joinClassAutomatic are int codes; each reads 0 when never set, the same
         * as a real 0.
         */
        private int classStatus;
        /**
         * Amounts, counts and the score are all strings, so arithmetic needs parsing first. For
         * example, adding depositAmount "50" to renewalDepositAmount "30" as text would give
         * "5030", not 80.
         */
        private String depositAmount;
        private int joinClassAutomatic;
        private String masterName;
        private String masterPic;
        private String memberClassNum;
        private String name;
        private String payNum;
        private String renewalDepositAmount;
        /**
         * score is a String here, while CampHistorryDTO's Record holds score as a double.
         */
        private String score;
        private String totalMember;

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getAssistantPic() {
            return assistantPic;
        }

        public void setAssistantPic(String assistantPic) {
            this.assistantPic = assistantPic;
        }

        public String getCampPic() {
            return campPic;
        }

        public void setCampPic(String campPic) {
            this.campPic = campPic;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
        }

        public int getJoinClassAutomatic() {
            return joinClassAutomatic;
        }

        public void setJoinClassAutomatic(int joinClassAutomatic) {
            this.joinClassAutomatic = joinClassAutomatic;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getMasterPic() {
            return masterPic;
        }

        public void setMasterPic(String masterPic) {
            this.masterPic = masterPic;
        }

        public String getMemberClassNum() {
            return memberClassNum;
        }

        public void setMemberClassNum(String memberClassNum) {
            this.memberClassNum = memberClassNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayNum() {
            return payNum;
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public String getRenewalDepositAmount() {
            return renewalDepositAmount;
        }

        public void setRenewalDepositAmount(String renewalDepositAmount) {
            this.renewalDepositAmount = renewalDepositAmount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTotalMember() {
            return totalMember;
        }

        public void setTotalMember(String totalMember) {
            this.totalMember = totalMember;
        }
    }
}
