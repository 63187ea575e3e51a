/*
 * Models a list of camp classifications; each DataBean holds six string fields and can be passed
 * between Android components through a Parcel.
 */
package com.galdeto.base.model.requestmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CampClassificationDTO extends BaseDTO{

    /**
     * Stays null until it is set; nothing here replaces it with an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A Parcel stores only the values, in sequence and without field names, so the order of reads
     * and writes is the whole format.
     */
    public static class DataBean implements Parcelable {

        private String campCount;
        private String classifyName;
        private String coverImage;
        private String enterInstruction;
        private String id;

        /**
         * Reads the six strings in exactly the order writeToParcel writes them. Adding, removing
         * or reordering a field in one method but not the other shifts every later value; for
         * example, classifyName would then receive the coverImage text.
         */
        protected DataBean( Parcel in) {
            campCount = in.readString();
            classifyName = in.readString();
            coverImage = in.readString();
            enterInstruction = in.readString();
            id = in.readString();
            teachingPeriod = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild single entries and arrays of entries from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(campCount);
            dest.writeString(classifyName);
            dest.writeString(coverImage);
            dest.writeString(enterInstruction);
            dest.writeString(id);
            dest.writeString(teachingPeriod);
        }

        /**
         * Declared after the Parcel methods, it is still the sixth value written and the sixth
         * read.
         */
        private String teachingPeriod;



        public String getCampCount() {
            return campCount;
        }

        public void setCampCount(String campCount) {
            this.campCount = campCount;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getEnterInstruction() {
            return enterInstruction;
        }

        public void setEnterInstruction(String enterInstruction) {
            this.enterInstruction = enterInstruction;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeachingPeriod() {
            return teachingPeriod;
        }

        public void setTeachingPeriod(String teachingPeriod) {
            this.teachingPeriod = teachingPeriod;
        }
    }
}
