/*
 * Fills a comparison table of body measurements. Each row shows the current value from its
 * BodyInfoBean, the matching starting value from startBodyData with a kg or cm unit, and an arrow
 * showing whether the value fell or rose. The row's title text decides which of five measurements
 * it is. Until setStartBodyData supplies starting data, every starting value is the string "0".
 * Rows alternate between grey and white backgrounds.
 */
package com.galdeto.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.BodyInfoBean;
import com.galdeto.base.model.requestmodel.ComparisonPhotoDTO;

import java.util.List;

public class CompareBodyInfoAdapter extends BaseQuickAdapter<BodyInfoBean,BaseViewHolder> {
    /**
     * Starting measurements that every row is compared against. It is never null: the constructor
     * fills it and setStartBodyData ignores null.
     */
    private ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean startBodyData = new ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean();
    public CompareBodyInfoAdapter(@Nullable List<BodyInfoBean> data) {
        super(R.layout.item_compare_body,data);
        // With these "0" defaults, any positive current value compares as higher. The up arrow
        // therefore shows until real starting data is set.
        startBodyData.setBustLine("0");
        startBodyData.setHeight("0");
        startBodyData.setHipLine("0");
        startBodyData.setWaistLine("0");
        startBodyData.setWeight("0");
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyInfoBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        // Even adapter positions get grey and odd ones white. Both branches set a colour, so a
        // recycled view is always repainted.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.itemView.setBackgroundColor(0xfff7f7f7);
        }else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        ImageView iv = helper.getView(R.id.iv_compare);
        // Made visible again on each bind, because an equal comparison hides the arrow and this
        // view may be reused for a row that needs it.
        iv.setVisibility(View.VISIBLE);
        // Rows are matched by title text. A title other than these five leaves the values and
        // the arrow's image untouched.
        switch (item.getTitle()){
            case "体重":
                helper.setText(R.id.tv_current_data, item.getValue() + "kg");
                helper.setText(R.id.tv_start_data, startBodyData.getWeight() + "kg");
                //判断升降
                try {
                    // Down arrow when the current value is below the start, up when above, hidden
                    // when equal; e.g. start 60 and current 58.5 gives down. A null or unparseable
                    // value throws, the exception is swallowed, and the arrow keeps its image.
                    double start = Double.valueOf(startBodyData.getWeight());
                    double current = Double.valueOf(item.getValue());
                    if (start > current) {
                        iv.setImageResource(R.drawable.ic_compare_down);
                    } else if (start < current) {
                        iv.setImageResource(R.drawable.ic_compare_up);
                    }else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
            // Bust row: the same comparison as the weight row, against getBustLine, shown in
            // centimetres.
            case "胸围":
                helper.setText(R.id.tv_current_data, item.getValue() + "cm");
                helper.setText(R.id.tv_start_data, startBodyData.getBustLine() + "cm");
                //判断升降
                try {
                    double start = Double.valueOf(startBodyData.getBustLine());
                    double current = Double.valueOf(item.getValue());
                    if (start > current) {
                        iv.setImageResource(R.drawable.ic_compare_down);
                    } else if (start < current) {
                        iv.setImageResource(R.drawable.ic_compare_up);
                    }else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
            // Waist row: the same comparison, against getWaistLine.
            case "腰围":
                helper.setText(R.id.tv_current_data, item.getValue() + "cm");
                helper.setText(R.id.tv_start_data, startBodyData.getWaistLine() + "cm");
                //判断升降
                try {
                    double start = Double.valueOf(startBodyData.getWaistLine());
                    double current = Double.valueOf(item.getValue());
                    if (start > current) {
                        iv.setImageResource(R.drawable.ic_compare_down);
                    } else if (start < current) {
                        iv.setImageResource(R.drawable.ic_compare_up);
                    }else {
                       iv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
            // Hip row: the same comparison, against getHipLine.
            case "臀围":
                helper.setText(R.id.tv_current_data, item.getValue() + "cm");
                helper.setText(R.id.tv_start_data, startBodyData.getHipLine() + "cm");
                //判断升降
                try {
                    double start = Double.valueOf(startBodyData.getHipLine());
                    double current = Double.valueOf(item.getValue());
                    if (start > current) {
                        iv.setImageResource(R.drawable.ic_compare_down);
                    } else if (start < current) {
                        iv.setImageResource(R.drawable.ic_compare_up);
                    }else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
            // Height row: compares against getHeight. For example, start 170 and current 170 hides
            // the arrow.
            case "身高":
                helper.setText(R.id.tv_current_data, item.getValue() + "cm");
                helper.setText(R.id.tv_start_data, startBodyData.getHeight() + "cm");
                //判断升降
                try {
                    double start = Double.valueOf(startBodyData.getHeight());
                    double current = Double.valueOf(item.getValue());
                    if (start > current) {
                        iv.setImageResource(R.drawable.ic_compare_down);
                    } else if (start < current) {
                        iv.setImageResource(R.drawable.ic_compare_up);
                    }else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
    /**
     * Replaces the starting values and rebinds every row, so the start column and arrows reflect
     * the new data. A null argument keeps the current data and triggers no refresh.
     */
    public void setStartBodyData(ComparisonPhotoDTO.DataBean.MemberSelfCheckDataListBean data) {
        if (data==null){
            return;
        }
        this.startBodyData = data;
        notifyDataSetChanged();
    }
}
