/*
 * Runs an outdoor run session. Init puts a stats page and a map page into a non-scrolling pager,
 * creates the main-thread timer handler, starts location and step tracking, and may auto-lock
 * after half a second. The handler drives two self-reposting chains. A 100 ms tick adds elapsed
 * time minus paused spans, pushes it to both pages, may speak a voice announcement and sends run
 * info. A 3 s chain reads recorded locations from the map page to recompute distance, pace and
 * calories. Voice settings come from shared preferences and are reloaded on EventBus change
 * events, and the finish screen receives the collected totals and photo paths.
 */
package com.galdeto.trajectory.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.event.SpeekDistanceChangeEvent;
import com.galdeto.base.event.SpeekIntervalChangeEvent;
import com.galdeto.base.event.SpeekPaceChangeEvent;
import com.galdeto.base.event.SpeekTimeChangeEvent;
import com.galdeto.base.event.VoiceSwitchEvent;
import com.galdeto.base.model.RecordLocation;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.ui.adapter.OutDoorRunAdapter;
import com.galdeto.trajectory.ui.fragment.OutDoorRunBaseFragment;
import com.galdeto.trajectory.ui.fragment.OutDoorRunFragment;
import com.galdeto.trajectory.ui.fragment.OutDoorRunMapFragment;
import com.galdeto.ui.CommonCameraActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutDoorRunActivity extends OutDoorRunBaseActivity {

    //运动中的各种数据
    private int calories;
    /**
     * Message codes for the handler: the elapsed-time tick, reposted every 100 ms, and the
     * distance and pace recompute, reposted every 3 s.
     */
    public static final int WHAT_TIME_TICK = 100;
    public static final int WHAT_CALCULATE = 101;
    private double maxSpeed;

    private double timeHour;
    /**
     * Distance in kilometres from the last recorded location's cumulative metres; the tick
     * multiplies it back to metres for announcements.
     */
    private double distanceKm;
    /**
     * Pace per kilometre as minutes'seconds'', e.g. 05'30''; null until the first recompute that
     * has at least one location.
     */
    private String averagePace;


    //语音播报控制
    private BaiDuAiSpeekManager mBaiDuAiSpeekManager;
    /**
     * Master voice switch; setSpeekThreshold clears it when the frequency preference is empty.
     */
    private boolean isSoundOpen;
    private boolean isSpeekDistance;
    private boolean isSpeekTime;
    private boolean isSpeekAverageSpeed;
    /**
     * True when the interval preference contains km; speekThreshold is then in metres, otherwise
     * in milliseconds.
     */
    private boolean isSpeekByDistance;
    /**
     * Baselines of the last announcement; zero means none yet, so the first usable reading becomes
     * the baseline instead of being spoken.
     */
    private long lastSpeekTimeStamp;
    private double lastDistanceMeter;
    private long speekThreshold;


    private OutDoorRunBaseFragment outDoorRunFragment;
    /**
     * Public, and cast to OutDoorRunMapFragment in calcuAverageAndDistance, so it must hold that
     * type.
     */
    public OutDoorRunBaseFragment outDoorRunMapFragment;
    /**
     * Reused announcement buffer, emptied after every spoken text.
     */
    private StringBuilder sb;
    private SimpleDateFormat simpleDateFormat;

    /**
     * Paths of photos taken during the run, handed to the finish screen.
     */
    private List<String> imgList;

    @Override
    protected void init() {
        // Absent preference keys read as false, so voice stays off until the user enables it.
        isSoundOpen = SPUtils.getInstance().getBoolean("SPEEK_ISOPEN");
        isSpeekDistance = SPUtils.getInstance().getBoolean("SPEEK_DISTANCE");
        isSpeekTime = SPUtils.getInstance().getBoolean("SPEEK_TIME");
        isSpeekAverageSpeed = SPUtils.getInstance().getBoolean("SPEEK_AVERAGESPEED");
        // Runs after isSoundOpen is read, because an empty frequency preference switches voice off
        // again.
        setSpeekThreshold();
        imgList = new ArrayList();

        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // GMT+0 makes formatting elapsed millis as a date give a plain duration, e.g. 3,725,000 ms
        // becomes 01:02:05.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        recordId = String.valueOf(System.currentTimeMillis());
        fragments = new ArrayList<>();
        mBaiDuAiSpeekManager = BaseApplication.getBaiDuAiSpeekManager(false);
        outDoorRunFragment = new OutDoorRunFragment();
        outDoorRunMapFragment = new OutDoorRunMapFragment();

        fragments.add(outDoorRunFragment);
        fragments.add(outDoorRunMapFragment);
        outDoorRunAdapter = new OutDoorRunAdapter(getSupportFragmentManager(), fragments);
        vp.setScrollble(false);
        vp.setAdapter(outDoorRunAdapter);
        df = new DecimalFormat("#0.00");
        sb = new StringBuilder();
        // Creates the handler that onStart and both message chains post to.
        startTimer();
        startLocation();
        startStepService();
        if (SPUtils.getInstance().getBoolean("SETTING_AUTO_LOCK")) {
            // Auto-lock waits 500 ms before locking the activity and, when it is the stats page,
            // the fragment too.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lock();
                    if (outDoorRunFragment instanceof OutDoorRunFragment) {
                        ((OutDoorRunFragment) outDoorRunFragment).lock();
                    }
                }
            }, 500);
        }
        startTime = TimeUtils.getNowString();
    }

    private void setSpeekThreshold() {
        // Parses the interval, defaulting to 1km. For example, "0.5km" strips to "0.5" for 500 m,
        // and "5m" strips to "5" for 300,000 ms. A value matching no case leaves the previous
        // threshold, which is zero at first.
        String speekFrequency = SPUtils.getInstance().getString("SPEEK_FRQUENCY", "1km");
        if (speekFrequency.contains("km")) {
            isSpeekByDistance = true;
        } else {
            isSpeekByDistance = false;
        }
        if (ObjectUtils.isEmpty(speekFrequency)) {
            isSoundOpen = false;
        }
        if (isSpeekByDistance == true) {
            String subString = speekFrequency.replace("km", "");
            switch (subString) {
                case "0.5":
                    speekThreshold = 500;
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
            }
        } else {
            String subString = speekFrequency.replace("m", "");
            switch (subString) {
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
            }
        }
    }

    private synchronized void soundSpeek(double distanceMeter, long elapsedTimeMillis) {
        if (!isSoundOpen) {
            return;
        }
        if (isSpeekByDistance) {
            // In distance mode, the first non-zero distance becomes the baseline.
            if (lastDistanceMeter == 0) {
                lastDistanceMeter = distanceMeter;
            }
            // Nothing is spoken while the distance is still zero or the gain since the baseline is
            // below the threshold. With a 1000 m threshold and a baseline of 20 m, a reading of
            // 1025 m gains 1005 and speaks, and 1025 becomes the new baseline.
            if (lastDistanceMeter == 0 || (distanceMeter - lastDistanceMeter) < speekThreshold) {
                return;
            }
            Log.i("runlog", "distanceMeter - lastDistanceMeter:" + (distanceMeter - lastDistanceMeter));
            lastDistanceMeter = distanceMeter;
            if (isSpeekDistance) {
                // The long division rounds down to a whole multiple of the threshold, so 1025 m
                // with a 1000 m threshold is spoken as 1000.00.
                sb.append("跑步" + df.format(((long) distanceMeter / speekThreshold) * speekThreshold) + "米");
            }
            if (isSpeekTime) {
                // The elapsed time is rendered in up to four units.
                String time = ConvertUtils.millis2FitTimeSpan(elapsedTimeMillis, 4);
                sb.append(",用时" + time);
            }
            if (isSpeekAverageSpeed) {
                sb.append(",平均配速" + getPaceText() + "每公里");
            }
            // The opening phrase is prefixed only when some part was appended, so the order of the
            // parts does not matter.
            if (sb.length() > 0) {
                sb.insert(0, "您当前已经");
            }
            sb.append(",继续运动吧");
        } else {
            // In time mode, the first tick sets the baseline and each later announcement waits a
            // full threshold of wall-clock time.
            long current = System.currentTimeMillis();
            if (lastSpeekTimeStamp == 0) {
                lastSpeekTimeStamp = current;
            }
            if (current - lastSpeekTimeStamp < speekThreshold) {
                return;
            }
            Log.i("runlog", "current - lastSpeekTimeStamp:" + (current - lastSpeekTimeStamp));
            lastSpeekTimeStamp = current;
            if (isSpeekDistance) {
                // Here the division is floating point, so the actual distance is spoken, e.g.
                // 1234.5 becomes 1234.50.
                sb.append("跑步" + df.format((distanceMeter / speekThreshold) * speekThreshold) + "米");
            }
            if (isSpeekTime) {
                String time = ConvertUtils.millis2FitTimeSpan(elapsedTimeMillis + 1000, 4);
                sb.append(",用时" + time);
            }
            if (isSpeekAverageSpeed) {
                sb.append(",平均配速" + getPaceText() + "每公里");
            }
            if (sb.length() > 0) {
                sb.insert(0, "您当前已经");
            }
            sb.append(",继续运动吧");
        }
        if (sb.length() > 0) {
            // Stopping first lets the new text replace any announcement still playing.
            mBaiDuAiSpeekManager.stop();
            mBaiDuAiSpeekManager.speek(sb.toString());
            Log.i("runlog", "speek:" + sb.toString());
            sb.setLength(0);
        }
    }

    private String getPaceText() {
        // Double quotes are replaced before single ones; the reverse order would turn '' into two
        // minute marks. For example, 05'30'' becomes 05分30秒.
        return averagePace != null ? averagePace.replace("''", "秒")
                .replace("'", "分") : "00'00''";
    }

    @Override
    protected void beforeSetContent() {
        if (SPUtils.getInstance().getBoolean("SETTING_SCREEN_ON")) {
            // The flag is set before the layout is attached.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Filled from Intent extras by the ARouter injector.
     */
    int targetDistance;
    int targetTime;
    String classId;
    String memberTaskId;
    String taskId;
    private String startTime;

    public void turnToRunFinishActivity() {
        // Sends every collected value and the photo list to the finish screen, then finishes this
        // activity.
        ARouter.getInstance().build("/trajectory/OurDoorRunFinishActivity")
                .withString("classId", classId)
                .withString("memberTaskId", memberTaskId)
                .withString("taskId", taskId)
                .withDouble("distanceKm", distanceKm)
                .withString("recordId", recordId)
                .withLong("duration", timeElapsed)
                .withInt("calories", calories)
                .withInt("stepCount", stepCount)
                .withDouble("maxSpeed", maxSpeed)
                .withString("startTime", startTime)
                .withSerializable("imgs", (Serializable) imgList)
                .navigation();
        finish();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Chains still running from before a stop are dropped, so only one of each runs.
        handler.removeMessages(WHAT_TIME_TICK);
        handler.removeMessages(WHAT_CALCULATE);
        postHandler();
        postCalcuHandler();
        // Sets the tick baseline on the first start only, so a pause stays subtracted whole.
        if (timeLast == 0)
            timeLast = System.currentTimeMillis();
    }

    public void postHandler() {
        // While paused, no next tick is queued, so the chain stops until postHandler is called
        // again.
        if (!isPause) {
            handler.sendEmptyMessageDelayed(OutDoorRunActivity.WHAT_TIME_TICK, 100);
        }
    }

    public void postCalcuHandler() {
        if (!isPause) {
            handler.sendEmptyMessageDelayed(OutDoorRunActivity.WHAT_CALCULATE, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        mBaiDuAiSpeekManager.stop();
        // Dropping all queued messages stops both chains from updating fragments after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setPause(boolean pause) {
        // Stops any current speech before speaking the pause or resume notice.
        mBaiDuAiSpeekManager.stop();
        if (pause) {
            mBaiDuAiSpeekManager.speek("运动暂停");

        } else {
            mBaiDuAiSpeekManager.speek("继续运动");

        }
        // The flag stops both chains from reposting, and the step service is paused too if it is
        // bound.
        isPause = pause;
        if (stepService != null) {
            stepService.setPause(pause);
        }
    }

    private void startTimer() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_TIME_TICK:
                        long start = System.currentTimeMillis();
                        long timePaused = 0;
                        // A recorded pause start is subtracted once and then reset. With timeLast
                        // 10000, a pause stamp of 10050 and a tick at 15100, timePaused is 5050
                        // and elapsed grows by 50.
                        if (timePausedStamp > 0) {
                            timePaused = start - timePausedStamp;
                            timePausedStamp = 0;
                        }
                        timeElapsed += start - timeLast - timePaused;
                        timeLast = start;
                        outDoorRunFragment.setTimeNow(timeElapsed);
                        outDoorRunMapFragment.setTimeNow(timeElapsed);
                        // Distance is passed in metres, as soundSpeek compares it with a metre
                        // threshold.
                        soundSpeek(distanceKm * 1000, timeElapsed);
                        // The run info is sent as a two-decimal distance, the pace and the elapsed
                        // time in HH:mm:ss.
                        sendRunInfo(df.format(distanceKm), averagePace, simpleDateFormat.format(timeElapsed));
                        postHandler();
                        break;
                    case WHAT_CALCULATE:
                        calcuAverageAndDistance();
                        postCalcuHandler();
                        break;
                }
            }
        };
    }

    private void calcuAverageAndDistance() {
        List<RecordLocation> recordLocations = ((OutDoorRunMapFragment) (outDoorRunMapFragment)).getRecordLocations();
        // With no recorded locations, distance, pace and calories keep their previous values.
        if (recordLocations.size() > 0) {
            distanceKm = recordLocations.get(recordLocations.size() - 1).getDistance() / 1000.0;
            double timeSecond = (double) timeElapsed / 1000;
            timeHour = timeSecond / 60 / 60;
            // The guard keeps the divisor non-zero: distance must be positive, and elapsed time
            // over a second gives at least one whole second.
            if (distanceKm * 1000 > 0 && timeElapsed > 1000) {
                // Seconds per kilometre are 1000 divided by metres per whole second; for example,
                // 2000 m in 600 s gives 300, shown as 05'00''.
                int seconds = (int) (1000 / ((distanceKm * 1000) / (timeElapsed / 1000)));
                //seconds 换算成分秒表示
                averagePace = String.format("%02d'%02d''", seconds > 60 ? seconds / 60 : 0, seconds % 60);
            } else {
                averagePace = "00'00''";
            }

            // The distance is also kept rounded half-up to two decimals.
            bigDecimal = new BigDecimal(distanceKm).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Weight defaults to 60 kg and uses the preference only when it parses to a non-zero
            // number; a missing or unparsable value throws and is ignored.
            double weight = 60;
            try {
                String weightText = SPUtils.getInstance().getString("USER_WEIGHT");
                double weightDouble = Double.valueOf(weightText);
                if (weightDouble != 0) {
                    weight = weightDouble;
                }
            } catch (Exception e) {
            }
            // Calories are weight × km × 1.036, truncated; for example, 60 kg over 5 km gives
            // 310.8, stored as 310.
            calories = (int) (weight * distanceKm * 1.036);
            outDoorRunFragment.setAveragePaceAndDistance(averagePace, df.format(distanceKm), String.valueOf(calories));
            outDoorRunMapFragment.setAveragePaceAndDistance(averagePace, df.format(distanceKm), String.valueOf(calories));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo result appends its file path, recreating the list if it was cleared.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            String filePath = data.getStringExtra("filePath");
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            imgList.add(filePath);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_outdoorrun;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Each event re-reads its one setting from preferences on the main thread, so a change takes
     * effect mid-run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceSwitchEvent event) {
        isSoundOpen = SPUtils.getInstance().getBoolean("SPEEK_ISOPEN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeekDistanceChangeEvent event) {
        isSpeekDistance = SPUtils.getInstance().getBoolean("SPEEK_DISTANCE");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeekTimeChangeEvent event) {
        isSpeekTime = SPUtils.getInstance().getBoolean("SPEEK_TIME");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeekPaceChangeEvent event) {
        isSpeekAverageSpeed = SPUtils.getInstance().getBoolean("SPEEK_AVERAGESPEED");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeekIntervalChangeEvent event) {
        // The new interval applies from the existing baseline, and an empty frequency also
        // switches voice off.
        setSpeekThreshold();
    }
}
