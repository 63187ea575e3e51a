/*
 * Shows camp groups. Each row is titled with the camp name and holds a nested vertical list of
 * that camp's term records, bound by CampHistoryAdapter. Clicking a record fills one shared
 * GraduatePopup with that record and shows it.
 */
package com.galdeto.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeto.base.R;
import com.galdeto.base.model.requestmodel.CampHistorryDTO;
import com.galdeto.ui.popup.GraduatePopup;

import java.util.List;

public class CampHistoryTypeAdapter extends BaseQuickAdapter<CampHistorryDTO.DataBean, BaseViewHolder> {
    /**
     * Created on the first record click in any group, then reused for every later click across all
     * groups.
     */
    private GraduatePopup mGraduatePupup;

    public CampHistoryTypeAdapter(@Nullable List<CampHistorryDTO.DataBean> data) {
        super(R.layout.item_camp_history_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CampHistorryDTO.DataBean item) {
        RecyclerView rvCampTerm = helper.getView(R.id.rv_camp_term);
        // A new layout manager and child adapter are built on every bind, because the nested
        // RecyclerView may be recycled from a row that showed another group.
        rvCampTerm.setLayoutManager(new LinearLayoutManager(mContext));
        final CampHistoryAdapter campHistoryAdapter = new CampHistoryAdapter(item.getRecordList());
        rvCampTerm.setAdapter(campHistoryAdapter);
        campHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mGraduatePupup==null){
                    mGraduatePupup = new GraduatePopup(mContext);
                }
                // position indexes the captured group's record list, which is the same list the
                // child adapter was built from.
                mGraduatePupup.setData(item.getRecordList().get(position));
                mGraduatePupup.showPopupWindow();
            }
        });
        helper.setText(R.id.tv_camp_type, item.getCampName());
    }

}
