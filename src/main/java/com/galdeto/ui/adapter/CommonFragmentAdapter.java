/*
 * Feeds a ViewPager from the list given by the caller. The page count is the list size, page i is
 * fragments.get(i), and page i's title is titles[i], or null when the two-argument constructor was
 * used. The list reference is stored as given.
 */
package com.galdeto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page per fragment in list order, titled by titles when
 * given.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the array needs at least getCount() entries. For example, three
        // fragments with two titles make getPageTitle(2) throw ArrayIndexOutOfBoundsException.
        return titles == null ? null : titles[position];
    }
}
