/*
 * Shows the terms of one camp in a RecyclerView, filtered by a term status, and opens a term's
 * detail only through a WeChat mini-program popup. newInstance stores campId and status in the
 * arguments, and onCreate reads them back into fields. init sets up the list and then calls
 * getCampTerm. getCampTerm fetches the list and switches the load layout to an empty, success or
 * failed state. The loaded list is kept in campTermData so the click handler can look up a term by
 * position. On success the host is cast to CampTermListActivity to receive the camp name and
 * brief, so the fragment must be hosted by that activity.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.CampTermDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.activity.CampTermListActivity;
import com.galdeto.fitnow.ui.adapter.CampTermAdapter;
import com.galdeto.ui.BaseLoadFragment;
import com.galdeto.ui.popup.WxApplietPupup;

import java.util.ArrayList;
import java.util.List;

public class CampTermFragment extends BaseLoadFragment {
    private CampTermAdapter mCampTermAdapter;
    RecyclerView mRv;

    private int status;
    private String campId;

    private WxApplietPupup mWxApplietPupup;
    /**
     * Replaced by each successful load with the same list the adapter shows, so a click position
     * indexes the term that was tapped.
     */
    private List<CampTermDTO.DataBean.CampTermData> campTermData = new ArrayList<>();

    /**
     * onCreate reads both values back from the arguments Bundle.
     */
    public static CampTermFragment newInstance(String campId, int status) {

        CampTermFragment fragment = new CampTermFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("campId", campId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the status defaults to 0.
            status =  bundle.getInt("status");
            campId = bundle.getString("campId");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_load_recycer_view;
    }

    @Override
    protected int getLoadLayoutContainer() {
        return R.id.load_container;
    }

    @Override
    public int getLoadLayoutBackgroundColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void init(Bundle bundle) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        // Only the last of the four offsets is nonzero, and it is set to the dp_16 dimension in
        // pixels.
        mRv.addItemDecoration(new CommonItemDecoration(0,0,0, getResources().getDimensionPixelSize(R.dimen.dp_16)));

        // The adapter starts empty and getCampTerm fills it.
        mCampTermAdapter = new CampTermAdapter(null);

        mCampTermAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                mWxApplietPupup= new WxApplietPupup(getActivity(), "班级信息仅在小程序中开放", new WxApplietPupup.OnButtonClickedListener() {
                    @Override
                    public void onClicked() {
                        // Runs when the popup button is pressed. The position was captured when
                        // the list item was clicked.
                        CampTermDTO.DataBean.CampTermData term = campTermData.get(position);
                        // For example, termId 12 gives
                        // "/fitnow/pages/campDetail/campDetail?isAssess=0&termId=12".
                        String path = "/fitnow/pages/campDetail/campDetail?isAssess=0" + "&termId=" + term.getTermId();
                        turnToWXApplets(path);
                    }
                });
                mWxApplietPupup.setPopupGravity(Gravity.CENTER);

                mWxApplietPupup.showPopupWindow();
            }
        });

        mRv.setAdapter(mCampTermAdapter);

        getCampTerm();
    }

    private void getCampTerm() {

        HttpParams httpParams = new HttpParams();
        // Sent as the termStatus query parameter, so the server returns only terms with this
        // status.
        httpParams.put("termStatus", status);
        // The loading state is shown before the request starts, and every callback path below
        // replaces it with one of the empty, success or failed states.
        showLoadingStatus();
        mHttpRequestManager.get("https://api.app.example/api/fitnow-tools/home/camp/term/info/list/" + campId, httpParams, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CampTermDTO campTermDTO = mGson.fromJson(response.body(), CampTermDTO.class);

                // The code is compared as the string "200". Any other code, or missing data, is
                // treated as a failed load.
                if ("200".equals(campTermDTO.getCode()) && campTermDTO.getData() != null) {
                    campTermData = campTermDTO.getData().getCampTermList();
                    // An empty or null list shows the empty state, but it is still passed to the
                    // adapter below.
                    if (campTermData == null || campTermData.size() == 0) {
                        showEmptyStatus();
                    } else {
                        showLoadSuccessStatus();
                    }

                    mCampTermAdapter.setNewData(campTermData);

                    ((CampTermListActivity)getActivity()).updateCampIntro(campTermDTO.getData().getCampName(), campTermDTO.getData().getCampBrief());

                } else {
                    showLoadFailedStatus();
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoadFailedStatus();
            }
        });
    }

}
