/*
 * Binds one balance-change record per row: a formatted amount, the change type, a camp·term·class
 * caption and the creation time, all taken directly from the item's getters.
 */
package com.galdeto.ui.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.WithDrawResultDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WithDrawResultDTO.DataBean.BalanceChangeListBean, BaseViewHolder> {

    public WalletAdapter(List<WithDrawResultDTO.DataBean.BalanceChangeListBean> data) {
        super(R.layout.item_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawResultDTO.DataBean.BalanceChangeListBean item) {
        // The amount string is in hundredths of a yuan and is cleared when empty. For example,
        // "12345" becomes "123.45元" and "5" becomes "0.05元". A non-numeric string throws
        // NumberFormatException.
        if (!ObjectUtils.isEmpty(item.getAmount())) {
            // BigDecimal keeps the division exact before rounding to two places, so no binary
            // floating-point error reaches the text.
            BigDecimal amount = new BigDecimal(item.getAmount());
            BigDecimal divisor = new BigDecimal(100);
            helper.setText(R.id.tv_amount, String.format("%s元", amount.divide(divisor, 2, RoundingMode.HALF_UP).toString()));
        } else {
            helper.setText(R.id.tv_amount, "");
        }
        // The caption joins camp, term and class with middle dots and the 期 and 班 suffixes, so
        // camp A, term 3, class 2 reads A·3期·2班; a null part prints as null.
        helper.setText(R.id.tv_name, item.getBalanceChangeTypeText())
                .setText(R.id.tv_classname, String.format("%s·%s期·%s班", item.getCampName(), item.getTermName(), item.getClassName()))
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
