/*
 * Binds camp classification entries into item_camp_classification rows: Glide loads each cover
 * image into the background view, then the classify name, entry instruction and teaching period
 * are shown as given, with no formatting.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.CampClassificationDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class CampClassificationAdapter extends BaseQuickAdapter<CampClassificationDTO.DataBean, BaseViewHolder> {
    public CampClassificationAdapter(List<CampClassificationDTO.DataBean> data) {
        super(R.layout.item_camp_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampClassificationDTO.DataBean item) {
        // Each bind starts a new Glide load into the same view, which replaces any request still
        // pending for that recycled row.
        Glide.with(mContext).load(item.getCoverImage()).into((ImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.camp_classification_name, item.getClassifyName())
                .setText(R.id.camp_intro, item.getEnterInstruction())
                .setText(R.id.camp_training_content, item.getTeachingPeriod());
    }

}
