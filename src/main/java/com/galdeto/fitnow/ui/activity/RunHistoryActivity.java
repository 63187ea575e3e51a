/*
 * Lists the user's past runs page by page from a remote service, with pull-to-refresh and
 * load-more. Tapping a record opens the matching result screen. Every load goes through getData,
 * which sets the reply to update the indicator that request used: the loading dialog for the first
 * load, the list footer for load-more, and the refresh header for refresh. Records replace the
 * list on first load and on refresh, and are appended on load-more.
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
import com.galdeto.base.model.requestmodel.RunHistoryDTO;
import com.galdeto.base.widget.refreshload.RefreshRecyclerView;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.RunHistoryAdapter;
import com.galdeto.ui.BaseActivity;

@ParallaxBack
public class RunHistoryActivity extends BaseActivity {

    // Bound by RunHistoryActivity_ViewBinding
    TextView mTvTitle;
    RefreshRecyclerView mRvSports;
    // 请求类型，1获取初始页面数据
    // 2加载更多
    // 3刷新
    private int requestType;
    // 每页size
    private int size = 10;
    private RunHistoryAdapter mRunHistoryAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_run_history;
    }


    @Override
    protected void init() {

        mTvTitle.setText("运动历史");
        mRvSports.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no items; records arrive only through getData's replies.
        mRunHistoryAdapter = new RunHistoryAdapter(this, null);
        mRvSports.setAdapter(mRunHistoryAdapter);

        // The adapter shows this view while its list is empty, for example before the first reply
        // or when the server returns no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_commonempty, null);
        mRunHistoryAdapter.setEmptyView(emptyView);

        mRunHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the indoor result screen and type 2 the outdoor one; any other type
                // does nothing. Both routes pass the record's mongoDBId and set isFromHistory to
                // true.
                RunHistoryDTO.DataBean.RecordsBean recordsBean = mRunHistoryAdapter.getData().get(position);
                switch (recordsBean.getType()) {
                    case 1:
                        ARouter.getInstance()
                                .build("/step/InDoorRunFinishActivity")
                                .withBoolean("isFromHistory", true)
                                .withString("mongoDBId", recordsBean.getMongoDBId())
                                .navigation();
                        break;
                    case 2:
                        ARouter.getInstance()
                                .build("/trajectory/OurDoorRunFinishActivity")
                                .withBoolean("isFromHistory", true)
                                .withString("mongoDBId", recordsBean.getMongoDBId())
                                .navigation();
                        break;

                }
            }
        });

        mRvSports.setRefreshEnable(true);
        // Kept equal to the size sent as a request parameter.
        mRunHistoryAdapter.setPageSize(size);
        mRvSports.setRefreshLoadListener(new RefreshRecyclerView.RefreshLoadListener() {
            @Override
            public void upLoad() {
                // getData keeps the requestType of each request, so its reply is handled by the
                // kind of request that sent it.
                requestType = 2;
                int offset = mRunHistoryAdapter.getData().size();
                // For example, 20 loaded records with size 10 give ceil(2.0) + 1, which requests
                // page 3.
                int page = (int) Math.ceil((float) offset / size) + 1;
                getData(page);

            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and its reply replaces the whole list.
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


    private void getData(int page) {

        final int type = requestType;
        HttpParams params = new HttpParams();
        // Pages are numbered from 1, as initData and refresh both request current 1.
        params.put("current", page);
        params.put("size", size);
        if (requestType == 1) {
            // Only the initial load shows the blocking dialog; load-more and refresh rely on the
            // list's own indicators.
            mLoadingDialog.show();
        }
        mHttpRequestManager.get("https://api.sports-service.example/api/fitnow-tools/running/get/sport/info/list", params, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                RunHistoryDTO runHistoryDTO = mGson.fromJson(response.body(), RunHistoryDTO.class);

                // The result code is compared as a string. Any other code shows the server message
                // and resets the request's indicator as an error does.
                if ("200".equals(runHistoryDTO.getCode())) {
                    switch (type) {
                        case 1:
                            mLoadingDialog.dismiss();
                            // setNewData replaces the list, so a first load drops anything shown
                            // before.
                            mRunHistoryAdapter.setNewData(runHistoryDTO.getData().getRecords());
                            break;
                        case 2:
                            // addData appends at the end, which is why upLoad derives the next
                            // page number from the current item count.
                            mRunHistoryAdapter.addData(runHistoryDTO.getData().getRecords());
                            break;
                        case 3:
                            mRvSports.refreshCompleted();
                            // The refresh header is closed before the new records replace the
                            // list.
                            mRunHistoryAdapter.setNewData(runHistoryDTO.getData().getRecords());
                            break;
                    }

                } else {
                    ToastUtils.show(getApplicationContext(), runHistoryDTO.getMsg());
                    if (type == 1) mLoadingDialog.dismiss();
                    if (type == 2) mRvSports.loadFailed();
                    if (type == 3) mRvSports.refreshCompleted();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
                ToastUtils.show(getApplicationContext(), throwable.getMessage());
                // Each type closes only the indicator its own request opened.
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


    /**
     * Wired to the back icon by RunHistoryActivity_ViewBinding.
     */
    void onClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }

}
