/*
 * Lists count history records in pages of size items. init sets up the adapter, the empty view and
 * the refresh listener, then loads page 1 behind a loading dialog. Pull-to-refresh reloads page 1
 * and replaces the rows, while load-more asks for the next page and appends it. requestType is set
 * just before each getData call, and getData copies it into a final local, so each callback ends
 * the matching indicator (dialog, load-more or refresh) even if a later request changes the field.
 * Tapping a row opens the common history screen for that record.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.TimesCountHistoryDTO;
import com.galdeto.base.widget.refreshload.RefreshRecyclerView;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.TimesCountHistoryAdapter;
import com.galdeto.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * des: 计次历史
 */

@ParallaxBack
public class TimesCountHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sports_rv)
    RefreshRecyclerView mRvSports;

    /**
     * Sent as size on every request and given to the adapter; upLoad derives the next page number
     * from it.
     */
    private int size = 10;

    private TimesCountHistoryAdapter mTimesCountHistoryAdapter;

    /**
     * 1 means first load with dialog, 2 means load more, 3 means pull refresh. getData keeps the
     * value of each request for its callbacks.
     */
    private int requestType;

    @Override
    protected void init() {
        mTvTitle.setText("运动历史");
        mRvSports.setLayoutManager(new LinearLayoutManager(this));
        mTimesCountHistoryAdapter = new TimesCountHistoryAdapter(this, null);
        mRvSports.setAdapter(mTimesCountHistoryAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_commonempty, null);
        mTimesCountHistoryAdapter.setEmptyView(emptyView);

        mTimesCountHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the common history screen with type 1 and isFromHistory true, passing the
                // tapped record's mongoDBId.
                TimesCountHistoryDTO.DataBean.RecordsBean recordsBean = mTimesCountHistoryAdapter.getData().get(position);
                ARouter.getInstance().build("/main/CommonHistoryActivity")
                        .withBoolean("isFromHistory", true)
                        .withInt("type", 1)
                        .withString("mongoDBId", recordsBean.getMongoDBId())
                        .navigation();
            }
        });

        mRvSports.setRefreshEnable(true);
        mTimesCountHistoryAdapter.setPageSize(size);
        mRvSports.setRefreshLoadListener(new RefreshRecyclerView.RefreshLoadListener() {
            @Override
            public void upLoad() {
                requestType = 2;
                // The next page is the number of pages already held plus one. For example, 10 rows
                // with size 10 give ceil(1.0) + 1 = 2, and an empty list gives ceil(0) + 1 = 1.
                int page = (int) Math.ceil((mTimesCountHistoryAdapter.getData().size() + 0.0f) / size) + 1;
                getData(page);
            }

            @Override
            public void onRefresh() {
                requestType = 3;
                getData(1);
            }
        });
        initData();
    }

    private void initData() {
        requestType = 1;
        getData(1);
    }

    @OnClick({R.id.iv_back})
    void onClicked(View view){
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    private void getData(int pageIndex) {
        // Captured here so the callbacks use this request's type, not whatever requestType holds
        // when the reply arrives.
        final int type = requestType;
        HttpParams params = new HttpParams();
        params.put("current", pageIndex);
        params.put("size", size);

        // Only the first load shows the dialog; refresh and load-more use the list's own
        // indicators.
        if (requestType == 1) mLoadingDialog.show();

        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/timer/get/timer/list",
                params, new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TimesCountHistoryDTO timesCountHistoryDTO = mGson.fromJson(response.body(), TimesCountHistoryDTO.class);
                        if ("200".equals(timesCountHistoryDTO.getCode())) {
                            // Types 1 and 3 replace the rows, type 2 appends them; type 3 also
                            // ends the pull-refresh spinner.
                            switch (type) {
                                case 1:
                                    mLoadingDialog.dismiss();
                                    mTimesCountHistoryAdapter.setNewData(timesCountHistoryDTO.getData().getRecords());
                                    break;
                                case 2:
                                    mTimesCountHistoryAdapter.addData(timesCountHistoryDTO.getData().getRecords());
                                    break;
                                case 3:
                                    mRvSports.refreshCompleted();
                                    mTimesCountHistoryAdapter.setNewData(timesCountHistoryDTO.getData().getRecords());
                                    break;
                            }
                        } else {
                            // On a code other than "200", the server message is toasted and only
                            // the indicator for this request's type is ended; the rows are left
                            // unchanged.
                            ToastUtils.show(getApplicationContext(), timesCountHistoryDTO.getMsg());
                            if (type == 1) mLoadingDialog.dismiss();
                            if (type == 2) mRvSports.loadFailed();
                            if (type == 3) mRvSports.refreshCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Log.e("", "");
                        // A network failure ends the matching indicator without touching the rows.
                        switch (type) {
                            case 1:
                                mLoadingDialog.dismiss();
                                break;
                            case 2:
                                mRvSports.loadFailed();
                                break;
                            case 3:
                                mRvSports.refreshCompleted();
                                break;
                        }
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_times_count_history;
    }
}
