/*
 * Exercise clock-in screen. It shows the task name, target duration in minutes and target
 * repetition count from its intent extras, and hosts a StopwatchFragment built from classId,
 * memberTaskId and taskId. It closes on the back icon or when a TaskClockingInEvent is delivered.
 */
package com.galdeto.fitnow.ui.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.fragment.StopwatchFragment;
import com.galdeto.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class SportClockInActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.fragment_container)
    View fragmentContainer;

    private StopwatchFragment stopwatchFragment = new StopwatchFragment();

    @Autowired
    String classId;
    @Autowired
    String memberTaskId;
    @Autowired
    String taskId;
    @Autowired
    String name;
    @Autowired
    String duration;
    @Autowired
    String exerciseAmount;


    @Override
    protected int initLayout() {
        return R.layout.activity_sport_clock_in;
    }

    @Override
    protected void init() {
        mTvTitle.setText("运动打卡");
        mTvName.setText(name);
        // For a duration extra of "30", the label reads 目标运动时长：30分钟; a missing extra shows "null"
        // in the label.
        mTvDuration.setText("目标运动时长：" + duration + "分钟");
        mTvCount.setText("目标循环次数：" + exerciseAmount + "次");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment receives the ids it needs; the name and targets are shown only by this
        // activity.
        stopwatchFragment = StopwatchFragment.newInstance(classId, memberTaskId, taskId);
        fragmentTransaction.add(R.id.fragment_container, stopwatchFragment);
        // 提交
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back})
    void onClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskClockingInEvent event){
        finish();
    }
}
