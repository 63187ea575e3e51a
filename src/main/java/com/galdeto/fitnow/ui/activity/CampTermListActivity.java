/*
 * Builds a screen with three tabs and three pages for one camp. The tab strip and the ViewPager
 * are kept in step in both directions, and each page is a CampTermFragment for the same camp id
 * with a different status code. The header starts with a fixed title, and its text is overwritten
 * whenever a page reports the camp's name and brief.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galdeto.base.util.TabEntity;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.HomeAdapter;
import com.galdeto.fitnow.ui.fragment.CampTermFragment;
import com.galdeto.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The terms of one camp ("campId"), one page per term status: enrolling (1), running (3) and
 * ended (5). The pages fill in the camp's name and introduction through updateCampIntro.
 */
@Route(path = "/main/CampTermListActivity")
public class CampTermListActivity extends BaseActivity {
    /**
     * Set by the router's injector from the "campId" extra. init hands this same value to all
     * three pages, so a missing extra reaches every fragment as null.
     */
    @Autowired
    String campId;

    private TextView mTvTitle;
    private TextView mTvCampName;
    private TextView mTvCampBrief;

    @Override
    protected int initLayout() {
        return R.layout.activity_camp_term_list;
    }

    @Override
    protected void init() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvCampName = findViewById(R.id.tv_camp_name);
        mTvCampBrief = findViewById(R.id.tv_camp_brief);
        final CommonTabLayout tabLayout = findViewById(R.id.tablayout);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        mTvTitle.setText("训练营");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tab order matches the page order: a tab position is used as the pager position.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("招生中", 0, 0));
        tabEntities.add(new TabEntity("进行中", 0, 0));
        tabEntities.add(new TabEntity("已结束", 0, 0));
        tabLayout.setTabData(tabEntities);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CampTermFragment.newInstance(campId, 1));
        fragments.add(CampTermFragment.newInstance(campId, 3));
        fragments.add(CampTermFragment.newInstance(campId, 5));
        viewPager.setAdapter(new HomeAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 with three pages keeps every page alive while any one of them is shown. So
        // each page loads its terms once and none is recreated on a swipe.
        viewPager.setOffscreenPageLimit(2);

        // Tab to page: the selected tab index is used directly as the pager index. A reselect does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Page to tab, for swipes. Setting the strip's current tab here keeps it matching the
        // pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Called by each CampTermFragment page when its terms have loaded.
     */
    public void updateCampIntro(String campName, String campBrief) {
        // Every page calls this when it loads, so the page that finishes last decides the shown
        // text. The title bar also switches from the fixed title to the camp name.
        mTvTitle.setText(campName);
        mTvCampName.setText(campName);
        mTvCampBrief.setText(campBrief);
    }
}
