/*
 * Binds camp term entries into item_camp_term rows with picture, name and count of opened classes,
 * then styles the row from the term's status code. The status switch sets the row background, the
 * hot icon's visibility and the colored status label together.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.CampTermDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class CampTermAdapter extends BaseQuickAdapter<CampTermDTO.DataBean.CampTermData, BaseViewHolder> {
    public CampTermAdapter(List<CampTermDTO.DataBean.CampTermData> data) {
        super(R.layout.item_camp_term, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampTermDTO.DataBean.CampTermData item) {
        Glide.with(mContext).load(item.getTermPic()).into((ImageView) helper.getView(R.id.term_image));
        // The class count is wrapped in fixed text, so 4 classes reads "已开班4个".
        helper.setText(R.id.term_name, item.getTermName())
                .setText(R.id.term_class_count, "已开班"+item.getClassNum()+"个");
        int status = item.getStatus();
        // Statuses 1 and 2 share the enrolling style (招生中), 3 is in progress (进行中) and is the only
        // one that shows the hot icon, and 5 is ended (已结束); any other value leaves all three
        // views as the row last had them.
        switch (status){
            case 1:
            case 2:
                helper.itemView.setBackgroundResource(R.drawable.btn_fefaf4_round_8dp);
                helper.setGone(R.id.hot_icon,false);
                helper.setText(R.id.term_status, "招生中");
                helper.setTextColor(R.id.term_status,mContext.getResources().getColor(R.color.color_e6933e));
                break;
            case 3:
                helper.itemView.setBackgroundResource(R.drawable.btn_f4fefa_round_8dp);
                helper.setGone(R.id.hot_icon,true);
                helper.setText(R.id.term_status, "进行中");
                helper.setTextColor(R.id.term_status,mContext.getResources().getColor(R.color.theme_color));
                break;
            case 5:
                helper.itemView.setBackgroundResource(R.drawable.btn_efefef_round_8dp);
                helper.setGone(R.id.hot_icon,false);
                helper.setText(R.id.term_status, "已结束");
                helper.setTextColor(R.id.term_status,mContext.getResources().getColor(R.color.color_8e8e93));
                break;
        }
    }

}
