/*
 * Lists payment options as a stacked menu. The first and last rows get rounded top and bottom
 * backgrounds, middle rows a plain one, and the divider is hidden only under the last row.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
    public PayTypeAdapter(@Nullable List<PayTypeBean> data) {
        super(R.layout.item_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        TextView tvPayItem = helper.getView(R.id.tv_pay_item);
        tvPayItem.setText(item.getName());
        // Position 0 is checked first, so a single-item list gets the top-rounded background and a
        // visible divider. With three items, positions 0, 1 and 2 get top, plain and bottom
        // backgrounds.
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.tv_pay_item, R.drawable.btn_transparent_top_round_8dp);
            helper.setGone(R.id.line, true);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setBackgroundRes(R.id.tv_pay_item, R.drawable.btn_transparent_bottom_round_8dp);
            helper.setGone(R.id.line, false);
        } else {
            helper.setBackgroundRes(R.id.tv_pay_item, R.drawable.btn_transparent);
            helper.setGone(R.id.line, true);
        }
    }
}
