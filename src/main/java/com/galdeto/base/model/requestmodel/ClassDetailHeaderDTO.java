/*
 * Models a class-header response with the same code, success, data and message envelope as
 * ClassDetailDTO, but with a much larger DataBean. That DataBean covers class identity, staff,
 * term dates and status, pledge figures, payment status and camp details. It is Serializable, so
 * the whole header can travel between screens in an Intent or Bundle. Most values are strings;
 * only payStatus and joinClassAutomatic are ints.
 */
package com.galdeto.base.model.requestmodel;

import java.io.Serializable;

public class ClassDetailHeaderDTO {


    /**
     * code is kept as text, so it is compared with equals.
     */
    private String code;
    /**
     * success is a primitive boolean, so a missing flag reads false.
     */
    private boolean success;
    /**
     * This is a single DataBean that stays null until set.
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
     * Default Java serialization covers every field here, so adding, removing or retyping a field
     * changes the serialized form.
     */
    public static class DataBean implements Serializable {
        /**
         * assessCampMemberStatus is a status held as a string and compared as text; nothing here
         * limits which values it may hold.
         */
        private String assessCampMemberStatus;
        private String classId;
        private String classBadgePic;
        private String className;
        private String classSlogan;
        private String masterName;
        private String masterPic;
        private String assistantName;
        private String assistantPic;
        /**
         * The QR code, introduction URL and picture fields are strings kept as received; nothing
         * here checks their format.
         */
        private String wxGroupQrCode;
        /**
         * classTotalDay and classOverDay are strings, so deriving a ratio from them, such as 12
         * over 30, means parsing both to numbers first and guarding against a zero total.
         */
        private String classTotalDay;
        private String classOverDay;
        private String termIntroductionUrl;
        private String realNum;
        private String score;
        /**
         * pledgeNum, pledgeAmount and renewalPledgeAmount are strings, so sums or comparisons need
         * parsing, as with the amounts in ClassDetailDTO.
         */
        private String pledgeNum;
        private String pledgeAmount;
        private String renewalPledgeAmount;
        private String memberClassNumber;
        /**
         * payStatus and joinClassAutomatic are the only int fields in this DataBean; unset, each
         * reads 0, which looks the same as a real 0.
         */
        private int payStatus;
        private int joinClassAutomatic;
        private String termStartTime;
        private String classPic;
        /**
         * failureCheckReason is plain text and stays null when not set.
         */
        private String failureCheckReason;
        private String termEndTime;
        private String termName;
        /**
         * termStatus is a String here but an int in CampHistorryDTO's Record, so the two cannot be
         * compared without a conversion.
         */
        private String termStatus;
        private String campName;
        private String campGrade;
        private String isAppPunch;

        /**
         * Despite its is prefix, isAppPunch is a String, so this getter returns text and not a
         * boolean.
         */
        public String getIsAppPunch() {
            return isAppPunch;
        }

        public void setIsAppPunch(String isAppPunch) {
            this.isAppPunch = isAppPunch;
        }

        public String getCampName() {
            return campName;
        }

        public void setCampName(String campName) {
            this.campName = campName;
        }

        public String getCampGrade() {
            return campGrade;
        }

        public void setCampGrade(String campGrade) {
            this.campGrade = campGrade;
        }



        public String getAssessCampMemberStatus() {
            return assessCampMemberStatus;
        }

        public void setAssessCampMemberStatus(String assessCampMemberStatus) {
            this.assessCampMemberStatus = assessCampMemberStatus;
        }

        public String getFailureCheckReason() {
            return failureCheckReason;
        }

        public void setFailureCheckReason(String failureCheckReason) {
            this.failureCheckReason = failureCheckReason;
        }



        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getTermStatus() {
            return termStatus;
        }

        public void setTermStatus(String termStatus) {
            this.termStatus = termStatus;
        }


        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassPic() {
            return classPic;
        }

        public void setClassPic(String classPic) {
            this.classPic = classPic;
        }

        public String getClassBadgePic() {
            return classBadgePic;
        }

        public void setClassBadgePic(String classBadgePic) {
            this.classBadgePic = classBadgePic;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassSlogan() {
            return classSlogan;
        }

        public void setClassSlogan(String classSlogan) {
            this.classSlogan = classSlogan;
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

        public String getRealNum() {
            return realNum;
        }

        public void setRealNum(String realNum) {
            this.realNum = realNum;
        }

        public String getWxGroupQrCode() {
            return wxGroupQrCode;
        }

        public void setWxGroupQrCode(String wxGroupQrCode) {
            this.wxGroupQrCode = wxGroupQrCode;
        }

        public String getClassTotalDay() {
            return classTotalDay;
        }

        public void setClassTotalDay(String classTotalDay) {
            this.classTotalDay = classTotalDay;
        }

        public String getClassOverDay() {
            return classOverDay;
        }

        public void setClassOverDay(String classOverDay) {
            this.classOverDay = classOverDay;
        }

        public String getTermIntroductionUrl() {
            return termIntroductionUrl;
        }

        public void setTermIntroductionUrl(String termIntroductionUrl) {
            this.termIntroductionUrl = termIntroductionUrl;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPledgeNum() {
            return pledgeNum;
        }

        public void setPledgeNum(String pledgeNum) {
            this.pledgeNum = pledgeNum;
        }

        public String getPledgeAmount() {
            return pledgeAmount;
        }

        public void setPledgeAmount(String pledgeAmount) {
            this.pledgeAmount = pledgeAmount;
        }

        public String getRenewalPledgeAmount() {
            return renewalPledgeAmount;
        }

        public void setRenewalPledgeAmount(String renewalPledgeAmount) {
            this.renewalPledgeAmount = renewalPledgeAmount;
        }

        public String getMemberClassNumber() {
            return memberClassNumber;
        }

        public void setMemberClassNumber(String memberClassNumber) {
            this.memberClassNumber = memberClassNumber;
        }

        /**
         * Returns the int code as stored; an unset value gives 0.
         */
        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * Returns the int code as stored; an unset value gives 0, the same as a real 0.
         */
        public int getJoinClassAutomatic() {
            return joinClassAutomatic;
        }

        public void setJoinClassAutomatic(int joinClassAutomatic) {
            this.joinClassAutomatic = joinClassAutomatic;
        }

        public String getTermStartTime() {
            return termStartTime;
        }

        public void setTermStartTime(String termStartTime) {
            this.termStartTime = termStartTime;
        }

        public String getTermEndTime() {
            return termEndTime;
        }

        public void setTermEndTime(String termEndTime) {
            this.termEndTime = termEndTime;
        }
    }
}
