/*
 * Binds each count-history record to a row showing its count, its duration as hours, minutes and
 * seconds, and its creation time, inside a RefreshLoadAdapter list.
 */
package com.galdeto.fitnow.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.TimesCountHistoryDTO;
import com.galdeto.base.widget.refreshload.RefreshLoadAdapter;
import com.galdeto.fitnow.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class TimesCountHistoryAdapter extends RefreshLoadAdapter<TimesCountHistoryDTO.DataBean.RecordsBean, BaseViewHolder> {

    private SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss");

    public TimesCountHistoryAdapter(Context context, List<TimesCountHistoryDTO.DataBean.RecordsBean> dt) {
        super(context, R.layout.item_times_count_history, dt);
        // GMT+0 keeps the formatter from adding the device's zone offset, so the pattern reads as
        // elapsed time.
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    protected void convert(BaseViewHolder holder, TimesCountHistoryDTO.DataBean.RecordsBean item) {


        // Duration arrives as a string of seconds and is scaled to milliseconds before formatting,
        // so "75" shows 00:01:15.
        holder.setText(R.id.tv_count, item.getNum())
                .setText(R.id.tv_duration, spf.format(Long.parseLong(item.getDuration()) * 1000))
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
