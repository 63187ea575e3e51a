/*
 * Renders the recorded laps of the timer and stopwatch screen. Each row shows the lap count label
 * and the recorded value, with nulls passed through StringUtil.replaceNull, in a fixed text
 * colour.
 */
package com.galdeto.fitnow.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.TimerAndStopWatchItemData;
import com.galdeto.base.util.StringUtil;
import com.galdeto.fitnow.R;

import java.util.List;

public class TimerAndStopWatchAdapter extends BaseQuickAdapter<TimerAndStopWatchItemData, BaseViewHolder> {

    public TimerAndStopWatchAdapter(List<TimerAndStopWatchItemData> dt) {
        super(R.layout.item_stopwatch, dt);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimerAndStopWatchItemData item) {
        helper.setText(R.id.tv_times, String.format("计次 %s", StringUtil.replaceNull(item.getTimes())))
                .setText(R.id.tv_value, StringUtil.replaceNull(item.getValueString()));
        helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_333333))
                .setTextColor(R.id.tv_value, mContext.getResources().getColor(R.color.color_333333));

        // Visibility of first_line depends on whether the row sits at adapter position 0. Both
        // branches set it because holders are recycled between positions and would otherwise keep
        // a stale state.
        if (helper.getAdapterPosition() == 0){
            helper.setGone(R.id.first_line, true);
        }
        else {
            helper.setGone(R.id.first_line, false);
        }
    }
}
