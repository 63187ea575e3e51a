package com.galdeto.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Loads the image picker's thumbnails and previews with Glide.
 */
public class GlideLoader implements ImageLoader {
    /**
     * Application context of the last load; clearMemoryCache has nothing to clear before one.
     * Transient: the picker may pass this (Serializable) loader on in an Intent.
     */
    private transient Context mAppContext;

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        load(imageView, imagePath);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        load(imageView, imagePath);
    }

    @Override
    public void clearMemoryCache() {
        if (mAppContext != null) {
            Glide.get(mAppContext).clearMemory();
        }
    }

    private void load(ImageView imageView, String imagePath) {
        mAppContext = imageView.getContext().getApplicationContext();
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
