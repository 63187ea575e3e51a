/*
 * Binds the user's classes into item_class rows: class and badge images, the class name, a
 * dot-joined info line, a circular day progress, and a status label with an optional button chosen
 * from the task finish status. Tapping the button opens the class detail screen through ARouter
 * with the row's class id.
 */
package com.galdeto.fitnow.ui.adapter;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.HomeMyClassInfoDTO;
import com.galdeto.base.widget.CircleProgress;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<HomeMyClassInfoDTO.DataBean, BaseViewHolder> {
    public ClassAdapter(List<HomeMyClassInfoDTO.DataBean> data) {
        super(R.layout.item_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMyClassInfoDTO.DataBean item) {
        Glide.with(mContext).load(item.getClassPic()).into((ImageView) helper.getView(R.id.iv_classpic));
        Glide.with(mContext).load(item.getClassBadgePic()).into((ImageView) helper.getView(R.id.iv_classbadge));
        // The info line joins camp name, grade, term name and class id with middle dots, so "X",
        // "L1", "3" and "1001" give "X·L1·3·1001".
        helper.setText(R.id.tv_name, item.getClassName())
                .setText(R.id.tv_info, String.format("%s·%s·%s·%s", item.getCampName(), item.getCampGrade(), item.getTermName(), item.getClassId()));
        TextView tvStatus = helper.getView(R.id.tv_status);
        AppCompatButton btnStatus = helper.getView(R.id.btn_status);
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled button opens the class it currently shows.
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/main/ClassDetailActivity")
                        .withString("classId", item.getClassId())
                        .navigation();
            }
        });
        CircleProgress circleProgress = helper.getView(R.id.circleprogress);
        // The widget receives days passed first and total days second.
        circleProgress.setParams(item.getClassOverDay(), item.getClassTotalDay());
        // Only -2, -1, 0 and 2 are handled. Case 0 shows and relabels the button and sets its
        // background, and the others hide it. Other values change neither view.
        switch (item.getTaskFinishStatus()) {
            case - 2://假期
                tvStatus.setText("休息日");
                btnStatus.setVisibility(View.GONE);
                break;
            case - 1://请假
                tvStatus.setText("请假中");
                btnStatus.setVisibility(View.GONE);
                break;
            // Only this pending check-in state (今日待打卡) makes the button visible, with the text 去打卡
            // and the go-punch background.
            case 0://待打卡
                tvStatus.setText("今日待打卡");
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setText("去打卡");
                btnStatus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_home_gopunch));
                break;
            case 2://已完成
                tvStatus.setText("已完成");
                btnStatus.setVisibility(View.GONE);
                break;
        }
    }

}
