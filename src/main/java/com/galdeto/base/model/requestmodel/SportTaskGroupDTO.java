/*
 * Holds one sport task group: its name, description, status, dates, ids, a type and a list of task
 * details. Only the detail entries implement Parcelable, so a single task can be passed to another
 * screen while the group object cannot. A detail is flattened by writeToParcel and rebuilt by the
 * protected constructor through CREATOR. These two must read and write the same nine fields in the
 * same order, and the group itself has getters only.
 */
package com.galdeto.base.model.requestmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SportTaskGroupDTO extends BaseDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String taskGroupName;
        private String taskGroupDescription;
        private int taskStatus;
        private String attendanceDate;
        private String deadlineTime;
        private String attendanceId;
        private String mongoDBId;
        /**
         * type is a String here, while each task detail's type is an int.
         */
        private String type;
        /**
         * Null when no list was filled in, since nothing here assigns it; each entry can cross
         * screens on its own as a Parcelable.
         */
        private List<TaskDetailListBean> taskDetailList;

        public String getTaskGroupName() {
            return taskGroupName;
        }

        public String getTaskGroupDescription() {
            return taskGroupDescription;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getDeadlineTime() {
            return deadlineTime;
        }

        public String getAttendanceId() {
            return attendanceId;
        }

        public String getMongoDBId() {
            return mongoDBId;
        }

        public String getType() {
            return type;
        }

        public List<TaskDetailListBean> getTaskDetailList() {
            return taskDetailList;
        }

        /**
         * Parcelable: handed to the task detail screen as the "task" extra.
         */
        public static class TaskDetailListBean implements Parcelable {

            private String id;
            private String name;
            /**
             * The only int in the parcel, written with writeInt and read with readInt; the other
             * eight fields are strings.
             */
            private int type;
            private String typeText;
            private String exerciseAmount;
            private String duration;
            private String point;
            private String thumbUrl;
            private String videoUrl;

            /**
             * Reads the fields in exactly the order writeToParcel writes them: two strings, one
             * int, then six strings. If either side is reordered alone, every later value is read
             * from the wrong slot, and the int read of type falls on string data.
             */
            protected TaskDetailListBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                type = in.readInt();
                typeText = in.readString();
                exerciseAmount = in.readString();
                duration = in.readString();
                point = in.readString();
                thumbUrl = in.readString();
                videoUrl = in.readString();
            }

            /**
             * Writes all nine fields; a new field has to be added at the same position here and in
             * the constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeString(typeText);
                dest.writeString(exerciseAmount);
                dest.writeString(duration);
                dest.writeString(point);
                dest.writeString(thumbUrl);
                dest.writeString(videoUrl);
            }

            /**
             * Returns 0 because the parcel holds only strings and an int, with no file
             * descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks this factory up by the name CREATOR to rebuild a parcelled entry;
             * newArray supplies the typed array used when an array of entries is unparcelled.
             */
            public static final Creator<TaskDetailListBean> CREATOR = new Creator<TaskDetailListBean>() {
                @Override
                public TaskDetailListBean createFromParcel(Parcel in) {
                    return new TaskDetailListBean(in);
                }

                @Override
                public TaskDetailListBean[] newArray(int size) {
                    return new TaskDetailListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getTypeText() {
                return typeText;
            }

            public String getExerciseAmount() {
                return exerciseAmount;
            }

            public String getDuration() {
                return duration;
            }

            public String getPoint() {
                return point;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
