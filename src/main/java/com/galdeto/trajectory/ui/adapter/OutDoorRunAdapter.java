package com.galdeto.trajectory.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galdeto.ui.adapter.CommonFragmentAdapter;

import java.util.List;

/**
 * Pager of the outdoor run screen: the run page and the map page.
 */
public class OutDoorRunAdapter extends CommonFragmentAdapter {

    public OutDoorRunAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
