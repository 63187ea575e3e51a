package com.galdeto.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo slot of a self-check: its title and the photo (a local path until uploaded, then the
 * URL). Parcelable: passed on to the compare screen as the "bodyPhoto" extra.
 */
public class ClockingInPhotoBean implements Parcelable {

    private String title;
    private String url;

    protected ClockingInPhotoBean(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClockingInPhotoBean> CREATOR = new Creator<ClockingInPhotoBean>() {
        @Override
        public ClockingInPhotoBean createFromParcel(Parcel in) {
            return new ClockingInPhotoBean(in);
        }

        @Override
        public ClockingInPhotoBean[] newArray(int size) {
            return new ClockingInPhotoBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
