/*
 * Shows a vertical list of past runs using a RunHistoryAdapter and a fixed item decoration.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.RunHistoryAdapter;
import com.galdeto.ui.BaseFragment;

public class SportHistoryFragment extends BaseFragment {

    RecyclerView mRv;
    private RunHistoryAdapter mRunHistoryAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, 10));
        // The adapter starts with null data, and this fragment gives it no data of its own.
        mRunHistoryAdapter = new RunHistoryAdapter(getActivity(), null);
        mRv.setAdapter(mRunHistoryAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_sportshistory;
    }

}
