/*
 * Drives a row of signal bars, one Boolean per bar marking it selected; the first current entries
 * are true, so current 2 with size 3 gives true, true, false.
 */
package com.galdeto.trajectory.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.trajectory.R;

import java.util.ArrayList;
import java.util.List;

public class SignalAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

    public SignalAdapter(int current, int size) {
        super(R.layout.item_signal);
        List<Boolean> booleans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (i < current) {
                booleans.add(true);
            } else {
                booleans.add(false);
            }
        }
        setNewData(booleans);
    }

    public void setCurrent(int current) {
        // Rewrites the entries in place without changing the bar count; a current at or above the
        // size lights every bar, and zero or less lights none.
        for (int i = 0; i < getData().size(); i++) {
            getData().set(i, i < current);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        helper.getView(R.id.item_signal).setSelected(item);
    }
}
