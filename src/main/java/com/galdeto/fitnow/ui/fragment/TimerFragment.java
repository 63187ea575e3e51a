/*
 * Counts down a time picked on three cyclic wheels: hours 0 to 23, and minutes and seconds 0 to
 * 59. Each wheel change recomputes duration and builds a new CountDownTimerSupport that ticks
 * every 10 ms into onTick, which shows the remaining time and keeps it as the label's tag. The
 * start button starts, pauses and resumes the countdown, and the reset buttons pause it behind a
 * confirmation dialog. Finishing by hand or reaching zero saves the record to Realm, opens the
 * history screen, and returns to the picker. isStarted and isPause decide what each button does.
 */
package com.galdeto.fitnow.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.VibrateUtils;
import com.galdeto.base.app.BaseApplication;
import com.galdeto.base.countdowntimer.CountDownTimerSupport;
import com.galdeto.base.countdowntimer.OnCountDownTimerListener;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.TimerAndStopWatchData;
import com.galdeto.base.model.TimerAndStopWatchItemData;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.TimerAndStopWatchAdapter;
import com.galdeto.ui.BaseFragment;
import com.zyyoona7.wheel.WheelView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TimerFragment extends BaseFragment implements OnCountDownTimerListener {
    ImageView mIvStart, mIvPause;
    TextView mTvTime;
    private CountDownTimerSupport timerSupport;
    /**
     * Last wheel selections, read in setTime.
     */
    private int hour, minute, second;
    TextView mTvFinish, mTvReset;
    private boolean isPause = false;
    private boolean isStarted = false;
    /**
     * Planned countdown in millis. 0 means nothing has been picked, and it blocks the start
     * button.
     */
    private long duration = 0;
    private SimpleDateFormat spf;
    WheelView wheelViewHour, wheelViewMinute, wheelViewSecond;
    private long startTime;
    private long endTime;
    LinearLayout mLlSettimg;
    RecyclerView recyclerView;
    private TimerAndStopWatchData data;
    private TimerAndStopWatchAdapter adapter;
    LinearLayout mLlContent;
    private Realm realm;

    @Override
    protected int getContentView() {
        return R.layout.fragment_timer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initWheelView();
        // Default format for countdowns under an hour; GMT+0 makes remaining millis print as a
        // duration. The single S prints the millisecond field, e.g. 65300 ms gives 01:05.300.
        spf = new SimpleDateFormat("mm:ss.S");
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        data = new TimerAndStopWatchData(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        adapter = new TimerAndStopWatchAdapter(null);
        recyclerView.setAdapter(adapter);
        // Speech manager used to announce the end in onFinish and stopped in onDestroy.
        baiDuAiSpeekManager = BaseApplication.getBaiDuAiSpeekManager(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing and a running countdown once the fragment is destroyed.
        baiDuAiSpeekManager.stop();
        if (timerSupport != null) {
            timerSupport.reset();
        }
    }

    /**
     * Each wheel gets its value list, and every selection calls setTime, so duration and the timer
     * always follow the latest choice.
     */
    private void initWheelView() {
        List<Integer> hourData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourData.add(i);
        }
        wheelViewHour.setData(hourData);
        wheelViewHour.setCurved(true);
        wheelViewHour.setCyclic(true);
        List<Integer> minuteData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteData.add(i);
        }
        wheelViewMinute.setData(minuteData);
        wheelViewMinute.setCurved(true);
        wheelViewMinute.setCyclic(true);
        List<Integer> secondData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            secondData.add(i);
        }
        wheelViewSecond.setData(secondData);
        wheelViewSecond.setCurved(true);
        wheelViewSecond.setCyclic(true);
        wheelViewHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                setTime();
            }
        });
        wheelViewMinute.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                setTime();
            }
        });
        wheelViewSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                setTime();
            }
        });
    }

    private void saveDb() {
        if (data != null) {
            // The remaining millis come from the tag that onTick last stored, and the text comes
            // from the label as last shown.
            realm = RealmDbHelper.createRealm();
            data.setValue(mTvTime.getText().toString());
            data.setValueMills((Long) mTvTime.getTag());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(data);
                }
            });
            realm.close();
        }
    }

    /**
     * Shows the picker again with all wheels at 0. duration becomes 0, so start is refused until a
     * new choice is made. The old timer is reset and dropped, and a new record object is created
     * for the next run.
     */
    private void reset() {
        mLlContent.setKeepScreenOn(false);
        mLlSettimg.setVisibility(View.VISIBLE);
        mTvTime.setVisibility(View.GONE);
        wheelViewHour.setSelectedItemPosition(0);
        wheelViewMinute.setSelectedItemPosition(0);
        wheelViewSecond.setSelectedItemPosition(0);
        isStarted = false;
        isPause = false;
        duration = 0;
        mIvStart.setEnabled(true);
        mIvPause.setImageResource(R.drawable.ic_timer_cancel);
        mIvStart.setImageResource(R.drawable.ic_start);
        mTvTime.setText("00:00.0");
        if (timerSupport != null) {
            timerSupport.reset();
        }
        timerSupport = null;
        data = new TimerAndStopWatchData(1);
        adapter.setNewData(null);
    }

    /**
     * Example: 1 h 2 min 3 s gives 3600000 + 120000 + 3000 = 3723000 ms. When all three wheels are
     * 0, nothing changes, so duration and timerSupport keep their earlier values.
     */
    private void setTime() {
        hour = (Integer) wheelViewHour.getData().get(wheelViewHour.getSelectedItemPosition());
        minute = (Integer) wheelViewMinute.getData().get(wheelViewMinute.getSelectedItemPosition());
        second = (Integer) wheelViewSecond.getData().get(wheelViewSecond.getSelectedItemPosition());
        if (hour > 0 || minute > 0 || second > 0) {
            duration = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000;
            timerSupport = new CountDownTimerSupport(duration, 10);
            // With hours, the label uses an hour field and smaller text (65 instead of 75), so the
            // longer string fits.
            if (hour > 0) {
                spf = new SimpleDateFormat("HH:mm:ss.S");
                spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                mTvTime.setText("00:00:00.0");
                mTvTime.setTextSize(65);
            } else {
                spf = new SimpleDateFormat("mm:ss.S");
                spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                mTvTime.setText("00:00.0");
                mTvTime.setTextSize(75);
            }
            timerSupport.setOnCountDownTimerListener(this);
        }
    }

    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // Start is refused until setTime has produced a nonzero duration and its timer.
                if (duration == 0)
                    return;
                // The first press hides the picker, shows the countdown and starts it; later
                // presses toggle between pause and resume.
                if (!isStarted) {
                    mLlContent.setKeepScreenOn(true);
                    mLlSettimg.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.VISIBLE);
                    isStarted = true;
                    timerSupport.start();
                    startTime = System.currentTimeMillis();
                    mIvStart.setImageDrawable(getResources().getDrawable(R.drawable.ic_stopwatch_pause_enable));
                } else if (isStarted) {
                    if (isPause) {
                        isPause = false;
                        timerSupport.resume();
                        mIvStart.setImageResource(R.drawable.ic_timer_pause);
                    } else {
                        isPause = true;
                        timerSupport.pause();
                        mIvStart.setImageResource(R.drawable.ic_timer_continue);
                    }
                }
                break;
            case R.id.iv_pause:
            case R.id.tv_reset:
                if (!isStarted)
                    return;
                // The timer stays paused while the dialog is open. Cancel, back or a tap outside
                // resume it, unless the user had paused it.
                timerSupport.pause();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                AlertDialog dialog = builder
                        .setMessage("当前秒表正在运行，是否继续重置")
                        .setPositiveButton("重置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // isStarted is checked again because the countdown may have
                                // finished while the dialog was open.
                                if (isStarted) {
                                    reset();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!isPause) {
                                    timerSupport.resume();
                                }
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (!isPause) {
                                    timerSupport.resume();
                                }
                            }
                        }).setCancelable(true).create();
                dialog.show();
                // The buttons are recolored after show() because AlertDialog creates its buttons
                // only when shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_666666));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_finish:
                if (!isStarted)
                    return;
                finish();
                break;
        }
    }

    /**
     * Saves first so the history screen finds the record by data.getId(). It passes the planned
     * duration along with start and end times, then resets.
     */
    private void finish() {
        saveDb();
        endTime = System.currentTimeMillis();
        ARouter.getInstance().build("/main/CommonHistoryActivity").withString("dateId", data.getId())
                .withInt("type", 2)
                .withLong("startTime", startTime)
                .withLong("duration", duration)
                .withLong("endTime", endTime)
                .navigation();
        reset();
    }

    @Override
    public void onTick(long time) {
        // Runs every 10 ms with the remaining millis.
        mTvTime.setText(spf.format(time));
        // remaining millis, read back in saveDb
        mTvTime.setTag(time);
    }

    @Override
    public void onFinish() {
        // Vibrates for 1000 ms and stops any current speech before the end announcement, then
        // saves and navigates through finish.
        VibrateUtils.vibrate(1000);
        baiDuAiSpeekManager.stop();
        baiDuAiSpeekManager.speek("倒计时结束");
        finish();
        reset();
    }

    /**
     * Flags every item equal to the largest or smallest value after clearing old flags. Ties are
     * all flagged, a single item is both max and min, and an empty list is returned unchanged.
     */
    private List<TimerAndStopWatchItemData> calcuMax(List<TimerAndStopWatchItemData> list) {
        for (TimerAndStopWatchItemData data : list) {
            data.setMin(false);
            data.setMax(false);
        }
        long min = Long.MAX_VALUE;
        long max = 0;
        for (TimerAndStopWatchItemData data : list) {
            if (data.getValueMills() > max)
                max = data.getValueMills();
            if (data.getValueMills() < min)
                min = data.getValueMills();
        }
        for (TimerAndStopWatchItemData data : list) {
            if (data.getValueMills() == max)
                data.setMax(true);
            if (data.getValueMills() == min)
                data.setMin(true);
        }
        return list;
    }
}
