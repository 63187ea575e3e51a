// Stand-in for ImagePicker (com.lcw.library.imagepicker.ImagePicker): holds the pick settings and
// starts ImagePickerActivity for a result; the result's "selectItems" extra lists the chosen paths.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker sInstance;

    private String mTitle;
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private boolean mFilterGif;
    private boolean mSingleType;
    private int mMaxCount = 1;
    private ImageLoader mImageLoader;

    public static ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Whether the grid starts with a take-photo item; this picker lists stored files only.
     */
    public ImagePicker showCamera(boolean showCamera) {
        // The argument is dropped here, unlike the library, which stores it and puts a take-photo
        // item first when it is true.
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        mFilterGif = filterGif;
        return this;
    }

    /**
     * true keeps images and videos out of one selection.
     */
    public ImagePicker setSingleType(boolean singleType) {
        mSingleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowImage() {
        return mShowImage;
    }

    public boolean isShowVideo() {
        return mShowVideo;
    }

    public boolean isFilterGif() {
        return mFilterGif;
    }

    public boolean isSingleType() {
        return mSingleType;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
