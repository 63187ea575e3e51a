package com.galdeto.fitnow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galdeto.ui.adapter.CommonFragmentAdapter;

import java.util.ArrayList;

/**
 * Pager of the main tabs and of the sport, run clock-in and share screens.
 */
public class HomeAdapter extends CommonFragmentAdapter {

    public HomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
