/*
 * Lists refund records with the title, amount in yuan, payment time and a status label. The
 * label's text and colour are chosen from the record's refund status code.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.RefundHistoryDTO;

import java.math.BigDecimal;
import java.util.List;

public class RefundHistoryAdapter extends BaseQuickAdapter<RefundHistoryDTO.DataBean, BaseViewHolder> {
    public RefundHistoryAdapter(@Nullable List<RefundHistoryDTO.DataBean> data) {
        super(R.layout.item_refundhistory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundHistoryDTO.DataBean item) {
        // Divides the fee by 100 and shows it with two decimals; for example, 2599 gives "25.99".
        String money = new BigDecimal(item.getRefundFee()).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_money,String.format("%s元",money))
                .setText(R.id.tv_time,item.getPayTime());
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Codes "0" and "1" both show the processing label. A code not listed leaves the status
        // text and colour as the recycled view last had them.
        switch (item.getRefundStatus()){
            case "-99":
                tvStatus.setText("退款失败");
                tvStatus.setTextColor(0xffe92828);
                break;
            case "0":
                tvStatus.setText("处理中");
                tvStatus.setTextColor(0xffe6933e);
                break;
            case "1":
                tvStatus.setText("处理中");
                tvStatus.setTextColor(0xffe6933e);
                break;
            case "2":
                tvStatus.setText("退款成功");
                tvStatus.setTextColor(0xff8e8e93);
                break;
        }
    }

}
