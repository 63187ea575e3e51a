/*
 * Renders one camp-term record per row: a status label coloured by its text, the term picture, a
 * term and class heading, the member's class number and the term's date range. Only rows with the
 * graduated status stay enabled, and a disabled item view takes no clicks. CampHistoryTypeAdapter
 * nests this adapter and opens a popup on those clicks. A divider line separates rows and is
 * hidden under the last one.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.CampHistorryDTO;

import java.util.List;

public class CampHistoryAdapter extends BaseQuickAdapter<CampHistorryDTO.DataBean.Record, BaseViewHolder> {
    public CampHistoryAdapter(@Nullable List<CampHistorryDTO.DataBean.Record> data) {
        super(R.layout.item_camp_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampHistorryDTO.DataBean.Record item) {
        TextView tvStudentStatus = helper.getView(R.id.tv_student_status);
        tvStudentStatus.setText(item.getMemberStatus());
        // Matched on the exact status text. Any status other than the two listed gets the grey
        // default colour and a disabled row.
        switch (item.getMemberStatus()) {
            case "已毕业":
                helper.setTextColor(R.id.tv_student_status, 0xff00bc70);
                helper.itemView.setEnabled(true);
                break;
            case "进行中":
                helper.setTextColor(R.id.tv_student_status, 0xffe6933e);
                helper.itemView.setEnabled(false);
                break;
            default:
                helper.setTextColor(R.id.tv_student_status, 0xff8e8e93);
                helper.itemView.setEnabled(false);
                break;
        }
        Glide.with(mContext).load(item.getTermPic()).into((ImageView) helper.getView(R.id.iv_camp));
        // The heading is the term name plus the term suffix, a dot, then the class name plus the
        // class suffix. For example, term 3 and class 5 give "3期 · 5班".
        helper.setText(R.id.tv_term_class, item.getTermName() + "期 · " + item.getClassName() + "班")
                .setText(R.id.tv_student_no, item.getMemberClassNumber())
                .setText(R.id.tv_camp_term_time, item.getTermStartTime() + "--" + item.getTermEndTime());
        // setGone(id, true) shows the divider and false removes it, so only the final record in
        // the list has no line beneath it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
    }

}
