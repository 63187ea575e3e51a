/*
 * Shows images given as strings, which are treated either as network URLs or as local file paths
 * depending on the isUrl flag. Local paths that contain the app's package name load directly.
 * Other local paths are first turned into a MediaStore content Uri by getImageContentUri, which
 * may add the file to the media store. Taps on the image and on its delete button are reported
 * through the adapter's child-click listener.
 */
package com.galdeto.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;

import java.io.File;
import java.util.List;

public class CommonHistoryImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * False by default, so every item is treated as a local path until setIsUrl(true) is called.
     */
    private boolean isUrl;

    public CommonHistoryImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_commonhistory_img, data);
    }

    //设置数据的来源是不是网络
    public void setIsUrl(boolean isUrl) {
        // Does not refresh any rows. Set it before data is bound, or call a notify method
        // afterwards.
        this.isUrl = isUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (isUrl) {
            ImageView iv = helper.getView(R.id.iv);
            Glide.with(mContext).load(item).into(iv);
        } else {
            ImageView iv = helper.getView(R.id.iv);
            // A path containing the package name is handed to Glide as a plain path, with no media
            // store lookup.
            if (item.contains(AppUtils.getAppPackageName())){
                Glide.with(mContext).load(item).into(iv);
            }else {
                Glide.with(mContext).load(getImageContentUri(mContext,item)).into(iv);
            }
        }
        helper.addOnClickListener(R.id.iv).addOnClickListener(R.id.iv_delete);
    }

    /**
     * 将文件路径转为媒体库Uri，不在媒体库中的已有文件会被插入
     *
     * @param context
     * @param path    文件路径
     * @return Uri
     */
    public static Uri getImageContentUri(Context context, String path) {
        // Looks up the image row whose DATA column exactly equals the path, fetching only the _ID
        // column.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            File imageFile = new File(path);
            // A file the media store does not know about is inserted with only its DATA column,
            // and the new row's Uri is returned. A path with no file behind it yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }
}
