package com.galdeto.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.galdeto.base.R;

import java.io.File;

/**
 * Shows one picture full screen; a tap closes it. "filePath" is a web address or a local path.
 * With "isToUri" the path is opened as a Uri (a content:// path as it is, a file path as a file
 * Uri); with "isFilePath" it is opened as a file.
 */
@Route(path = "/base/CommonImgPreviewActivity")
public class CommonImgPreviewActivity extends BaseActivity {
    @Autowired
    boolean isFilePath;
    @Autowired
    String filePath;
    @Autowired
    boolean isToUri;

    @Override
    protected int initLayout() {
        return R.layout.activity_common_img_preview;
    }

    @Override
    protected void init() {
        ImageView ivImg = findViewById(R.id.iv_img);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Object model = filePath;
        if (filePath != null && isToUri) {
            model = filePath.startsWith("content://") ? Uri.parse(filePath) : Uri.fromFile(new File(filePath));
        } else if (filePath != null && isFilePath) {
            model = new File(filePath);
        }
        Glide.with(this).load(model).into(ivImg);
    }
}
