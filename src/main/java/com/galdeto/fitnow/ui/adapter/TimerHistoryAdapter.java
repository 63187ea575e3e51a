/*
 * Shows each saved timer record with its type name, an icon chosen by type id, the elapsed
 * duration and the start time.
 */
package com.galdeto.fitnow.ui.adapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.TimerHistoryDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class TimerHistoryAdapter extends BaseQuickAdapter<TimerHistoryDTO.DataBean.MemberTimerRecordsBean, BaseViewHolder> {

    public TimerHistoryAdapter(List<TimerHistoryDTO.DataBean.MemberTimerRecordsBean> dt) {
        super(R.layout.item_timerhistory, dt);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimerHistoryDTO.DataBean.MemberTimerRecordsBean item) {
        helper.setText(R.id.tv_name, item.getType());
        // Type id "1" gets the ic_jici icon; any other id, including null, gets ic_daojishi.
        helper.setImageDrawable(R.id.iv_icon,
                "1".equals(item.getTypeId()) ?
                mContext.getResources().getDrawable(R.drawable.ic_jici) :
                mContext.getResources().getDrawable(R.drawable.ic_daojishi));
        // Duration is parsed as milliseconds and shown by millis2FitTimeSpan. A precision of 5
        // lets it use up to five units, from days down to milliseconds, so 61000 reads as one
        // minute and one second.
        helper.setText(R.id.tv_time, ConvertUtils.millis2FitTimeSpan(Long.parseLong(item.getDuration()), 5));
        helper.setText(R.id.tv_finishtime, String.format("开始时间：%s", item.getCreateTime()));
    }
}
