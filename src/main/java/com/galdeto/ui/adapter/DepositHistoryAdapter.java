/*
 * Lists deposit payments. Each row shows the camp, term and class joined on one line, plus a
 * title, the amount in yuan and the payment time.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.DepositHistoryDTO;

import java.math.BigDecimal;
import java.util.List;

public class DepositHistoryAdapter extends BaseQuickAdapter<DepositHistoryDTO.DataBean, BaseViewHolder> {
    public DepositHistoryAdapter(@Nullable List<DepositHistoryDTO.DataBean> data) {
        super(R.layout.item_deposit_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositHistoryDTO.DataBean item) {
        // Divides the amount by 100 and fixes it to two decimals; for example, 12345 gives
        // "123.45" and 500 gives "5.00". Dividing by 100 is exact, so setScale only pads digits
        // here.
        String money = new BigDecimal(item.getDepositAmount()).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // Reads as camp·term期·class班; for example, camp A, term 3 and class 5 give "A·3期·5班".
        helper.setText(R.id.tv_class_name, item.getCampName()
                + "·"
                + item.getTermName()
                + "期·"
                + item.getClassName()
                + "班")
                .setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_money, String.format("%s元", money))
                .setText(R.id.tv_time,item.getPayTime());
    }

}
