/*
 * Shows the workout settings screen, with two switches that mirror the boolean preferences
 * "SETTING_SCREEN_ON" and "SETTING_AUTO_LOCK", and a hint label that reports whether voice
 * announcements are on according to "SPEEK_ISOPEN". init loads the stored values before it
 * attaches the switch listeners, and after that each toggle writes straight back to SPUtils. The
 * hint label is refreshed on the main thread whenever a VoiceSwitchEvent arrives, such as the one
 * the sound settings screen posts. This screen opens that sound settings screen through an ARouter
 * path.
 */
package com.galdeto.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.galdeto.base.R;
import com.galdeto.base.R2;
import com.galdeto.base.event.VoiceSwitchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class MotionSettingActivity extends BaseActivity {
    @BindView(R2.id.rl_title_content)
    RelativeLayout mRlTitleContent;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.switch_screen_on)
    Switch mSwitchScreenOn;
    @BindView(R2.id.switch_autolock)
    Switch mSwitchAutoLock;
    @BindView(R2.id.tv_voice_switch_hint)
    TextView mTvVoiceSwitchHint;

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("运动设置");
        // The checked state is restored before any listener is attached, so restoring it writes
        // nothing back. A key that was never saved reads as false, so both switches start off on
        // first run.
        mSwitchScreenOn.setChecked(SPUtils.getInstance().getBoolean("SETTING_SCREEN_ON"));
        mSwitchAutoLock.setChecked(SPUtils.getInstance().getBoolean("SETTING_AUTO_LOCK"));
        mSwitchScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("SETTING_SCREEN_ON", isChecked);
            }
        });
        mSwitchAutoLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("SETTING_AUTO_LOCK", isChecked);
            }
        });
        // The voice flag is read only once here; later changes reach the label only through
        // onEvent.
        if (SPUtils.getInstance().getBoolean("SPEEK_ISOPEN")) {
            mTvVoiceSwitchHint.setText("语音打开");
        } else mTvVoiceSwitchHint.setText("语音关闭");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_motionsetting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceSwitchEvent event) {
        // The event serves only as a signal: the label shows whatever value is stored when it
        // arrives, so the sender must save the flag before posting.
        if (SPUtils.getInstance().getBoolean("SPEEK_ISOPEN")) {
            mTvVoiceSwitchHint.setText("语音打开");
        } else mTvVoiceSwitchHint.setText("语音关闭");
    }

    @OnClick({R2.id.iv_back, R2.id.ll_sound})
    void onClicked(View view) {
        int viewId = view.getId();
        // Only the two ids bound in @OnClick reach this method; any other id falls through and
        // does nothing.
        if (viewId == R.id.ll_sound) {
            ARouter.getInstance().build("/base/SoundSettingActivity").navigation();
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }
}
