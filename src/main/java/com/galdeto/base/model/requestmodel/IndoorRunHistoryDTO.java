/*
 * Reply holding one indoor run: distance, duration, pace, average speed, end time, and the
 * member's experience and notes text.
 */
package com.galdeto.base.model.requestmodel;

public class IndoorRunHistoryDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every value, numbers included, stays a string as sent, so any arithmetic on them needs
         * parsing first.
         */
        private String distance;
        private String duration;
        private String pace;
        private String averageSpeed;
        private String endTime;
        private String sportsExperience;
        private String sportsNotes;

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public String getPace() {
            return pace;
        }

        public String getAverageSpeed() {
            return averageSpeed;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSportsExperience() {
            return sportsExperience;
        }

        public String getSportsNotes() {
            return sportsNotes;
        }
    }
}
