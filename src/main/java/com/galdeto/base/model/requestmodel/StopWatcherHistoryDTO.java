/*
 * Holds one stopwatch session's record: real duration, timer count, start and end times, notes,
 * per-interval details and photo strings. Every scalar value is a string, and the class exposes
 * its data through getters only.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class StopWatcherHistoryDTO extends BaseDTO {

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
         * Per-interval entries, each an index and an interval as strings; null when none were
         * filled in.
         */
        private List<TimerDetailBean> timerDetail;
        /**
         * Photos as plain strings; nothing here checks their form.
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

        public List<TimerDetailBean> getTimerDetail() {
            return timerDetail;
        }

        public List<String> getPhotos() {
            return photos;
        }

        /**
         * Index and interval are both strings, so sorting or summing intervals means parsing them
         * first.
         */
        public static class TimerDetailBean {

            private String index;
            private String interval;

            public String getIndex() {
                return index;
            }

            public String getInterval() {
                return interval;
            }
        }
    }
}
