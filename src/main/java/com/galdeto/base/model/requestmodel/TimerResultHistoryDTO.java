/*
 * Holds one timer session's result: real duration, timer count, start and end times, notes and
 * photo strings, read through getters only.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class TimerResultHistoryDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String realDuration;
        private String timerCount;
        private String startTime;
        private String endTime;
        private String sportsExperience;
        private String sportsNotes;
        /**
         * Same fields as StopWatcherHistoryDTO.DataBean but without timerDetail; the two classes
         * share no code, so a field added to one does not appear in the other.
         */
        private List<String> photos;

        public String getRealDuration() {
            return realDuration;
        }

        public String getTimerCount() {
            return timerCount;
        }

        public String getStartTime() {
            return startTime;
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

        public List<String> getPhotos() {
            return photos;
        }
    }
}
