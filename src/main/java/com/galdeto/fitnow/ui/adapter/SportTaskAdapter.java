/*
 * Fills each sport-task row with a thumbnail loaded through Glide, the task name, minutes, an
 * amount with a unit chosen by type, and a type label. One adapter-wide flag decides the clock-in
 * button text for every row; the host sets it through setClockingInAble. Taps on the clock-in and
 * video buttons reach the host through the child click ids registered on each bind.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.SportTaskGroupDTO.DataBean.TaskDetailListBean;
import com.galdeto.fitnow.R;

import java.util.List;

public class SportTaskAdapter extends BaseQuickAdapter<TaskDetailListBean, BaseViewHolder> {

    /**
     * Shared by all rows. The setter does not refresh the list, so rows already shown keep their
     * button text until they are bound again.
     */
    private boolean clockingInAble;

    public SportTaskAdapter(List<TaskDetailListBean> data) {
        super(R.layout.item_sport_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailListBean item) {
        Glide.with(mContext).load(item.getThumbUrl()).into(((ImageView) helper.getView(R.id.iv_video)));
        // Type 2 appends "km" and type 1 the count unit; any other type leaves the amount bare.
        // For example, amount 5 with type 2 shows "5km".
        String textCount = "";
        if (item.getType() == 2){
            textCount = "km";
        }
        else if (item.getType() == 1){
            textCount = "次";
        }

        helper.setText(R.id.tv_task_name, item.getName())
                .setText(R.id.tv_task_time, item.getDuration() + "min")
                .setText(R.id.tv_task_count, item.getExerciseAmount() + textCount)
                .setText(R.id.tv_task_type, item.getTypeText());

        if (clockingInAble) {
            helper.setText(R.id.btn_clock_in, "立即打卡");
        } else {
            helper.setText(R.id.btn_clock_in, "查看详情");
        }
        // Registering both child ids lets the adapter's item-child click listener report taps on
        // either button together with the row position.
        helper.addOnClickListener(R.id.btn_clock_in);
        helper.addOnClickListener(R.id.btn_video);
    }

    public boolean isClockingInAble() {
        return clockingInAble;
    }

    public void setClockingInAble(boolean clockingInAble) {
        this.clockingInAble = clockingInAble;
    }
}
