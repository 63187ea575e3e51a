/*
 * Binds payment records that can be picked for a refund: amount, pay time and pay type, plus a
 * status label and a selection checkbox whose look depends on the status. Checkbox taps are
 * reported through the adapter's child-click callback.
 */
package com.galdeto.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.WithDrawListDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawListDTO.DataBean, BaseViewHolder> {

    public WithDrawAdapter(List<WithDrawListDTO.DataBean> data) {
        super(R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawListDTO.DataBean item) {
        // The amount arrives in hundredths and is rounded half-up to two places, so "1.5" gives
        // 0.015 and then 0.02元; an empty amount clears the text.
        if (!ObjectUtils.isEmpty(item.getAmount())) {
            BigDecimal amount = new BigDecimal(item.getAmount());
            BigDecimal divisor = new BigDecimal(100);
            helper.setText(R.id.tv_amount, String.format("%s元", amount.divide(divisor, 2, RoundingMode.HALF_UP).toString()));
        } else {
            helper.setText(R.id.tv_amount, "");
        }
        helper.setText(R.id.tv_time, item.getPayTime())
                .setText(R.id.tv_pay_type, item.getPayType());
        CheckBox cbSelect = helper.getView(R.id.iv_select);
        TextView tvReturnStatus = helper.getView(R.id.return_status);
        // Other status values set neither colors nor checkbox state here.
        switch (item.getStatus()) {
            // Status 0: everything is greyed, and the checkbox is disabled and cleared, so the row
            // cannot be picked.
            case 0:
                helper.setTextColor(R.id.tv_pay_type, 0xffd8d8d8);
                helper.setTextColor(R.id.tv_time, 0xffd8d8d8);
                helper.setTextColor(R.id.tv_amount, 0xffd8d8d8);
                cbSelect.setEnabled(false);
                cbSelect.setChecked(false);
                tvReturnStatus.setSelected(false);
                tvReturnStatus.setText("进行中");
                tvReturnStatus.setTextColor(0xffd8d8d8);
                break;
            // Status 1: normal colors and an enabled checkbox that mirrors the item's selected
            // flag on every bind.
            case 1:
                helper.setTextColor(R.id.tv_pay_type, 0xff333333);
                helper.setTextColor(R.id.tv_time, 0xff8e8e93);
                helper.setTextColor(R.id.tv_amount, 0xff333333);
                cbSelect.setEnabled(true);
                tvReturnStatus.setSelected(true);
                tvReturnStatus.setText("可退款");
                tvReturnStatus.setTextColor(0xff00bc70);
                cbSelect.setChecked(item.isSelected());
        }
        helper.addOnClickListener(R.id.iv_select);
    }
}
