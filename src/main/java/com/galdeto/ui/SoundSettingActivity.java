/*
 * Edits the voice announcement preferences kept in SPUtils: the voice index "SPEEK_VOICE", the
 * interval code "SPEEK_FRQUENCY" and four boolean switches. init first shows the stored values,
 * then attaches switch listeners that save each change and post a matching EventBus event so
 * subscribers can react. The interval comes from a two-level picker (by minute or by kilometre),
 * and its selection is mapped to a short code such as "5m" or "1.5km" and saved. A test button
 * builds a sample sentence from the switches that are on and speaks it through the shared speech
 * manager. That manager is stopped when the screen is destroyed.
 */
package com.galdeto.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.galdeto.base.R;
import com.galdeto.base.R2;
import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.event.SpeekDistanceChangeEvent;
import com.galdeto.base.event.SpeekIntervalChangeEvent;
import com.galdeto.base.event.SpeekPaceChangeEvent;
import com.galdeto.base.event.SpeekTimeChangeEvent;
import com.galdeto.base.event.VoiceSwitchEvent;
import com.galdeto.base.speek.BaiDuAiSpeekManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class SoundSettingActivity extends BaseActivity {

    @BindView(R2.id.rl_title_content)
    RelativeLayout mRlTitleContent;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_sound_voice)
    TextView mTvSoundVoice;
    @BindView(R2.id.tv_frquency)
    TextView mTvFrquency;
    @BindView(R2.id.switch_time)
    Switch mSwitchTime;
    @BindView(R2.id.switch_distance)
    Switch mSwitchDistance;
    @BindView(R2.id.switch_avergespeed)
    Switch mSwitchAverageSpeed;
    @BindView(R2.id.switch_issoundopen)
    Switch mSwitchIsSoundOpen;
    /**
     * A voice's position in this array is the value saved as "SPEEK_VOICE": the dialog stores the
     * tapped index, and init looks it up here again.
     */
    String[] voices = new String[]{"普通话女声", "普通话男声", "特别男声", "情感男声", "情感儿童声"};
    /**
     * These are ordered as four distance entries followed by four time entries, matching the codes
     * handled in init's switch. The picker keeps its own lists, which put minutes first.
     */
    String[] frequency = new String[]{"每0.5公里播报", "每1公里播报", "每1.5公里播报", "每2公里播报", "每1分钟播报", "每2分钟播报", "每5分钟播报", "每10分钟播报"};
    private OptionsPickerView mOptionsPickerView;
    private List<String> typeList;
    private List<List<String>> valueList;
    /**
     * A new buffer is created on each test tap.
     */
    private StringBuffer sb;

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("语音设置");
        // The stored string is parsed back into an index. When nothing is saved, the default "4"
        // selects the fifth entry, 情感儿童声. Integer.valueOf throws on a non-numeric value.
        mTvSoundVoice.setText(voices[Integer.valueOf(SPUtils.getInstance().getString("SPEEK_VOICE", "4"))]);
        // Each code maps to its label in frequency; a code not listed here leaves the label as it
        // is in the layout.
        switch (SPUtils.getInstance().getString("SPEEK_FRQUENCY")) {
            case "0.5km":
                mTvFrquency.setText(frequency[0]);
                break;
            case "1km":
                mTvFrquency.setText(frequency[1]);
                break;
            case "1.5km":
                mTvFrquency.setText(frequency[2]);
                break;
            case "2km":
                mTvFrquency.setText(frequency[3]);
                break;
            case "1m":
                mTvFrquency.setText(frequency[4]);
                break;
            case "2m":
                mTvFrquency.setText(frequency[5]);
                break;
            case "5m":
                mTvFrquency.setText(frequency[6]);
                break;
            case "10m":
                mTvFrquency.setText(frequency[7]);
                break;
        }
        mSwitchTime.setChecked(SPUtils.getInstance().getBoolean("SPEEK_TIME"));
        mSwitchDistance.setChecked(SPUtils.getInstance().getBoolean("SPEEK_DISTANCE"));
        mSwitchAverageSpeed.setChecked(SPUtils.getInstance().getBoolean("SPEEK_AVERAGESPEED"));
        // All four states are restored before the listeners are attached, so restoring does not
        // save anything or post events.
        mSwitchIsSoundOpen.setChecked(SPUtils.getInstance().getBoolean("SPEEK_ISOPEN"));
        mSwitchIsSoundOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the event is posted, because subscribers such as
                // MotionSettingActivity re-read the stored flag instead of the event.
                SPUtils.getInstance().put("SPEEK_ISOPEN", isChecked);
                EventBus.getDefault().post(new VoiceSwitchEvent());
            }
        });
        mSwitchDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("SPEEK_DISTANCE", isChecked);
                EventBus.getDefault().post(new SpeekDistanceChangeEvent());
            }
        });
        mSwitchTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("SPEEK_TIME", isChecked);
                EventBus.getDefault().post(new SpeekTimeChangeEvent());
            }
        });
        mSwitchAverageSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("SPEEK_AVERAGESPEED", isChecked);
                EventBus.getDefault().post(new SpeekPaceChangeEvent());
            }
        });
        initPicker();
    }

    private void initPicker() {
        //创建选项选择器
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvFrquency.setText(valueList.get(options1).get(options2));
                if (options1 == 0) {
                    if (options2 == 0) SPUtils.getInstance().put("SPEEK_FRQUENCY", "1m");
                    else if (options2 == 1) SPUtils.getInstance().put("SPEEK_FRQUENCY", "2m");
                    else if (options2 == 2) SPUtils.getInstance().put("SPEEK_FRQUENCY", "5m");
                    else if (options2 == 3) SPUtils.getInstance().put("SPEEK_FRQUENCY", "10m");
                    // The event is posted after the code is saved, so a subscriber that reads
                    // "SPEEK_FRQUENCY" sees the new value.
                    EventBus.getDefault().post(new SpeekIntervalChangeEvent());
                }
                if (options1 == 1) {
                    if (options2 == 0) SPUtils.getInstance().put("SPEEK_FRQUENCY", "0.5km");
                    else if (options2 == 1) SPUtils.getInstance().put("SPEEK_FRQUENCY", "1km");
                    else if (options2 == 2) SPUtils.getInstance().put("SPEEK_FRQUENCY", "1.5km");
                    else if (options2 == 3) SPUtils.getInstance().put("SPEEK_FRQUENCY", "2km");
                    EventBus.getDefault().post(new SpeekIntervalChangeEvent());
                }
            }
        })
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitText("确定")
                .setTitleSize(17)
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(Color.parseColor("#333333"))
                .isCenterLabel(false)
                .build();
        // The order of typeList defines options1 (0 is minutes, 1 is kilometres). Each inner list
        // holds that group's four entries, and their order must match the options2 codes in
        // onOptionsSelect.
        typeList = new ArrayList<>();
        typeList.add("按分钟");
        typeList.add("按公里");
        valueList = new ArrayList<>();
        List<String> minList = new ArrayList<>();
        minList.add("每1分钟播报");
        minList.add("每2分钟播报");
        minList.add("每5分钟播报");
        minList.add("每10分钟播报");
        List<String> kmlList = new ArrayList<>();
        kmlList.add("每0.5公里播报");
        kmlList.add("每1公里播报");
        kmlList.add("每1.5公里播报");
        kmlList.add("每2公里播报");
        valueList.add(minList);
        valueList.add(kmlList);
        // The two-list form of setPicker gives a linked second wheel, so the entries shown depend
        // on the group chosen.
        mOptionsPickerView.setPicker(typeList, valueList);
    }

    @Override
    protected void onDestroy() {
        // The manager is stopped before super.onDestroy, so a test announcement still playing ends
        // when the screen closes.
        BaseApplication.getBaiDuAiSpeekManager(true).stop();
        super.onDestroy();
    }

    @OnClick({R2.id.iv_back, R2.id.ll_soungvoice, R2.id.ll_frequency, R2.id.tv_test})
    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_soungvoice) {
            new AlertDialog.Builder(this).setTitle("请选择声音").setItems(voices, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The position is saved as a string, which is the format init parses back with
                    // Integer.valueOf.
                    SPUtils.getInstance().put("SPEEK_VOICE", String.valueOf(which));
                    mTvSoundVoice.setText(voices[which]);
                }
            }).create().show();
        } else if (id == R.id.ll_frequency) {
            showPicker();
        } else if (id == R.id.tv_test) {
            BaiDuAiSpeekManager baiDuAiSpeekManager = BaseApplication.getBaiDuAiSpeekManager(true);
            // Parts are always added in the same order: distance, then time, then speed. For
            // example, with distance and time on and speed off, the text is
            // "播报测试,您当前已经跑步距离5公里，时长30分钟，".
            sb = new StringBuffer();
            sb.append("播报测试,您当前已经跑步");
            // This reads the switches' live state, which equals the stored values because each
            // listener saves immediately.
            if (mSwitchDistance.isChecked()) sb.append("距离5公里，");
            if (mSwitchTime.isChecked()) sb.append("时长30分钟，");
            if (mSwitchAverageSpeed.isChecked()) sb.append("平均速度每公里6分钟");
            baiDuAiSpeekManager.speek(sb.toString());
        }
    }

    private void showPicker() {
        mOptionsPickerView.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_soundsetting;
    }
}
