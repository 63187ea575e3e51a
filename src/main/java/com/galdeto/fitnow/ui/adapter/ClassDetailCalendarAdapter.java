/*
 * Binds calendar day cells into item_classdetail_calendar rows, each sized to a seventh of the
 * screen width so seven days fill one screen, with week and day labels whose selected state
 * follows the model.
 */
package com.galdeto.fitnow.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.ClassDetailCalendarModel;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassDetailCalendarAdapter extends BaseQuickAdapter<ClassDetailCalendarModel, BaseViewHolder> {
    public ClassDetailCalendarAdapter(List<ClassDetailCalendarModel> data) {
        super(R.layout.item_classdetail_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailCalendarModel item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        // Width is rounded to the nearest pixel: a 1080 px screen gives 154.29 + 0.5, which the
        // cast truncates to 154.
        lp.width = (int) ((mScreenWidth / 7f) + 0.5f);
        helper.getView(R.id.tv_week).setSelected(item.isSelected());
        helper.getView(R.id.tv_day).setSelected(item.isSelected());
        helper.setText(R.id.tv_week, item.getWeek())
                .setText(R.id.tv_day, item.getNum());
    }
}
