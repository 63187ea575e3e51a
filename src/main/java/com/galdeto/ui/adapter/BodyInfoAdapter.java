/*
 * Binds each body-measurement model to one item_bodyinfo row. Glide loads the model's drawable
 * into the icon, and the name, unit and value go into text views. Every row is enabled except the
 * one at the final adapter position.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.BodyInfoModel;

import java.util.List;

public class BodyInfoAdapter extends BaseQuickAdapter<BodyInfoModel, BaseViewHolder> {
    public BodyInfoAdapter(@Nullable List<BodyInfoModel> data) {
        super(R.layout.item_bodyinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyInfoModel item) {
        Glide.with(mContext).load(item.getDrawable()).into(((ImageView) helper.getView(R.id.iv_icon)));
        // A null or empty value shows as "0" instead of a blank field.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_value, TextUtils.isEmpty(item.getValue()) ? "0" : item.getValue());
        // Enabled state is set on every bind. A recycled view that once held the last row is
        // therefore enabled again when it shows another row.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.itemView.setEnabled(false);
        } else {
            helper.itemView.setEnabled(true);
        }
    }

}
