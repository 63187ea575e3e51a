/*
 * Binds the user's classes into item_class_new rows with the class picture, a camp · term · class
 * line, member number and a day progress bar, adding top spacing only above the first row. The
 * status button opens the class detail screen through ARouter, passing the class id and the term's
 * start and end times.
 */
package com.galdeto.fitnow.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.HomeMyClassInfoDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassNewAdapter extends BaseQuickAdapter<HomeMyClassInfoDTO.DataBean, BaseViewHolder> {
    public ClassNewAdapter(List<HomeMyClassInfoDTO.DataBean> data) {
        super(R.layout.item_class_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMyClassInfoDTO.DataBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The margin is set in both branches because rows are recycled: a former first row moved
        // to position 2 must lose its dp_16 margin.
        if (helper.getAdapterPosition() != 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_16);
        }

        Glide.with(mContext).load(item.getClassPic()).into((ImageView) helper.getView(R.id.iv_classpic));
        // Term and class names get 期 and 班 suffixes; the bar's max is total days and its progress
        // is days passed, so 12 of 30 shows "12/30天".
        helper.setText(R.id.tv_classinfo, String.format("%s · %s · %s", item.getCampName(), item.getTermName() + "期", item.getClassName() + "班"))
                .setText(R.id.tv_student_no, item.getMemberClassNumber())
                .setText(R.id.tv_term_progress, item.getClassOverDay() + "/" + item.getClassTotalDay() + "天")
                .setMax(R.id.term_progress_bar, item.getClassTotalDay())
                .setProgress(R.id.term_progress_bar, item.getClassOverDay());
        helper.getView(R.id.btn_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/main/ClassDetailActivity")
                        .withString("classId", item.getClassId())
                        .withString("termStartTime",item.getTermStartTime())
                        .withString("termEndTime",item.getTermEndTime())
                        .navigation();
            }
        });
    }

}
