/*
 * Shows one task group's details. init sets up the list with a footer view, shows or hides the
 * start button from isShowTrainning, and calls getData, which fetches the group by taskGroupId and
 * memberTaskId. A reply with code "200" stores detailBean, and initData then fills the header
 * text, the task rows and the footer. The start button reads that same detailBean, so it does
 * nothing until a fetch has succeeded; once it has, it posts a TaskDetailEvent and closes the
 * activities above MainActivity.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.lzy.okgo.model.Response;
import com.galdeto.base.event.TaskDetailEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.TaskDetailDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.TaskDetailAdapter;
import com.galdeto.ui.BaseActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * des:任务详情
 */


@ParallaxBack
public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_start)
    AppCompatButton mBtnStart;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_cal)
    TextView mTvCal;
    @BindView(R.id.tv_modelValue)
    TextView mTvModelValue;
    @BindView(R.id.tv_model_key)
    TextView mTvModelKey;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Both ids come from the launch intent's extras and form the path of the detail request.
     */
    @Autowired
    String taskGroupId;
    @Autowired
    String memberTaskId;
    /**
     * When the extra is missing, the field keeps its default of false and the start button stays
     * hidden.
     */
    @Autowired
    boolean isShowTrainning;


    /**
     * Inflated once in init and added to the adapter as its footer; initData later writes the
     * duration and grade into its views.
     */
    private View footerView;
    private TaskDetailAdapter mTaskDetailAdapter;
    /**
     * Null until a reply with code "200" arrives; the click handler and initData both return early
     * while it is null.
     */
    private TaskDetailDTO.DataBean detailBean;

    @Override
    protected int initLayout() {
        return R.layout.activvity_taskdetail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("任务详情");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new CommonItemDecoration(40, 0, 40, 10));
        footerView = LayoutInflater.from(this).inflate(R.layout.item_taskdetail_footer, null);
        // The adapter starts with no rows; they arrive only after the fetch succeeds.
        mTaskDetailAdapter = new TaskDetailAdapter(null);
        mTaskDetailAdapter.addFooterView(footerView);
        mRv.setAdapter(mTaskDetailAdapter);

        mBtnStart.setVisibility(isShowTrainning ? View.VISIBLE : View.GONE);
        getData();
    }

    @OnClick({R.id.iv_back, R.id.btn_start})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:
                if (detailBean == null) break;
                String tasksource = "";
                int tasktype = -1;
                // The type is the sport page: model key 1 (count) is the stopwatch, 0, and key 2
                // (countdown) the timer, 1. Key 3 maps to type 3 with a fixed running label instead
                // of the group name.
                if ("1".equals(detailBean.getModelKey())) {
                    tasksource = detailBean.getTaskGroupName();
                    tasktype = 0;
                }
                if ("2".equals(detailBean.getModelKey())) {
                    tasksource = detailBean.getTaskGroupName();
                    tasktype = 1;
                }
                if ("3".equals(detailBean.getModelKey())) {
                    tasksource = "跑步任务";
                    tasktype = 3;
                }
                // The event carries 1, the chosen type and label, and the member task id; with any
                // other model key the type stays -1 and the label empty.
                EventBus.getDefault().post(new TaskDetailEvent(1, tasktype, tasksource, memberTaskId));
                // Finishes the activities on top of MainActivity and keeps MainActivity itself
                // open.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
        }
    }

    private void initData() {
        if (detailBean == null) return;

        // A missing or empty task list leaves the adapter's current rows as they are.
        if (detailBean.getTaskList() != null && detailBean.getTaskList().size() > 0) {
            mTaskDetailAdapter.setNewData(detailBean.getTaskList());
        }

        // Cal must be a decimal string here, because BigDecimal accepts nothing else.
        if (!ObjectUtils.isEmpty(detailBean.getCal())) {
            // Cal shows as a whole number rounded half up. For example, "120.00" shows as "120"
            // and "120.5" as "121".
            BigDecimal cal = new BigDecimal(detailBean.getCal());
            mTvCal.setText(cal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        }
        mTvName.setText(detailBean.getTaskGroupName());
        mTvContent.setText("");
        mTvTime.setText(detailBean.getTime());
        mTvModelValue.setText(detailBean.getModelValue());
        // Only keys 1, 2 and 3 set a label (count, countdown and kilometres); any other key leaves
        // the layout's text.
        if ("1".equals(detailBean.getModelKey())) {
            mTvModelKey.setText("计次");
        }
        if ("2".equals(detailBean.getModelKey())) {
            mTvModelKey.setText("倒计时");
        }
        if ("3".equals(detailBean.getModelKey())) {
            mTvModelKey.setText("记公里");
        }
        // Duration is in seconds and is formatted as a GMT time of day, so no zone offset is
        // added. For example, 3725 becomes 3725000 ms and "01:02:05". The first colon then becomes
        // the hour mark, the remaining one the minute mark, and the second mark is appended. A
        // value of 86400 or more wraps round, because HH is the hour of the day.
        if (!ObjectUtils.isEmpty(detailBean.getDuration())) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String timeStr = formatter.format(Long.parseLong(detailBean.getDuration()) * 1000L);
            timeStr = timeStr.replaceFirst(":", "时").replace(":", "分");
            ((TextView) footerView.findViewById(R.id.tv_time)).setText(timeStr + "秒");
        }
        ((TextView) footerView.findViewById(R.id.tv_grade)).setText(detailBean.getNum());
    }

    private void getData() {
        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/home/task/group/info/" + taskGroupId + "/" + memberTaskId, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                TaskDetailDTO taskDetailDTO = mGson.fromJson(response.body().toString(), TaskDetailDTO.class);
                // Any code other than "200" leaves the screen with its layout defaults.
                if ("200".equals(taskDetailDTO.getCode())) {
                    detailBean = taskDetailDTO.getData();
                    initData();
                }
            }

            @Override
            public void onError(Throwable exception) {

            }
        });
    }
}
