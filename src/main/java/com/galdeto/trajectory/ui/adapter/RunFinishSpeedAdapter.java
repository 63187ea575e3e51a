/*
 * Fills one finish-screen row per kilometre split with the split number, its time as minutes and
 * seconds, a fastest tag, and a bar whose filled share follows the item's weight.
 */
package com.galdeto.trajectory.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.model.RunFinishSpeedVo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class RunFinishSpeedAdapter extends BaseQuickAdapter<RunFinishSpeedVo, BaseViewHolder> {

    SimpleDateFormat spf = new SimpleDateFormat("mm:ss");

    public RunFinishSpeedAdapter(List<RunFinishSpeedVo> data) {
        super(R.layout.item_runfinish, data);
        // Formatting in GMT+0 keeps a millisecond count from being shifted by the device's time
        // zone, so 65000 shows 01:05.
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    protected void convert(BaseViewHolder helper, RunFinishSpeedVo item) {
        // The km string is parsed and truncated, so "3.7" shows as 3.
        helper.setText(R.id.tv_name, String.valueOf((int)Double.parseDouble(item.getKm())))
                .setText(R.id.tv_usedtime, spf.format(item.getUsedTime()));

        LinearLayout ll_left = helper.getView(R.id.ll_left);
        LinearLayout ll_right = helper.getView(R.id.ll_right);

        if (item.isFast()) {
            helper.setText(R.id.tv_tip, "最快");
            ll_left.setBackground(mContext.getDrawable(R.drawable.shape_runfinish_gradient_top));
        } else {
            helper.setText(R.id.tv_tip, "");
            ll_left.setBackgroundResource(R.color.theme_color);
        }
        double leftWeight = item.getWeight();
        // Only the left share is raised to a 0.2 floor; the right uses the raw weight, so a weight
        // of 0.1 gives layout weights 0.2 and 0.9.
        if (leftWeight < 0.2)
            leftWeight = 0.2;
        double rightWeight = 1 - item.getWeight();
        ll_left.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) leftWeight));
        ll_right.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) rightWeight));
    }

}
