/*
 * Screen that details one sport task. It reads the task parcel from the intent, fills the text
 * views and the video player from it, and chooses the action button's label from the injected
 * flags. In onClicked, the same flags, the task's type and runType decide whether the button opens
 * a clock-in screen or a history screen. The player pauses, resumes and is released along with the
 * activity, and a TaskClockingInEvent closes the screen.
 */
package com.galdeto.fitnow.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.requestmodel.SportTaskGroupDTO;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields from classId to runType are package-visible so the generated Autowired injector can
 * write them from intent extras.
 */
@ParallaxBack
public class SportTaskDetailActivity extends BaseActivity {

    TextView mTvTitle;
    ImageView mIvVideo;
    TextView mTvTaskType;
    TextView mTvTaskName;
    TextView mTvSportDuration;
    TextView mTvSportCount;
    TextView mTvActionPoint;
    StandardGSYVideoPlayer videoPlayer;
    TextView btnStart;
    String classId;
    String memberTaskId;
    String mongoDBId;
    /**
     * Decides which action the start button takes: when true it starts a clock-in, when false it
     * opens history.
     */
    boolean clockingInAble;
    /**
     * Checked only when clockingInAble is true; a false value stops the clock-in with a toast.
     */
    boolean timeIsOk;
    boolean isAttendanceTask;
    /**
     * For a type 2 task in the history path, "1" opens the indoor run record and "2" the outdoor
     * one; any other value opens nothing.
     */
    String runType;

    private OrientationUtils orientationUtils;
    private SportTaskGroupDTO.DataBean.TaskDetailListBean task;


    @Override
    protected int initLayout() {
        return R.layout.activity_sport_task_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("任务详解");
        // If the "task" extra is missing, task stays null and both updateView and the start and
        // video clicks return early.
        task = getIntent().getParcelableExtra("task");

        updateView();
    }

    private void updateView() {
        if (task == null)
            return;
        // Type 2 shows a distance in km, type 1 a cycle count, and any other type an empty line.
        // For example, type 2 with amount 5 shows "目标跑步距离：5km".
        String targetAmountText = "";
        if (task.getType() == 2) {
            targetAmountText = "目标跑步距离：" + task.getExerciseAmount() + "km";
        } else if (task.getType() == 1) {
            targetAmountText = "目标循环次数：" + task.getExerciseAmount() + "次";
        }
        Glide.with(this).load(task.getThumbUrl()).into(mIvVideo);
        mTvTaskType.setText(task.getTypeText());
        mTvTaskName.setText(task.getName());
        mTvSportDuration.setText("目标运动时长：" + task.getDuration() + "分钟");
        mTvSportCount.setText(targetAmountText);
        mTvActionPoint.setText(task.getPoint());

        // A separate ImageView is built as the player's thumbnail. It loads an image from the
        // video URL with a fixed suffix appended and is cropped to fill.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(String.format("%s?vframe/jpg/offset/7/w/480/h/360", task.getVideoUrl())).into(imageView);

        videoPlayer.setThumbImageView(imageView);
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置返回按键功能
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.setUp(task.getVideoUrl(), true, "");

        // clockingInAble is checked first, so an attendance task that can still be clocked in
        // shows the training label. The button is hidden only when neither flag is set.
        if (clockingInAble) {
            btnStart.setText("开始训练");
        } else if (isAttendanceTask) {
            btnStart.setText("查看记录");
        } else {
            btnStart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the player with the activity stops playback while the screen is in
        // the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY video player, not only this one. The null check is needed because
        // updateView returns before creating orientationUtils when task is null.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                if (task == null)
                    return;
                // Clock-in path: the time check must pass first. Then type 1 routes to
                // SportClockInActivity and type 2 to RunClockInActivity, both with the same six
                // extras; other types do nothing.
                if (clockingInAble) {
                    if (!timeIsOk) {
                        ToastUtils.show(getApplicationContext(), "打卡时间不对");
                        return;
                    }
                    switch (task.getType()) {
                        case 1:
                            ARouter.getInstance().build("/main/SportClockInActivity")
                                    .withString("classId", classId)
                                    .withString("taskId", task.getId())
                                    .withString("memberTaskId", memberTaskId)
                                    .withString("name", task.getName())
                                    .withString("duration", task.getDuration())
                                    .withString("exerciseAmount", task.getExerciseAmount())
                                    .navigation();
                            break;
                        case 2:
                            ARouter.getInstance().build("/main/RunClockInActivity")
                                    .withString("classId", classId)
                                    .withString("taskId", task.getId())
                                    .withString("memberTaskId", memberTaskId)
                                    .withString("name", task.getName())
                                    .withString("duration", task.getDuration())
                                    .withString("exerciseAmount", task.getExerciseAmount())
                                    .navigation();
                            break;
                    }
                } else {
                    // History path: type 1 opens CommonHistoryActivity by mongoDBId, and type 2 is
                    // split again by runType; other types do nothing.
                    switch (task.getType()) {
                        case 1:
                            ARouter.getInstance().build("/main/CommonHistoryActivity")
                                    .withBoolean("isFromHistory", true)
                                    .withInt("type", 1)
                                    .withString("mongoDBId", mongoDBId)
                                    .withString("name", task.getName())
                                    .withString("duration", task.getDuration())
                                    .withString("exerciseAmount", task.getExerciseAmount())
                                    .navigation();
                            break;
                        case 2:
                            switch (runType) {
                                case "1":
                                    ARouter.getInstance().build("/step/InDoorRunFinishActivity")
                                            .withBoolean("isFromHistory", true)
                                            .withString("mongoDBId", mongoDBId)
                                            .withString("name", task.getName())
                                            .withString("duration", task.getDuration())
                                            .withString("exerciseAmount", task.getExerciseAmount())
                                            .navigation();
                                    break;
                                case "2":
                                    ARouter.getInstance().build("/trajectory/OurDoorRunFinishActivity")
                                            .withBoolean("isFromHistory", true)
                                            .withString("mongoDBId", mongoDBId)
                                            .withString("name", task.getName())
                                            .withString("duration", task.getDuration())
                                            .withString("exerciseAmount", task.getExerciseAmount())
                                            .navigation();
                                    break;
                            }
                            break;
                    }
                }
                break;
            case R.id.btn_start_video:
                if (task == null)
                    return;
                // Opens the full video preview with the task's video URL.
                ARouter.getInstance().build("/base/CommonVideoPreviewActivity").withString("url", task.getVideoUrl()).navigation();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //只要任务完成，则关闭此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskClockingInEvent taskClockingInEvent) {
        // Because the subscription is on the MAIN thread mode, finish is called on the UI thread
        // whenever a task clock-in is reported.
        finish();
    }
}
