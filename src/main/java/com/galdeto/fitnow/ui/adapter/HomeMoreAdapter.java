/*
 * Binds camp entries into item_home_more rows: Glide loads the header picture, and the member
 * total, slogan, camp name and grade text fill four text views.
 */
package com.galdeto.fitnow.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.HomeCampDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class HomeMoreAdapter extends BaseQuickAdapter<HomeCampDTO.DataBean, BaseViewHolder> {
    public HomeMoreAdapter(List<HomeCampDTO.DataBean> data) {
        super(R.layout.item_home_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCampDTO.DataBean item) {
        Glide.with(mContext).load(item.getCampHeaderPic()).into((ImageView) helper.getView(R.id.iv_bg));
        // The total goes through %s, so 250 members reads "250人报名".
        helper.setText(R.id.tv_num, String.format("%s人报名", item.getTotalMember()))
                .setText(R.id.tv_slogan, item.getCampSlogan())
                .setText(R.id.tv_campname, item.getCampName())
                .setText(R.id.tv_level, item.getCampGradeText());
    }

}
