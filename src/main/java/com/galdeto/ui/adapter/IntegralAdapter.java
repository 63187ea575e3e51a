/*
 * Lists point deductions. Each row shows the deduction reason, its time and the deducted score,
 * taken straight from the model with no formatting or conversion. There is no click handling and
 * no state beyond the data list given to the constructor.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.IntegralDTO;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralDTO.DataBean, BaseViewHolder> {
    public IntegralAdapter(@Nullable List<IntegralDTO.DataBean> data) {
        super(R.layout.item_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDTO.DataBean item) {
        helper.setText(R.id.tv_reason, item.getReason())
                .setText(R.id.tv_time, item.getDeductTime())
                .setText(R.id.tv_score, item.getDeductScore());
    }

}
