/*
 * Hosts four pages (stopwatch, timer, outdoor run, indoor run) in a ViewPager with a matching tab
 * bar. Two listeners keep tab and page in step, one in each direction. setIndex lets a caller jump
 * to a page by position.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galdeto.base.util.TabEntity;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.HomeAdapter;
import com.galdeto.ui.BaseFragment;

import java.util.ArrayList;

public class SportFragment extends BaseFragment {
    CommonTabLayout tabLayout;
    ViewPager viewPager;

    private HomeAdapter homeAdapter;
    private String[] tabs = new String[]{"秒表", "计时器", "室外跑", "室内跑"};

    private StopwatchFragment stopwatchFragment;
    private InDoorRunFragment inDoorRunFragment;
    private OutDoorRunFragment outDoorRunFragment;
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Tab positions and page positions are shared by the two listeners below, so this order
        // must match the fragments list: 0 stopwatch, 1 timer, 2 outdoor run, 3 indoor run.
        mTabEntities = new ArrayList<>();
        for (String tab : tabs) mTabEntities.add(new TabEntity(tab, 0, 0));
        tabLayout.setTabData(mTabEntities);
        stopwatchFragment=new StopwatchFragment();
        outDoorRunFragment = new OutDoorRunFragment();
        inDoorRunFragment = new InDoorRunFragment();
        fragments = new ArrayList<>();
        fragments.add(stopwatchFragment);
        fragments.add(new TimerFragment());
        fragments.add(outDoorRunFragment);
        fragments.add(inDoorRunFragment);
        homeAdapter=new HomeAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(homeAdapter);
        // A limit of 3 keeps all four pages alive at once, so swiping between tabs does not
        // destroy any page's view, such as the outdoor map.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; swipes move the tab through onPageSelected below.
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Moves only when i is below the page count, so an index past the last page is ignored.
     */
    public void setIndex(int i, String classType) {
        if (viewPager.getAdapter().getCount() > i) {
            viewPager.setCurrentItem(i);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sport;
    }

}
