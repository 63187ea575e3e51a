/*
 * Binds one run-history record to each list row. It picks an icon and label from the record's
 * type, rounds the distance, formats the duration as elapsed time, and copies pace and creation
 * time unchanged. RefreshLoadAdapter receives the context, row layout and initial list, and calls
 * convert for each row it binds.
 */
package com.galdeto.fitnow.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.RunHistoryDTO;
import com.galdeto.base.widget.refreshload.RefreshLoadAdapter;
import com.galdeto.fitnow.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class RunHistoryAdapter extends RefreshLoadAdapter<RunHistoryDTO.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * This is a clock pattern, but fed a millisecond count with the zone fixed to GMT+0 it renders
     * an elapsed duration, so 3725000 ms shows as 01:02:05.
     */
    private SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss");

    public RunHistoryAdapter(Context context, List<RunHistoryDTO.DataBean.RecordsBean> dt) {
        super(context, R.layout.item_run_history, dt);
        // Without GMT+0 the device's zone offset would be added to every displayed duration.
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    protected void convert(BaseViewHolder holder, RunHistoryDTO.DataBean.RecordsBean item) {
        ImageView typeImg = holder.getView(R.id.iv_type);
        TextView typeText = holder.getView(R.id.tv_type);
        // Type 1 gets the indoor-run icon and type 2 the outdoor-run icon, each with its matching
        // label text.
        switch (item.getType()) {
            case 1:
                typeImg.setImageResource(R.drawable.ic_indoor_run_item_history);
                typeText.setText("室内跑");
                break;
            case 2:
                typeImg.setImageResource(R.drawable.ic_outdoor_run_item_history);
                typeText.setText("室外跑");
                break;
        }

        // Distance is rounded half-up to two decimals and printed without an exponent, so 3.456
        // shows 3.46. Duration arrives as a string of seconds and is multiplied by 1000 for the
        // formatter, so "90" shows 00:01:30.
        holder.setText(R.id.tv_distance, new BigDecimal(item.getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
                .setText(R.id.tv_duration, spf.format(Long.parseLong(item.getDuration()) * 1000))
                .setText(R.id.tv_average_pace, item.getPace())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
