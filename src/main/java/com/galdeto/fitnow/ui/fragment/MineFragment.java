/*
 * Shows the signed-in user's avatar and nickname and routes each tap on the profile page to a
 * screen. It routes most taps through ARouter paths, and it sends the two application entries to
 * turnToWXApplets with a page path. The user info is re-read from SharedPreferences on resume and
 * whenever the page becomes visible, so changes made on other screens appear when the user
 * returns.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseFragment;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_user_namel)
    TextView mTvUserNamel;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_body_data,R.id.iv_msg,R.id.ll_msgcenter,R.id.btn_setting,R.id.ll_settingcenter,R.id.btn_camp_history,R.id.btn_run_history,R.id.btn_sport_setting,R.id.btn_times_count_history,R
            .id.ll_wallet,R.id.ll_apply,R.id.ll_applyrecord})
    void onClicked(View view) {
        // Pairs of ids that share a case, icon and row, open the same screen.
        switch (view.getId()) {
            case R.id.btn_body_data:
                ARouter.getInstance().build("/base/BodyInfoActivity").navigation();
                break;
            case R.id.iv_msg:
            case R.id.ll_msgcenter:
                ARouter.getInstance().build("/base/MessageActivity").navigation();
                break;
            case R.id.btn_setting:
            case R.id.ll_settingcenter:
                ARouter.getInstance().build("/base/SettingActivity").navigation();
                break;
            case R.id.btn_camp_history:
                ARouter.getInstance().build("/base/CampHistoryActivity").navigation();
                break;
            case R.id.btn_run_history:
                // Run history and times-count history go to different routes, and each passes an
                // isRun flag that separates the two kinds of history.
                ARouter.getInstance().build("/main/RunHistoryActivity").withBoolean("isRun", true).navigation();
                break;
            case R.id.btn_sport_setting:
                ARouter.getInstance().build("/base/MotionSettingActivity").navigation();
                break;
            case R.id.btn_times_count_history:
                ARouter.getInstance().build("/main/TimesCountHistoryActivity").withBoolean("isRun", false).navigation();
                break;
            case R.id.ll_wallet:
                ARouter.getInstance().build("/base/WalletActivity").navigation();
                break;
            case R.id.ll_apply:
                // Hands a page path to turnToWXApplets instead of using an ARouter route.
                turnToWXApplets("/my/pages/apply/apply");
                break;
            case R.id.ll_applyrecord:
                turnToWXApplets("/my/pages/applyRecord/applyRecord");
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume so that edits made in other screens show up when the user returns.
        setUserInfo();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before the fragment is attached; setUserInfo's isAdded check
        // covers that case.
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户可见时
        if (isVisibleToUser) {
            setUserInfo();
        }
    }

    /**
     * 设置基本数据
     */
    public void setUserInfo() {
        // Skips loading when the fragment is not attached, because Glide.with(this) and the bound
        // views need an attached fragment.
        if (isAdded()) {
            // The placeholder is shown while the avatar loads, and CircleCrop crops the image to a
            // circle.
            Glide.with(this).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).placeholder(R.drawable.ic_mine_headicon).apply(RequestOptions.bitmapTransform(new
                    CircleCrop())).into(mIvHeadIcon);
            // The nickname is stored Base64-encoded without line wraps. It is decoded to bytes and
            // then turned into a String using the platform default charset.
            mTvUserNamel.setText(new String(Base64.decode(SPUtils.getInstance().getString("USER_NICKNAME"), Base64.NO_WRAP)));
        }
    }
}
