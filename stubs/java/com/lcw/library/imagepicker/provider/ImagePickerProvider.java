// Stand-in for ImagePicker (com.lcw.library.imagepicker.provider.ImagePickerProvider): the
// library's FileProvider, whose authority is the package name + ".provider".
package com.lcw.library.imagepicker.provider;

import android.content.Context;
import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
