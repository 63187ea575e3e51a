/*
 * Carries one labelled measurement between screens by writing its two strings to a Parcel and
 * reading them back through CREATOR.
 */
package com.galdeto.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One body measurement of a self-check, e.g. {"title": "体重", "value": "60"}.
 * Parcelable: passed on to the compare screen as the "bodyData" extra.
 */
public class BodyInfoBean implements Parcelable {

    private String title;
    private String value;

    /**
     * Reads title, then value; this order must match writeToParcel, or the two strings come back
     * swapped.
     */
    protected BodyInfoBean(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, so it must stay public
     * and be named CREATOR.
     */
    public static final Creator<BodyInfoBean> CREATOR = new Creator<BodyInfoBean>() {
        @Override
        public BodyInfoBean createFromParcel(Parcel in) {
            return new BodyInfoBean(in);
        }

        @Override
        public BodyInfoBean[] newArray(int size) {
            return new BodyInfoBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
