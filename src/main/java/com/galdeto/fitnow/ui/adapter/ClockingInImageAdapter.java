/*
 * Shows check-in photo slots, each with its photo loaded from the item's url and its title, and
 * routes photo taps to the adapter's child click listener. getPhotoData checks every slot before
 * serializing the whole list to JSON.
 */
package com.galdeto.fitnow.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.model.ClockingInPhotoBean;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClockingInImageAdapter extends BaseQuickAdapter<ClockingInPhotoBean, BaseViewHolder> {
    public ClockingInImageAdapter(List<ClockingInPhotoBean> data) {
        super(R.layout.item_clocking_in_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockingInPhotoBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getUrl()).into(iv_photo);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.addOnClickListener(R.id.iv_photo);
    }

    /**
     * 获取参数
     */
    public JsonArray getPhotoData() {
        // Each slot needs both a drawable on its bound image view and a non-empty url; the first
        // failing slot shows a toast naming its title, and the method returns null.
        for (int i = 0; i < getData().size(); i++) {
            ClockingInPhotoBean clockingInPhotoBean = getData().get(i);
            ImageView iv_photo = (ImageView) getViewByPosition(i, R.id.iv_photo);
            if (iv_photo.getDrawable() == null || TextUtils.isEmpty(clockingInPhotoBean.getUrl())){
                ToastUtils.show(mContext,"请选择" + clockingInPhotoBean.getTitle());
                return null;
            }
        }
        // Gson serializes the full bean list, so the array holds one object per slot in list
        // order.
        Gson gson = new Gson();
        JsonElement je = gson.toJsonTree(getData());
        return je.getAsJsonArray();
    }

}
