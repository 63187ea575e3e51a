/*
 * Binds one camp list entry per row into the item_camp layout: Glide loads the header picture into
 * the background view, and the camp name plus the master and member totals fill three text views.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.CampListDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class CampAdapter extends BaseQuickAdapter<CampListDTO.DataBean, BaseViewHolder> {
    public CampAdapter(List<CampListDTO.DataBean> data) {
        super(R.layout.item_camp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampListDTO.DataBean item) {
        Glide.with(mContext).load(item.getCampHeaderPic()).into((ImageView) helper.getView(R.id.iv_bg));
        // Each count gets a fixed suffix, so a master total of 12 shows as "12+教练专业执教".
        helper.setText(R.id.camp_name, item.getCampName())
                .setText(R.id.camp_coach_count, item.getTotalMaster()+"+教练专业执教")
                .setText(R.id.camp_student_count, item.getTotalMember()+"+学员参营");
    }

}
