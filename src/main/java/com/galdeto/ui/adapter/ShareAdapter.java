/*
 * Lays out share targets as label-over-icon cells, sizing each cell to a quarter of the screen
 * width less 24dp.
 */
package com.galdeto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        TextView tvShareItem = helper.getView(R.id.tv_share_item);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvShareItem.getLayoutParams();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Rounds (screen width − 24dp) / 4 to the nearest pixel; on a 1080px screen at density 3.0
        // that is (1080 − 72) / 4 = 252.
        params.width = (int) (((displayMetrics.widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics))) / 4f) + 0.5f);
        tvShareItem.setText(item.getLabel());
        // The icon resource goes above the text at its intrinsic size.
        tvShareItem.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(item.getIcon()), null, null);
    }
}
