/*
 * Lists timer and stopwatch laps in item_stopwatch rows, labelling each with its lap count and its
 * millisecond value formatted by one shared formatter.
 */
package com.galdeto.fitnow.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.TimerAndStopWatchItemData;
import com.galdeto.fitnow.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class CommonHistoryAdapter extends BaseQuickAdapter<TimerAndStopWatchItemData, BaseViewHolder> {
    /**
     * Set to GMT+0 in the constructor so a duration formats as elapsed time: 83456 ms shows as
     * 01:23.456, and hours are not in the pattern.
     */
    SimpleDateFormat spf=new SimpleDateFormat("mm:ss.SSS");

    public CommonHistoryAdapter(List<TimerAndStopWatchItemData> data) {
        super(R.layout.item_stopwatch, data);
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    protected void convert(BaseViewHolder helper, TimerAndStopWatchItemData item) {
        helper.setText(R.id.tv_times, String.format("计次%s", item.getTimes()))
                .setText(R.id.tv_value, String.format(spf.format(item.getValueMills())));
    }
}
