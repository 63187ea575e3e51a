package com.galdeto.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;
import com.luzx.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo for the caller. This device has no camera, so the shutter saves a picture of the
 * preview area as a JPEG in the app's files. The path goes back with result code 10000 in the
 * String extra "filePath", the contract every caller reads.
 */
@Route(path = "/base/CommonCameraActivity")
public class CommonCameraActivity extends BaseActivity {
    public static final int RESULT_PHOTO = 10000;

    private View mPreview;

    @Override
    protected int initLayout() {
        return R.layout.activity_common_camera;
    }

    @Override
    protected void init() {
        mPreview = findViewById(R.id.fl_preview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    private void takePhoto() {
        // At least 1x1, so a preview that has not been laid out still gives a picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(mPreview.getWidth(), 1), Math.max(mPreview.getHeight(), 1), Bitmap.Config.ARGB_8888);
        mPreview.draw(new Canvas(bitmap));
        // The file name is also the upload key of the photo, so it must be unique.
        File file = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.show(getApplicationContext(), "拍照失败");
            return;
        }
        setResult(RESULT_PHOTO, new Intent().putExtra("filePath", file.getAbsolutePath()));
        finish();
    }
}
