/*
 * Shows a running task's name and its duration and distance targets, and lets the user switch
 * between an outdoor and an indoor run page. A tab bar and a swipeable pager stay in step through
 * two listeners. init reads the intent-derived fields and the bound views, so both must be filled
 * before it runs. Each run fragment receives the class, member-task and task ids. The screen
 * closes on a back tap or when a TaskClockingInEvent arrives.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.util.TabEntity;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.HomeAdapter;
import com.galdeto.fitnow.ui.fragment.InDoorRunFragment;
import com.galdeto.fitnow.ui.fragment.OutDoorRunFragment;
import com.galdeto.fitnow.ui.fragment.StopwatchFragment;
import com.galdeto.ui.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ParallaxBack
public class RunClockInActivity extends BaseActivity {

    // Filled from intent extras by RunClockInActivity$$ARouter$$Autowired
    String classId;
    String memberTaskId;
    String taskId;
    String name;
    String duration;
    String exerciseAmount;

    // Bound by RunClockInActivity_ViewBinding
    TextView mTvTitle;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    TextView mTvName;
    TextView mTvDuration;
    TextView mTvCount;

    /**
     * Tab order must match page order in fragments, because the listeners use a tab index and a
     * page index interchangeably: 0 is outdoor, 1 is indoor.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    private OutDoorRunFragment outDoorRunFragment;
    private InDoorRunFragment inDoorRunFragment;
    private StopwatchFragment stopwatchFragment1;
    private ArrayList<Fragment> fragments;
    private HomeAdapter homeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_run_clock_in;
    }


    @Override
    protected void init() {

        mTvTitle.setText("跑步打卡");

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("室外跑", 0, 0));
        mTabEntities.add(new TabEntity("室内跑", 0, 0));
        tabLayout.setTabData(mTabEntities);

        mTvName.setText(name);
        // An absent extra is null here, and string concatenation renders it as the text null.
        mTvDuration.setText("目标运动时长：" + duration + "分钟");
        mTvCount.setText("目标跑步距离：" + exerciseAmount + "km");

        outDoorRunFragment = OutDoorRunFragment.newInstance(classId, memberTaskId, taskId);

        inDoorRunFragment = InDoorRunFragment.newInstance(classId, memberTaskId, taskId);

        fragments = new ArrayList<>();
        fragments.add(outDoorRunFragment);
        fragments.add(inDoorRunFragment);

        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(homeAdapter);
        // A limit of 2 covers both pages, so neither run fragment is torn down when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(2);

        // A tab tap moves the pager; the page listener below does the reverse, so both controls
        // always show the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab; the tab listener's setCurrentItem does the reverse, so
                // either control can drive the other.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Reached through the debouncing click listener set in RunClockInActivity_ViewBinding; the
     * back icon is the only view wired to it.
     */
    void onClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }

    /**
     * Delivered on the main thread. Any TaskClockingInEvent closes the screen, whatever its
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskClockingInEvent taskClockingInEvent) {
        finish();
    }

}
