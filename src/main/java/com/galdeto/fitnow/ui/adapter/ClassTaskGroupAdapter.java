/*
 * Binds each class task group into an item_task_group row, showing the group name and a status
 * label whose text and color come from the integer status.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.ClassTaskGroupDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassTaskGroupAdapter extends BaseQuickAdapter<ClassTaskGroupDTO.DataBean, BaseViewHolder> {
    public ClassTaskGroupAdapter(List<ClassTaskGroupDTO.DataBean> data) {
        super(R.layout.item_task_group, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTaskGroupDTO.DataBean item) {
        helper.setText(R.id.task_group_name, item.getTaskGroupName());
        TextView status = helper.getView(R.id.task_group_status);

        // Codes 0 to 6 map to not checked in, under review, success, failure, rest, delay and
        // leave; 1, 4, 5 and 6 share one color, and any other code leaves the label as the row
        // last had it.
        switch (item.getStatus()) {
            case 0:
                // Colors are literal ARGB ints whose 0xff prefix makes them fully opaque.
                status.setTextColor(0xff8e8e93);
                status.setText("未打卡");
                break;
            case 1:
                status.setTextColor(0xffe6933e);
                status.setText("审核中");
                break;
            case 2:
                status.setTextColor(0xff00bc70);
                status.setText("打卡成功");
                break;
            case 3:
                status.setTextColor(0xffe92828);
                status.setText("打卡失败");
                break;
            case 4:
                status.setTextColor(0xffe6933e);
                status.setText("休息");
                break;
            case 5:
                status.setTextColor(0xffe6933e);
                status.setText("延时");
                break;
            case 6:
                status.setTextColor(0xffe6933e);
                status.setText("请假");
                break;
        }
    }
}
