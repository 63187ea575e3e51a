/*
 * Shows each task-detail entry as a name, a description and a thumbnail, and opens a preview of
 * the task material when the thumbnail is tapped. A type of "2" sends the material URL to a video
 * preview route, and any other non-empty type sends it to an image preview route. ARouter resolves
 * both targets by path string, not by class, so the paths must match the registered routes.
 */
package com.galdeto.fitnow.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.TaskDetailDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class TaskDetailAdapter extends BaseQuickAdapter<TaskDetailDTO.DataBean.TaskListBean, BaseViewHolder> {

    public TaskDetailAdapter(List<TaskDetailDTO.DataBean.TaskListBean> dt) {
        super(R.layout.item_taskdetail, dt);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskDetailDTO.DataBean.TaskListBean item) {
        // Formatting with %s turns a null task name into the text "null" rather than throwing.
        helper.setText(R.id.tv_name, String.format("%s", item.getTaskName()))
                .setText(R.id.tv_description, item.getTaskDescription());

        // The placeholder drawable shows until the thumbnail arrives, including while a recycled
        // row waits for its new image.
        Glide.with(mContext).
                load(item.getThumbUrl())
                .placeholder(mContext.getResources().getDrawable(R.drawable.ic_taskdetail_tmp))
                .into(((ImageView) helper.getView(R.id.iv)));

        // Each bind sets a fresh listener that replaces the one left by the row's previous item,
        // so a tap always uses the item currently shown.
        helper.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty type opens nothing.
                if(!ObjectUtils.isEmpty(item.getType())){
                    if("2".equals(item.getType())) {
                        // Both previews take the same material URL, but under different extra
                        // keys: "url" for video and "filePath" for images.
                        ARouter.getInstance()
                                .build("/base/CommonVideoPreviewActivity")
                                .withString("url", item.getMaterialUrl())
                                .navigation();
                    }else{
                        ARouter.getInstance().build("/base/CommonImgPreviewActivity")
                                .withString("filePath", item.getMaterialUrl())
                                .navigation();
                    }

                }
            }
        });
    }
}
