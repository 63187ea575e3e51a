/*
 * Builds a shareable card from a time caption, an image and an editable text field. getImg renders
 * the card to a bitmap with the on-screen controls hidden. Launching the camera needs the hosting
 * activity to be a SportShareActivity.
 */
package com.galdeto.fitnow.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdeto.base.util.ShortCutUtil;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.activity.SportShareActivity;
import com.galdeto.ui.BaseFragment;

import java.text.SimpleDateFormat;

public class SportShareFragment extends BaseFragment {

    ImageView mIvImg;
    FrameLayout mFrameLayout;
    LinearLayout mLlCamera;
    TextView mTvTime;
    TextView mTvEdit;
    EditText mEdtInput;
    private RequestOptions mRequestOptions;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The caption time is fixed once at init and does not update later.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        String nowString = TimeUtils.getNowString(simpleDateFormat);
        mTvTime.setText("遇见·" + nowString);

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sportshare;
    }

    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_camera:
                // Casts mContext to SportShareActivity so that activity receives the result for
                // request code 0. Hosting this fragment in any other activity throws
                // ClassCastException here.
                ARouter.getInstance().build("/base/CommonCameraActivity")
                        .navigation((SportShareActivity) mContext, 0);
                break;
            case R.id.tv_edit:
                // The label names what the next tap will do. While the field is enabled it reads
                // as the finish action, and tapping locks the field again.
                if (mEdtInput.isEnabled()) {
                    mEdtInput.setEnabled(false);
                    mTvEdit.setText("编辑");
                } else {
                    mEdtInput.setEnabled(true);
                    mTvEdit.setText("完成编辑");
                }
                break;
        }
    }

    public void setImgPath(String path) {
        Glide.with(this)
                .load(path)
                .into(mIvImg);
    }

    /**
     * The camera button and edit label are hidden before the capture and shown again after it. The
     * capture runs between the two visibility changes, so the bitmap holds only the card content.
     */
    public Bitmap getImg() {
        mLlCamera.setVisibility(View.GONE);
        mTvEdit.setVisibility(View.GONE);
        Bitmap bitmap = new ShortCutUtil().getCacheBitmapFromView(mFrameLayout);
        mLlCamera.setVisibility(View.VISIBLE);
        mTvEdit.setVisibility(View.VISIBLE);
        return bitmap;
    }

}
