/*
 * Holds one outdoor run's record: its totals (distance, duration, pace, speeds, calories, steps
 * and so on), free-text notes, and a list of track points. Every value is a string, including each
 * point's coordinates and speed. The class has getters only, so callers read the record but cannot
 * change it.
 */
package com.galdeto.base.model.requestmodel;

import java.util.List;

public class OutDoorRunHistoryDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every measure is a string, so a caller must parse distance, pace, speeds and the rest
         * before doing arithmetic; no unit or format is fixed here.
         */
        private String distance;
        private String duration;
        private String pace;
        private String averageSpeed;
        private String maxSpeed;
        private String endTime;
        private String calories;
        private String steps;
        private String stepPace;
        private String stepWidth;
        private String sportsExperience;
        private String sportsNotes;
        /**
         * Track points in list order; null when none were filled in, since no constructor or
         * setter here assigns it.
         */
        private List<GpsDataBean> gpsData;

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

        public String getMaxSpeed() {
            return maxSpeed;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCalories() {
            return calories;
        }

        public String getSteps() {
            return steps;
        }

        public String getStepPace() {
            return stepPace;
        }

        public String getStepWidth() {
            return stepWidth;
        }

        public String getSportsExperience() {
            return sportsExperience;
        }

        public String getSportsNotes() {
            return sportsNotes;
        }

        public List<GpsDataBean> getGpsData() {
            return gpsData;
        }

        /**
         * One track point; latitude and longitude stay strings, so drawing the track means parsing
         * both for every point.
         */
        public static class GpsDataBean {

            private String latitude;
            private String longitude;
            private String speed;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getSpeed() {
                return speed;
            }
        }
    }
}
