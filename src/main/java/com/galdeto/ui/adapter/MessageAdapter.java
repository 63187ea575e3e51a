/*
 * Lists messages, showing the title, creation time and detail text from each model. Every row gets
 * the same point icon, whatever the message contains.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.MessageDTO;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageDTO.DataBean, BaseViewHolder> {
    public MessageAdapter(@Nullable List<MessageDTO.DataBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDTO.DataBean item) {
        // The icon comes from app resources on every bind, not from the item.
        helper.setImageDrawable(R.id.iv_type, mContext.getResources().getDrawable(R.drawable.ic_point));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getCreateTime())
                .setText(R.id.tv_content, item.getDetail());
    }

}
