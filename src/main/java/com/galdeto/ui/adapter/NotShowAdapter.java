/*
 * Inflates item_notshow once per string but binds nothing, so every row looks the same and the
 * data only sets how many rows appear.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;

import java.util.List;

public class NotShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NotShowAdapter(@Nullable List<String> data) {
        super(R.layout.item_notshow,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
