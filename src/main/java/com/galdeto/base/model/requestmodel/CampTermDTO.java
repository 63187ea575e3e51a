/*
 * Reply listing the terms of one camp, with the camp's name and brief, inside the code/msg
 * envelope of BaseDTO.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class CampTermDTO extends BaseDTO {

    /**
     * The fields have no setters and get values only through reflective parsing, so each name must
     * match its key in the reply, and a missing key leaves null or 0.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CampTermData> campTermList;
        private String campName;
        private String campBrief;

        public List<CampTermData> getCampTermList() {
            return campTermList;
        }

        public String getCampName() {
            return campName;
        }

        public String getCampBrief() {
            return campBrief;
        }

        public static class CampTermData {

            private String termId;
            private String termName;
            private String termPic;
            /**
             * The class count arrives as text, not as a number.
             */
            private String classNum;
            private int status;

            public String getTermId() {
                return termId;
            }

            public String getTermName() {
                return termName;
            }

            public String getTermPic() {
                return termPic;
            }

            public String getClassNum() {
                return classNum;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
