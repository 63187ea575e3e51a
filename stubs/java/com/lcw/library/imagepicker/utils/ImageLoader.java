// Stand-in for ImagePicker (com.lcw.library.imagepicker.utils.ImageLoader): the app's image
// loading, used by the picker for its thumbnails.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /**
     * Shows a picker thumbnail.
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * Shows an image in full for preview.
     */
    void loadPreImage(ImageView imageView, String imagePath);

    /**
     * Called when the picker closes.
     */
    void clearMemoryCache();
}
