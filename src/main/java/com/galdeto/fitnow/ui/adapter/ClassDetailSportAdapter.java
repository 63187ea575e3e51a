/*
 * Binds class detail task groups into item_classdetail_complete rows, choosing from each group's
 * type and status strings whether a training layout or a start label is visible, and marking
 * groups with status "2" as done. Only type "2" with status "0" gets a click, which opens the task
 * detail screen with the group and member task ids.
 */
package com.galdeto.fitnow.ui.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.ClassDetailSportDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassDetailSportAdapter extends BaseQuickAdapter<ClassDetailSportDTO.DataBean, BaseViewHolder> {
    public static final int TYPE_COMPLETE = 1;
    public static final int TYPE_UNCOMPLETE = 2;

    public ClassDetailSportAdapter(List<ClassDetailSportDTO.DataBean> data) {
        super(R.layout.item_classdetail_complete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailSportDTO.DataBean item) {
        // The done marker, the training layout and the start view are hidden first, and a reused
        // row's click handler is dropped. The marker is shown only for status "2".
        helper.setVisible(R.id.iv_status, false);
        // setVisible uses INVISIBLE when false, so hidden views still keep their space in the
        // layout.
        helper.setVisible(R.id.ll_training, false);
        helper.setVisible(R.id.tv_start, false);
        helper.getView(R.id.tv_start).setOnClickListener(null);
        if(item.getTaskGroupStatus().equals("2")){
            helper.setVisible(R.id.iv_status, true);
        }
        // Types "1" and "3" show the training layout while status is "0" and otherwise the type
        // text, so type "1" with status "2" shows the done marker plus its type text.
        if (item.getTaskGroupType().equals("1") || item.getTaskGroupType().equals("3")) {
            if (item.getTaskGroupStatus().equals("0")) {
                helper.setVisible(R.id.ll_training, true);
            } else {
                helper.setVisible(R.id.tv_start, true);
                helper.setText(R.id.tv_start, item.getTaskGroupTypeText());
            }
        } else if (item.getTaskGroupStatus().equals("0")) {
            if (item.getTaskGroupType().equals("2")) {
                helper.setVisible(R.id.tv_start, true);
                helper.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/main/TaskDetailActivity")
                                .withString("taskGroupId", item.getTaskGroupId())
                                .withString("memberTaskId",item.getMemberTaskId())
                                .navigation();
                    }
                });
            } else {
                helper.setVisible(R.id.tv_start, true);
                helper.setText(R.id.tv_start, item.getTaskGroupTypeText());
            }
        } else {
            // Every non-"0" status for types other than "1" and "3" shows the type text with no
            // click.
            helper.setVisible(R.id.tv_start, true);
            helper.setText(R.id.tv_start, item.getTaskGroupTypeText());
        }
        helper.setText(R.id.tv_name, item.getTaskGroupName());
    }

}
