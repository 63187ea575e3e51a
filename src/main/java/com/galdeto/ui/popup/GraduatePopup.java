/*
 * Fills a certificate card for one camp record with the stored user avatar and nickname, the camp,
 * term, class, student number and a result label, and shares a screenshot of the card. setData
 * must be called to fill the card and wire the share button, since the constructor only finds the
 * root view. Sharing captures the root view once per camp, term and class, reuses that image while
 * the file exists, and hands its path to a SharePopup.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.CampHistorryDTO;
import com.galdeto.base.util.FilePathUtil;
import com.galdeto.base.util.SystemScreenShotShareUtil;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

/**
 * 电子证书
 */

public class GraduatePopup extends BasePopupWindow {
    private Context mContext;
    private SharePopup mSharePopup;
    private SystemScreenShotShareUtil mSystemScreenShotShareUtil;
    /**
     * Path of the last captured image; cleared when the record's camp, term and class change, so
     * the next share captures again.
     */
    private String filePath;
    private CampHistorryDTO.DataBean.Record data;
    private View rootView;
    /**
     * Cache key for filePath, built as camp_term_class.
     */
    private String fileName;

    public GraduatePopup(Context context) {
        super(context);
        this.mContext = context;
        rootView = findViewById(R.id.root_view);
    }

    public void setData(CampHistorryDTO.DataBean.Record data) {
        this.data = data;
        init();
    }

    private void init() {
        if (data == null) {
            return;
        }
        // The local name shadows the field; comparing the two detects a new record, so moving from
        // A_3_2 to A_3_4 clears the saved path.
        String fileName = data.getCampName() + "_" + data.getTermName() + "_" + data.getClassName();
        if (!fileName.equals(this.fileName)) {
            filePath = null;
            this.fileName = fileName;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.content).getLayoutParams();
        // The card is half the screen width, rounded; a 1080px screen gives 540.
        layoutParams.width = (int) (getScreenWidth() * 0.5f + 0.5f);
        ImageView iv_head_icon = (ImageView) findViewById(R.id.iv_head_icon);
        TextView tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        TextView tv_camp_name = (TextView) findViewById(R.id.tv_camp_name);
        TextView tv_term_class = (TextView) findViewById(R.id.tv_term_class);
        TextView tv_student_no = (TextView) findViewById(R.id.tv_student_no);
        TextView tv_graduate_result = (TextView) findViewById(R.id.tv_graduate_result);
        Glide.with(mContext).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).into(iv_head_icon);
        // The nickname is stored Base64-encoded and is decoded here with NO_WRAP before display.
        tv_nickname.setText(new String(Base64.decode(SPUtils.getInstance().getString("USER_NICKNAME"), Base64.NO_WRAP)));
        tv_camp_name.setText(data.getCampName());
        tv_term_class.setText(data.getTermName() + "期·" + data.getClassName() + "班");
        tv_student_no.setText(data.getMemberClassNumber());
        // A score of 5 and scores above 0 and below 5 get the two result labels; any other score
        // leaves the label's text unchanged.
        if (data.getScore() == 5) {
            tv_graduate_result.setText("精英");
        } else if (data.getScore() > 0 && data.getScore() < 5) {
            tv_graduate_result.setText("优秀");
        }
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        setPopupGravity(Gravity.TOP);
    }

    private void showShare() {
        // Captures again when no path is cached or the cached file no longer exists.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            if (mSystemScreenShotShareUtil == null) {
                mSystemScreenShotShareUtil = new SystemScreenShotShareUtil();
            }
            // The capture returns a URI string, which is resolved to a file path; an empty result
            // stops the share with a toast.
            String bitmapByView = mSystemScreenShotShareUtil.getBitmapByView(rootView, fileName);
            filePath = FilePathUtil.getFilePathFromContentUri(Uri.parse(bitmapByView), mContext.getContentResolver());
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.show(mContext, "获取图片失败！");
            return;
        }
        // One SharePopup is created lazily and reused, with its URL reset to the current path each
        // time.
        if (mSharePopup == null) {
            mSharePopup = new SharePopup(mContext);
        }
        mSharePopup.setUrl(filePath);
        mSharePopup.showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_graduate);
    }
}
