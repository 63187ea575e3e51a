/*
 * Binds diet attachment rows: each item's key is looked up in SPUtils' shared preferences, and a
 * non-empty stored string is loaded as an image while an empty one shows the rl_fubu view instead.
 * Tapping the title opens that stored path in the common image preview screen.
 */
package com.galdeto.fitnow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.ClassDetailDietDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class ClassDetailDietAdapter extends BaseQuickAdapter<ClassDetailDietDTO.DataBean.AttachUrlBean, BaseViewHolder> {
    public ClassDetailDietAdapter(List<ClassDetailDietDTO.DataBean.AttachUrlBean> data) {
        super(R.layout.item_classdetail_diet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailDietDTO.DataBean.AttachUrlBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is read again at tap time, so a path saved after binding is
                // still opened, and a tap does nothing while it is empty.
                if (!ObjectUtils.isEmpty(SPUtils.getInstance().getString(item.getKey())))
                    ARouter.getInstance()
                            .build("/base/CommonImgPreviewActivity")
                            .withString("filePath", SPUtils.getInstance().getString(item.getKey()))
                            .navigation();
            }
        });
        // Both branches set the visibility of both views, so a recycled row never keeps the
        // previous item's state.
        if (!ObjectUtils.isEmpty(SPUtils.getInstance().getString(item.getKey()))) {
            helper.getView(R.id.rl_fubu).setVisibility(View.GONE);
            helper.getView(R.id.iv_fubu).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(SPUtils.getInstance().getString(item.getKey())).into((ImageView) helper.getView(R.id.iv_fubu));
        } else {
            helper.getView(R.id.rl_fubu).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_fubu).setVisibility(View.GONE);
        }
    }
}
