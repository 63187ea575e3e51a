/*
 * Launches the shared camera screen through the router and, when it returns a photo, shows the
 * file path as text and loads that image file into the preview. The back arrow only finishes the
 * activity.
 */
package com.galdeto.camerakit.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galdeto.base.R;
import com.galdeto.ui.BaseActivity;

import java.io.File;

/**
 * Demo: takes a photo with the common camera screen and shows it with its path.
 */
@Route(path = "/camera/DemoCameraActivity")
public class DemoCameraActivity extends BaseActivity {
    private TextView mTvPath;
    private ImageView mIvPhoto;

    @Override
    protected int initLayout() {
        return R.layout.activity_demo_camera;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("相机");
        mTvPath = findViewById(R.id.tv_path);
        mIvPhoto = findViewById(R.id.iv_photo);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the camera for a result with request code 0. onActivityResult never
                // checks the request code, so only the result code decides whether a photo is
                // shown.
                ARouter.getInstance().build("/base/CommonCameraActivity").navigation(DemoCameraActivity.this, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10000 carries a photo. The "filePath" extra is both displayed and
        // handed to Glide as a file on disk.
        if (resultCode == 10000) {
            String filePath = data.getStringExtra("filePath");
            mTvPath.setText(filePath);
            Glide.with(this).load(new File(filePath)).into(mIvPhoto);
        }
    }
}
