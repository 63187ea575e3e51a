/*
 * Runs an indoor running session screen. It binds and starts StepService, whose callback passes
 * running step totals to generateData, which derives distance at 0.70 m per step, the displayed
 * kilometers and the average pace. A Handler ticks every 100 ms while not paused: it adds elapsed
 * time minus any paused span, refreshes the clock, lets soundSpeek decide whether to announce
 * progress, and passes the displayed texts to sendRunInfo. Pause and continue stop and restart
 * that tick chain and toggle the service's pause flag, and settings events re-read stored
 * preferences. Completing the progress button unbinds and stops the service, then hands totals,
 * photo paths and start time to the finish screen.
 */
package com.galdeto.step.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.event.SpeekDistanceChangeEvent;
import com.galdeto.base.event.SpeekIntervalChangeEvent;
import com.galdeto.base.event.SpeekPaceChangeEvent;
import com.galdeto.base.event.SpeekTimeChangeEvent;
import com.galdeto.base.event.VoiceSwitchEvent;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.galdeto.base.widget.ProgressButton;
import com.galdeto.step.R;
import com.galdeto.step.R2;
import com.galdeto.step.util.UpdateUiCallBack;
import com.galdeto.step.util.service.StepService;
import com.galdeto.ui.CommonCameraActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 室内运动
 * */
@Route(path = "/step/InDoorRunActivity")
public class InDoorRunActivity extends BaseInDoorRunActivity {
    /**
     * Meters credited per counted step, so 1000 steps become 700 m in generateData.
     */
    private static final float STEP_SIZE = 0.70f;
    @BindView(R2.id.view)
    View rootView;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.tv_average_pace)
    TextView mTvAveragePace;
    @BindView(R2.id.iv_lock)
    ImageView ivLock;

    @BindView(R2.id.iv_pause)
    ImageView mIvPause;
    @BindView(R2.id.rl1)
    RelativeLayout mRl1;
    @BindView(R2.id.ll1)
    LinearLayout mLl1;
    @BindView(R2.id.iv_finish)
    ProgressButton mIvFinish;
    @BindView(R2.id.iv_continue)
    ImageView mIvContinue;
    @Autowired
    int targetDistance;
    @Autowired
    int targetTime;
    /**
     * classId, memberTaskId and taskId are not read here except to be forwarded unchanged to the
     * finish screen.
     */
    @Autowired
    String classId;
    @Autowired
    String memberTaskId;
    @Autowired
    String taskId;


    private BaiDuAiSpeekManager baiDuAiSpeekManager;
    private StepService stepService;

    private Intent stepServiceIntent;

    /**
     * Holds bindService's result; the finish callback clears it after unbinding so onDestroy does
     * not unbind the same connection again.
     */
    private boolean isBind = false;
    /**
     * While true, postHandler posts no tick, so the clock and announcements stop.
     */
    private boolean isPause = false;

    private boolean isSoundOpen = false;//是否开启语音播放
    private boolean isSpeekDistance = false;//是否播报路程
    private boolean isSpeekTime = false;//是否播报时间
    private boolean isSpeekAverageSpeed = false;//是否播报平均配速
    private long timeLast;
    private long timePausedStamp;//当前点击暂停的时间点
    private long timeElapsed;//总耗时
    private long stepCounts;//步数
    private long speekThreshold;//播报阈值
    private boolean isSpeekByDistance; //true按距离，false 按时间
    private double distanceMeter; //路程

    private double maxSpeed; //最大速度
    /**
     * Average pace as mm'ss'' text; it stays null until generateData computes it after 5 s of
     * elapsed time, and is read by getPaceText and the finish screen.
     */
    private String pace;
    private Handler handler;
    private Animation in;
    private Animation out;
    /**
     * Paths of photos returned by the camera screen, handed to the finish screen as a Serializable
     * list.
     */
    private List<String> imgList;
    /**
     * Wall-clock time of the last time-based announcement; zero means no baseline yet.
     */
    private long lastSpeekTimeStamp;
    /**
     * Distance at the last distance-based announcement; zero means no baseline yet.
     */
    private double lastDistanceMeter;
    private String startTime;
    /**
     * Shared buffer for one announcement sentence; soundSpeek empties it after each speech.
     */
    private StringBuilder sb;

    @Override
    protected void beforeSetContent() {
        // The keep-screen-on flag is added before the content view is set, and only when the
        // stored setting is true.
        boolean keepScreenOn = SPUtils.getInstance().getBoolean("SETTING_SCREEN_ON");
        if (keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void init() {
        // Adds the status bar height to the top padding because initStatusBar makes the bar
        // transparent without fitting system windows, which would otherwise put content under it.
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + ScreenUtils.getStatusBarHeight(this),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
        isSoundOpen = SPUtils.getInstance().getBoolean("SPEEK_ISOPEN");
        isSpeekDistance = SPUtils.getInstance().getBoolean("SPEEK_DISTANCE");
        isSpeekTime = SPUtils.getInstance().getBoolean("SPEEK_TIME");
        isSpeekAverageSpeed = SPUtils.getInstance().getBoolean("SPEEK_AVERAGESPEED");
        // Derives announcement mode and threshold from the stored frequency, and may switch sound
        // off when no frequency is stored.
        setSpeekThreshold();
        imgList = new ArrayList<>();
        sb = new StringBuilder();
        in = getScaleAnimation(true);
        out = getScaleAnimation(false);
        // GMT+0 keeps the local offset out of a formatted duration, so 3,660,000 ms displays as
        // 01:01:00.
        spf = new SimpleDateFormat("HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        df = new DecimalFormat("#0.00");
        baiDuAiSpeekManager = BaseApplication.getBaiDuAiSpeekManager(true);
        // Start time of the run, sent to the finish screen.
        startTime = TimeUtils.getNowString();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                long timeNow = System.currentTimeMillis();
                long timePauseDuration = 0; // 该点前到上一个点之间的暂停的时间是往该点用时间中减去。如果该点就是刚刚继续,依然要去掉暂停的时间
                // On the first tick after continue, the whole span since the pause press is
                // subtracted: timeLast 1000, pause at 1050, continue at 5050, tick at 5150 gives
                // 4150 minus 4100, so 50 ms is added.
                if (timePausedStamp > 0) {
                    timePauseDuration = timeNow - timePausedStamp;
                    timePausedStamp = 0L;
                }
                timeElapsed += (timeNow - timeLast - timePauseDuration);
                timeLast = timeNow;  // 用于统计一个点开始到结束的时间.当一个点开始时：暂停/运动中/继续,就开始,结束是下一个点那一时刻
                mTvTime.setText(spf.format(timeElapsed));
                // Each tick re-checks the announcement thresholds with the current distance and
                // elapsed time, then posts the next tick, forming a chain that postHandler skips
                // while paused.
                soundSpeek(distanceMeter, timeElapsed);
                sendRunInfo(mTvDistance.getText().toString(), mTvAveragePace.getText().toString(), mTvTime.getText().toString());
                postHandler();
            }
        };
        boolean autoLock = SPUtils.getInstance().getBoolean("SETTING_AUTO_LOCK");
        // With auto lock on, the slide-unlock screen opens half a second after init and the lock
        // icon switches; onResume restores the unlocked icon afterwards.
        if (autoLock)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/base/CommonSlideUnlockActivity").navigation();
                    ivLock.setImageResource(R.drawable.ic_indoor_lock);
                }
            }, 500);
        // Runs when the progress button completes, in this order: unbind, stop the service,
        // silence speech, open the finish screen with all totals, then close this screen.
        mIvFinish.setListener(new ProgressButton.ProgressButtonFinishCallback() {
            @Override
            public void onFinish() {
                // Clearing isBind keeps onDestroy from unbinding a second time.
                if (isBind) {
                    unbindService(conn);
                    isBind = false;
                }
                stopService(stepServiceIntent);
                baiDuAiSpeekManager.stop();
                ARouter.getInstance().build("/step/InDoorRunFinishActivity")
                        .withString("classId", classId)
                        .withString("memberTaskId", memberTaskId)
                        .withString("taskId", taskId)
                        .withString("pace", pace)
                        .withDouble("distance", distanceMeter)
                        .withLong("time", timeElapsed)
                        .withLong("stepcount", stepCounts)
                        .withSerializable("imgs", (Serializable) imgList)
                        .withDouble("maxSpeed", maxSpeed)
                        .withString("startTime", startTime)
                        .navigation();
                finish();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startService();
        // A tick chain still running from before a stop is dropped, so only one chain runs.
        handler.removeMessages(0);
        postHandler();
        // The first tick measures from the first start; the posted message runs at least 100 ms
        // later, after timeLast is set. A later start keeps it, so a pause stays subtracted whole.
        if (timeLast == 0)
            timeLast = System.currentTimeMillis();
    }

    /**
     * A value containing km selects distance mode, e.g. 0.5km gives 500 m; otherwise the m suffix
     * is stripped and minutes become milliseconds, e.g. 5m gives 300000. A value matching no case
     * leaves the previous threshold in place.
     */
    private void setSpeekThreshold() {
        String frequency = SPUtils.getInstance().getString("SPEEK_FRQUENCY");
        if (frequency.contains("km")) {
            isSpeekByDistance = true;
        } else {
            isSpeekByDistance = false;
        }
        // An empty frequency switches announcements off regardless of the stored sound flag.
        if (ObjectUtils.isEmpty(frequency)) {
            isSoundOpen = false;
        }
        if (isSpeekByDistance) {
            frequency = frequency.replace("km", "");
            switch (frequency) {
                case "0.5":
                    speekThreshold = 500;//当播报间隔为0.5km，阈值设为500m
                    break;
                case "1":
                    speekThreshold = 1000;
                    break;
                case "1.5":
                    speekThreshold = 1500;
                    break;
                case "2":
                    speekThreshold = 2000;
                    break;
                default:
                    break;
            }
        } else {
            frequency = frequency.replace("m", "");
            switch (frequency) {
                case "1":
                    speekThreshold = 1 * 60 * 1000;
                    break;
                case "2":
                    speekThreshold = 2 * 60 * 1000;
                    break;
                case "5":
                    speekThreshold = 5 * 60 * 1000;
                    break;
                case "10":
                    speekThreshold = 10 * 60 * 1000;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Called on each tick; it builds at most one sentence into sb and speaks it. In distance mode
     * the baseline becomes the first nonzero distance: with threshold 500 and a baseline of 0.7 m,
     * speech fires at 716 steps (501.2 m, a gain of 500.5), and 501.2 becomes the new baseline.
     */
    private synchronized void soundSpeek(double distanceMeter, long timeElapsed) {
        if (!isSoundOpen) return;
        if (isSpeekByDistance) {
            //根据阈值，对路程进行播报
            if (lastDistanceMeter == 0)
                lastDistanceMeter = distanceMeter;
            if (lastDistanceMeter != 0 ) {
                if ((distanceMeter - lastDistanceMeter) >= speekThreshold) {
                    Log.i("indoorrun", "distanceMeter - lastDistanceMeter:" +(distanceMeter - lastDistanceMeter));
                    lastDistanceMeter = distanceMeter;
                    if (isSpeekDistance) {
                        // Casting to long before dividing rounds the spoken distance down to a
                        // threshold multiple: 501.2 m with threshold 500 gives 501 / 500 * 500 =
                        // 500, spoken as 500.00.
                        sb.append("跑步" + df.format((long) distanceMeter / speekThreshold * speekThreshold) + "米");
                    }
                    String timeRead = "";
                    if (isSpeekTime) {
                        timeRead = ConvertUtils.millis2FitTimeSpan(timeElapsed, 4);
                        sb.append(",用时" + timeRead);
                    }
                    if (isSpeekAverageSpeed) {
                        sb.append(",平均配速" + getPaceText() + "每公里");
                    }
                    // The opening phrase is added only when some item was appended, but the
                    // closing phrase is appended either way, so a crossing with every item
                    // switched off still speaks the closing phrase.
                    if (sb.length() > 0)
                        sb.insert(0, "您当前已经");
                    sb.append(",继续运动吧");
                }
            }
        } else {
            //根据阈值，对时间进行播报
            long timeStamp = System.currentTimeMillis();
            if (lastSpeekTimeStamp == 0)
                lastSpeekTimeStamp = timeStamp;
            if ((timeStamp - lastSpeekTimeStamp) >= speekThreshold) {
                Log.i("indoorrun", "current - lastSpeekTimeStamp:" + (timeStamp - lastSpeekTimeStamp));
                lastSpeekTimeStamp = timeStamp;
                if (isSpeekDistance) {
                    // This division is floating point, so the spoken value is the distance itself,
                    // e.g. 501.2 m is spoken as 501.20.
                    sb.append("跑步" + df.format(distanceMeter / speekThreshold * speekThreshold) + "米");
                }
                String timeRead = "";
                if (isSpeekTime) {
                    timeRead = ConvertUtils.millis2FitTimeSpan(timeElapsed + 1000, 4);
                    sb.append(",用时" + timeRead);
                }
                if (isSpeekAverageSpeed) {
                    sb.append(",平均配速" + getPaceText() + "每公里");
                }
                if (sb.length() > 0)
                    sb.insert(0, "您当前已经");
                sb.append(",继续运动吧");
            }
        }
        // Stopping first makes the new sentence replace whatever is playing, and the buffer is
        // cleared for the next call.
        if (sb.length() > 0) {
            baiDuAiSpeekManager.stop();
            baiDuAiSpeekManager.speek(sb.toString());
            Log.i("indoorrun", "speek:" + sb.toString());
            sb.setLength(0);
        }
    }

    /**
     * 配速播报，需要进行文字转换，单位问题
     */
    private String getPaceText() {
        // The two-apostrophe seconds mark is replaced before the single minute mark, since the
        // reverse order would turn it into two minute marks; 07'08'' becomes 07分08秒. A null pace
        // yields 00'00'' as is.
        String paceResult = "";
        if (pace != null) {
            paceResult = pace.replace("''", "秒").replace("'", "分");
        } else {
            paceResult = "00'00''";
        }
        return paceResult;
    }

    /**
     * Schedules the next tick 100 ms ahead unless paused; callers that may already have a chain
     * running remove pending messages first, as onStart does.
     */
    private void postHandler() {
        if (!isPause) {
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_indoorrun;
    }


    /**
     * The bind delivers the step callback through conn, while startService keeps the service
     * running apart from the binding.
     */
    private void startService() {
        stepServiceIntent = new Intent(InDoorRunActivity.this, StepService.class);
        isBind = bindService(stepServiceIntent, conn, Context.BIND_AUTO_CREATE);//绑定服务
        startService(stepServiceIntent);//開啟服務
    }

    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Each step update from the service is passed to generateData, which recomputes
            // everything from the total count.
            stepService = ((StepService.StepBinder) service).getService();
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepServiceSteps) {
                    generateData(stepServiceSteps);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The service reports a running total, so each call overwrites the count instead of adding.
     * Kilometers are rounded up to two decimals: 1 step is 0.7 m, or 0.0007 km, and shows as 0.01,
     * while 1000 steps show 0.70.
     */
    private void generateData(int stepServiceSteps) {
        stepCounts = stepServiceSteps;
        float meters = stepServiceSteps * STEP_SIZE;
        distanceMeter = meters;
        bigDecimal = new BigDecimal(meters / 1000).setScale(2, BigDecimal.ROUND_CEILING);
        mTvDistance.setText(df.format(bigDecimal.doubleValue()));
        // The pace text is left unchanged until more than 5000 ms have elapsed.
        if(timeElapsed>5000) {
            //5秒后开始计算配速
            if (distanceMeter > 0&&timeElapsed>1000) {
                // timeElapsed / 1000 is integer division, giving meters per whole second. For 700
                // m in 300000 ms the speed is 700/300 m/s, and 1000 / 2.333 = 428.57 s per km.
                // Minutes are 428 / 60 = 7 and seconds 428 % 60 = 8, giving 07'08''.
                double paceSeconds = 1000 / (distanceMeter / (timeElapsed / 1000));
                int minutes = (int) paceSeconds;
                int seconds = minutes % 60;
                minutes = minutes > 60 ? minutes / 60 : 0;
                pace = String.format("%02d'%02d''", minutes, seconds);
            } else {
                pace = "00'00''";
            }
            mTvAveragePace.setText(pace);
        }
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed before the handler is nulled; the binding is released only if
        // the finish callback has not already done so.
        super.onDestroy();
        baiDuAiSpeekManager.stop();
        this.handler.removeMessages(0);
        handler = null;
        if (isBind)
            unbindService(conn);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * in scales from zero to full size around the view center, and out fades to transparent. Both
     * last 200 ms and keep their end state.
     */
    private Animation getScaleAnimation(boolean in) {
        Animation animation = null;
        if (in) {
            animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                    .RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
        } else {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(200);
        }
        //动画执行完后是否停留在执行完的状态
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_PHOTO carries the saved path in the filePath extra, which is appended to imgList;
        // result code 10 only logs.
        if (resultCode == 10) {
            Log.e("", "");
        } else if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            String filePath = data.getStringExtra("filePath");
            if (imgList == null)
                imgList = new ArrayList<>();
            imgList.add(filePath);
        }
    }


    /**
     * in and out are shared by pause and continue, so each branch sets fresh listeners before
     * starting them. Without that, the previous branch's end handlers would show or hide the wrong
     * panels.
     */
    @OnClick({R2.id.iv_pause, R2.id.iv_continue, R2.id.iv_setting, R2.id.iv_camera, R2.id.iv_lock})
    void onClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_pause) {//暂停执行暂停方法
            mTvStatus.setText("已暂停");
            // Timing, speech and service state change only once the service is connected; before
            // that, only the status text and panels change.
            if (stepService != null) {
                isPause = true;
                baiDuAiSpeekManager.stop();
                baiDuAiSpeekManager.speek("运动暂停");
                handler.removeMessages(0);
                // Recording the pause moment lets the first tick after continue subtract the whole
                // pause from timeElapsed.
                timePausedStamp = System.currentTimeMillis();
                stepService.setPause(isPause);
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRl1.setVisibility(View.GONE);
                    mIvPause.setClickable(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLl1.setVisibility(View.VISIBLE);
                    mIvContinue.setClickable(true);
                    mIvFinish.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Pause hides the running panel mRl1 and reveals mLl1, whose continue and finish
            // buttons become clickable when the animation ends.
            mRl1.startAnimation(out);
            mLl1.startAnimation(in);
            mLl1.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.iv_continue) {//继续按钮执行暂停结束方法
            mTvStatus.setText("运动中");
            if (stepService != null) {
                isPause = false;
                baiDuAiSpeekManager.stop();
                baiDuAiSpeekManager.speek("继续运动");
                stepService.setPause(isPause);
                // Restarts the tick chain that pause removed; the still-set pause stamp makes the
                // first tick drop the paused span.
                postHandler();
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLl1.setVisibility(View.GONE);
                    mIvContinue.setClickable(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRl1.setVisibility(View.VISIBLE);
                    mIvPause.setClickable(true);
                    mIvFinish.setClickable(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mRl1.startAnimation(in);
            mLl1.startAnimation(out);
        } else if (viewId == R.id.iv_lock) {//锁屏
            // The locked icon is shown while the unlock screen is open; onResume switches it back
            // once this screen returns.
            ARouter.getInstance().build("/base/CommonSlideUnlockActivity").navigation();
            ivLock.setImageResource(R.drawable.ic_indoor_lock);
        } else if (viewId == R.id.iv_finish) {
            // 结束由进度按钮的回调处理
        } else if (viewId == R.id.iv_setting) {//设置
            ARouter.getInstance().build("/base/MotionSettingActivity").navigation();
        } else if (viewId == R.id.iv_camera) {//拍照
            // Opened with request code 0; the photo path comes back through onActivityResult.
            ARouter.getInstance().build("/base/CommonCameraActivity").navigation(this, 0x0);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(com.galdeto.base.R.color.transparent)  //状态栏颜色
                .fitsSystemWindows(false)
                .navigationBarColor(com.galdeto.base.R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the slide-unlock screen, so the icon reads unlocked again.
        ivLock.setImageResource(R.drawable.ic_indoor_unlock);
    }

    /**
     * Each settings event re-reads its flag from preferences and ignores the event object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VoiceSwitchEvent event) {
        isSoundOpen = SPUtils.getInstance().getBoolean("SPEEK_ISOPEN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(final SpeekDistanceChangeEvent event) {
        isSpeekDistance = SPUtils.getInstance().getBoolean("SPEEK_DISTANCE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SpeekTimeChangeEvent event) {
        isSpeekTime = SPUtils.getInstance().getBoolean("SPEEK_TIME");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SpeekPaceChangeEvent event) {
        isSpeekAverageSpeed = SPUtils.getInstance().getBoolean("SPEEK_AVERAGESPEED");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SpeekIntervalChangeEvent event) {
        // Re-derives mode and threshold while keeping the distance and time baselines, so the new
        // interval counts from the last announcement.
        setSpeekThreshold();
    }

}
