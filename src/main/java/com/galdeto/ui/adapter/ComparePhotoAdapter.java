/*
 * Pairs each current check-in photo with the starting photo of the same title in one row. The
 * current photo always loads from the item. The start image is cleared first, then filled from the
 * list given to setStartPhoto if a title matches.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.ClockingInPhotoBean;
import com.galdeto.base.model.requestmodel.ComparisonPhotoDTO;

import java.util.List;

public class ComparePhotoAdapter extends BaseQuickAdapter<ClockingInPhotoBean, BaseViewHolder> {
    /**
     * Null until setStartPhoto is called. While it is null or empty, every row's start image stays
     * blank.
     */
    private List<ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean.UrlBean> startPhoto;

    public ComparePhotoAdapter(@Nullable List<ClockingInPhotoBean> data) {
        super(R.layout.item_compare_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockingInPhotoBean item) {
        ImageView ivStart = helper.getView(R.id.iv_start_photo);
        ImageView ivCurrent = helper.getView(R.id.iv_current_photo);
        Glide.with(mContext).load(item.getUrl()).into(ivCurrent);
        //设置初期
        Glide.with(mContext).clear(ivStart);
        // The clear above runs before this early return, so a recycled row never keeps a start
        // photo from an earlier binding.
        if (startPhoto == null || startPhoto.size()<=0){
            return;
        }
        // The first entry whose non-null title equals the item's title wins. With no match, the
        // start image stays cleared.
        for (ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean.UrlBean urlBean : startPhoto) {
            if (urlBean.getTitle()!=null&& urlBean.getTitle().equals(item.getTitle())){
                Glide.with(mContext).load(urlBean.getUrl()).into(ivStart);
                break;
            }
        }
    }

    /**
     * Swaps in the list reference and rebinds all rows so start photos are matched again.
     */
    public void setStartPhoto(List<ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean.UrlBean> photo) {
        this.startPhoto = photo;
        notifyDataSetChanged();
    }
}
