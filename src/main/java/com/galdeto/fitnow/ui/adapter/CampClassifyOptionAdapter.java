/*
 * Lists the same classification entries as the classification adapter, but in the option layout,
 * binding only each entry's classify name; the cover, instruction and teaching period are not read
 * here.
 */
package com.galdeto.fitnow.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.model.requestmodel.CampClassificationDTO;
import com.galdeto.fitnow.R;

import java.util.List;

public class CampClassifyOptionAdapter extends BaseQuickAdapter<CampClassificationDTO.DataBean, BaseViewHolder> {
    public CampClassifyOptionAdapter(List<CampClassificationDTO.DataBean> data) {
        super(R.layout.item_camp_classification_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampClassificationDTO.DataBean item) {
        helper.setText(R.id.camp_classification_name, item.getClassifyName());
    }

}
