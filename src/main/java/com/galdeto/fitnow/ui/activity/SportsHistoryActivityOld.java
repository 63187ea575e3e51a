/*
 * Shows either the running history or the timer history in one list, chosen by the isRun flag from
 * the intent. Both adapters are created and given click handlers in init, but only the adapter
 * that matches isRun is fetched into and attached to the RecyclerView once the list request
 * returns. The running history opens the indoor or outdoor run result page according to the
 * record's type id. The timer history opens the common history page with either a mongoDBId or a
 * historyId key. Both responses are parsed as TimerHistoryDTO, and only the first data entry's
 * records are shown.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.TimerHistoryDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.RunHistoryAdapter;
import com.galdeto.fitnow.ui.adapter.TimerHistoryAdapter;
import com.galdeto.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

@ParallaxBack
public class SportsHistoryActivityOld extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRv;
    /**
     * Decides the title, the endpoint and which adapter fills the list, and is read only after the
     * intent has been injected.
     */
    @Autowired
    boolean isRun;

    private RunHistoryAdapter mRunHistoryAdapter;

    private TimerHistoryAdapter mTimerHistoryAdapter;

    /**
     * A single shared empty layout, given to whichever adapter gets an empty response.
     */
    private View emptyView;

    @Override
    protected int initLayout() {
        return R.layout.activity_sportshistory;
    }

    @Override
    protected void init() {

        mTvTitle.setText(isRun ? "跑步历史" : "计时历史");
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_commonempty, null);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10-unit offset on the last side argument of each item, separating the history
        // cards.
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, 10));
        // The context is passed along with a null list; data arrives through setNewData.
        mRunHistoryAdapter = new RunHistoryAdapter(this, null);
        mRunHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //1 室内 2 户外
                TimerHistoryDTO.DataBean.MemberRunningRecordsBean bean = (TimerHistoryDTO.DataBean.MemberRunningRecordsBean) adapter.getData().get(position);
                // Only the exact string "1" counts as indoor, so "2", null or any other id opens
                // the outdoor page.
                if (TextUtils.equals("1", bean.getTypeId())) {
                    //进入室内跑步完成页面
                    ARouter.getInstance().build("/step/InDoorRunFinishActivity")
                            .withString("historyId", bean.getId())
                            .withBoolean("isFromHistory", true)
                            .navigation();

                } else {
                    //进入户外跑步完成页面
                    ARouter.getInstance().build("/trajectory/OurDoorRunFinishActivity")
                            .withString("historyId", bean.getId())
                            .withBoolean("isFromHistory", true)
                            .navigation();

                }

            }
        });
        mTimerHistoryAdapter = new TimerHistoryAdapter(null);
        mTimerHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入计时历史页面
                TimerHistoryDTO.DataBean.MemberTimerRecordsBean bean = (TimerHistoryDTO.DataBean.MemberTimerRecordsBean) adapter.getData().get(position);
                // Both branches open the same page: type 1 (typeId "1") looks the record up by
                // mongoDBId, type 2 (anything else) by historyId.
                if (TextUtils.equals(bean.getTypeId(), "1")) {
                    ARouter.getInstance().build("/main/CommonHistoryActivity")
                            .withBoolean("isFromHistory", true)
                            .withString("mongoDBId", bean.getId())
                            .withInt("type", 1)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/CommonHistoryActivity")
                            .withBoolean("isFromHistory", true)
                            .withString("historyId", bean.getId())
                            .withInt("type", 2)
                            .navigation();
                }
            }
        });
        // Runs last, so both adapters and their listeners exist before either callback can attach
        // one.
        getData();
    }


    /**
     * 获取跑步或计时历史数据
     */
    private void getData() {
        // Only one of the two histories is requested per page launch, and which one depends on
        // isRun.
        if (isRun) {
            mHttpRequestManager.get("https://api.sportsapp.example/api/fitnow-tools/personal/running/list", new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    TimerHistoryDTO timerHistoryDTO = mGson.fromJson(response.body().toString(), TimerHistoryDTO.class);
                    if (TextUtils.equals("200", timerHistoryDTO.getCode())) {
                        // A null or empty data array shows the empty view, while records come only
                        // from the first element. For example, data of
                        // [{memberRunningRecords:[a,b]}] shows a and b.
                        if (timerHistoryDTO.getData() == null || timerHistoryDTO.getData().size() <= 0) {
                            mRunHistoryAdapter.setEmptyView(emptyView);
                        } else {
                            // The records are copied into a new ArrayList before they are handed
                            // to the adapter, while the timer branch passes its list directly.
                            mRunHistoryAdapter.setNewData(new ArrayList<>(timerHistoryDTO.getData().get(0).getMemberRunningRecords()));
                        }
                        // The adapter is attached only on a 200 response, so a failed code or a
                        // network error leaves the RecyclerView without an adapter.
                        mRv.setAdapter(mRunHistoryAdapter);
                    } else {
                        ToastUtils.show(getApplicationContext(), timerHistoryDTO.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network failures are logged with an empty tag and message and show nothing
                    // to the user.
                    Log.e("", "");
                }
            });
        } else {
            mHttpRequestManager.get("https://api.sportsapp.example/api/fitnow-tools/personal/timer/list", new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    TimerHistoryDTO timerHistoryDTO = mGson.fromJson(response.body().toString(), TimerHistoryDTO.class);
                    if (TextUtils.equals("200", timerHistoryDTO.getCode())) {

                        if (timerHistoryDTO.getData() == null || timerHistoryDTO.getData().size() <= 0) {
                            mTimerHistoryAdapter.setEmptyView(emptyView);
                        } else {
                            mTimerHistoryAdapter.setNewData(timerHistoryDTO.getData().get(0).getMemberTimerRecords());
                        }

                        // As in the running branch, the list stays blank until a 200 response
                        // arrives.
                        mRv.setAdapter(mTimerHistoryAdapter);
                    } else {
                        ToastUtils.show(getApplicationContext(), timerHistoryDTO.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("", "");
                }
            });
        }
    }


    /**
     * Back closes the page; no other view is routed here.
     */
    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
