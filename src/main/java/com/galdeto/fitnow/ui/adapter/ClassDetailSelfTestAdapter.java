/*
 * Shows one item_classdetail_selftest row per string in the list; convert binds nothing, so every
 * row shows the layout exactly as inflated and the strings only set the row count.
 */
package com.galdeto.fitnow.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassDetailSelfTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClassDetailSelfTestAdapter(List<String> data) {
        super(R.layout.item_classdetail_selftest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
