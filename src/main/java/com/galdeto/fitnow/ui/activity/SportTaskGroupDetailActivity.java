/*
 * Shows one task group: it loads the group's details, fills the title and introduction, and lists
 * the group's tasks. The classId and memberTaskId fields, set from the intent before init runs,
 * key the detail request. The loaded DataBean is kept in mSportTaskGroupDetail, and the item click
 * handlers read it to decide what to pass on. Tapping a task's clock-in button opens the task
 * detail page with flags for whether clocking in is allowed and whether the current time falls
 * within today's clock-in window. A TaskClockingInEvent closes this page.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.SportTaskGroupDTO;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.SportTaskAdapter;
import com.galdeto.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ParallaxBack
public class SportTaskGroupDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_task_intro)
    TextView mTvTaskIntro;
    @BindView(R.id.class_task_rv)
    RecyclerView mRvClassTask;
    @Autowired
    String classId;
    @Autowired
    String memberTaskId;
    private SportTaskAdapter mSportTaskAdapter;
    /**
     * Set only by a successful detail response; the clock-in handler dereferences it, so it is
     * expected to be loaded before a task is tapped.
     */
    private SportTaskGroupDTO.DataBean mSportTaskGroupDetail;

    @Override
    protected int initLayout() {
        return R.layout.activity_sport_task_group_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("任务组详情");
        // The request is asynchronous, so creating the adapter after this call still leaves it in
        // place before the response callback uses it.
        getTaskDetail();
        // Starts with no data; the detail response supplies the list through setNewData.
        mSportTaskAdapter = new SportTaskAdapter(null);
        mRvClassTask.setLayoutManager(new LinearLayoutManager(this));
        mRvClassTask.setAdapter(mSportTaskAdapter);
        mSportTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the group's task
                // detail list.
                SportTaskGroupDTO.DataBean.TaskDetailListBean taskDetailListBean = mSportTaskAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_clock_in:
                        //判断 打卡时间 检查时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date currentDate;
                        Date deadlineDate;
                        boolean clockingInAble;
                        // Stays true if any of the dates below fails to parse, so a parse error
                        // lets clocking in through on time grounds and only shows a toast.
                        boolean timeIsOk = true;   //默认是打卡时间
                        // Status 0 means the group can still be clocked in; the adapter receives
                        // the same flag in getTaskDetail.
                        clockingInAble = mSportTaskGroupDetail.getTaskStatus() == 0;
                        try {
                            // Formatting and re-parsing drops the milliseconds, so the current
                            // time compares at whole-second precision.
                            currentDate = sdf.parse(sdf.format(new Date()));
                            Date startDate = sdf.parse(mSportTaskGroupDetail.getAttendanceDate() + " 00:00:00");
                            // The window runs from midnight of the attendance date up to the
                            // deadline time on that date. With deadline 18:00:00, a time of
                            // 17:59:59 gives timeIsOk true, while 18:00:00 or any later day gives
                            // false because the upper bound is exclusive.
                            deadlineDate = sdf.parse(mSportTaskGroupDetail.getAttendanceDate() + " " + mSportTaskGroupDetail.getDeadlineTime());
                            timeIsOk = currentDate.compareTo(startDate) >= 0 && currentDate.compareTo(deadlineDate) < 0;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ToastUtils.show(getApplicationContext(), "打卡时间解析错误");
                        }
                        ARouter.getInstance().build("/main/SportTaskDetailActivity")
                                .withString("classId", classId)
                                .withString("memberTaskId", memberTaskId)
                                .withBoolean("isAttendanceTask", mSportTaskGroupDetail.getAttendanceId().equals(taskDetailListBean.getId()))
                                .withString("mongoDBId", mSportTaskGroupDetail.getMongoDBId())
                                .withString("type", mSportTaskGroupDetail.getType())
                                .withParcelable("task", taskDetailListBean)
                                .withBoolean("clockingInAble", clockingInAble)
                                .withBoolean("timeIsOk", timeIsOk)
                                .navigation();
                        break;
                    case R.id.btn_video:
                        ARouter.getInstance().build("/base/CommonVideoPreviewActivity")
                                .withString("url", taskDetailListBean.getVideoUrl())
                                .navigation();

                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskClockingInEvent event) {
        //打卡成功 返回
        finish();
    }

    /**
     * Fetches the group detail for classId and memberTaskId; the loading dialog is shown here and
     * dismissed in both callbacks.
     */
    private void getTaskDetail() {
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.sportsapp.example/api/fitnow-tools/member/class/run-task-group-detail/" + classId + "/" + memberTaskId, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                SportTaskGroupDTO sportTaskDTO = mGson.fromJson(response.body().toString(), SportTaskGroupDTO.class);
                // The body's code is compared as the string "200"; any other code shows the server
                // message and leaves the list empty.
                if (TextUtils.equals("200", sportTaskDTO.getCode())) {
                    mSportTaskGroupDetail = sportTaskDTO.getData();
                    mTvTaskTitle.setText(mSportTaskGroupDetail.getTaskGroupName());
                    mTvTaskIntro.setText(mSportTaskGroupDetail.getTaskGroupDescription());

                    // Lets the adapter show its clock-in buttons according to the group status,
                    // using the same status-0 rule as the click handler.
                    mSportTaskAdapter.setClockingInAble(mSportTaskGroupDetail.getTaskStatus() == 0);
                    mSportTaskAdapter.setNewData(mSportTaskGroupDetail.getTaskDetailList());
                } else {
                    ToastUtils.show(getApplicationContext(), sportTaskDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only close the dialog; no message is shown and the list stays empty.
                mLoadingDialog.dismiss();
            }
        });
    }
}
