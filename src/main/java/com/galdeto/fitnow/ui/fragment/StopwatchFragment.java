/*
 * Runs a stopwatch on the main screen loop: a Handler re-posts itself every 20 ms while running,
 * adds the wall-clock time since its last tick to timeElapsed, and redraws the total and
 * current-lap labels. The right button starts, pauses and resumes the stopwatch. The left button
 * records a lap while running and offers a reset while paused. Laps collect in a
 * TimerAndStopWatchData, which the adapter shows with the longest and shortest laps flagged.
 * Saving writes that record to Realm, opens the history screen with its id and times, then resets
 * everything; isStarted and isPause decide what each button does.
 */
package com.galdeto.fitnow.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.TimerAndStopWatchData;
import com.galdeto.base.model.TimerAndStopWatchItemData;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.TimerAndStopWatchAdapter;
import com.galdeto.ui.BaseFragment;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class StopwatchFragment extends BaseFragment {
    /**
     * The three ids keep "-1" only when the fragment has no arguments bundle; they are passed on
     * to the history screen on save.
     */
    private String classId = "-1";
    private String memberTaskId = "-1";
    private String taskId = "-1";
    TextView mTvSave;
    TextView mTvCurrentDuration;
    TextView mTvDuration;
    LinearLayout mLlContent;
    private Handler handler;
    private SimpleDateFormat lapFormat;
    private SimpleDateFormat durationFormat;
    /**
     * Wall-clock millis of the last tick, the base each tick measures its interval from.
     */
    private long timeLast;
    /**
     * Wall-clock millis when the pause began, or 0 when no pause is waiting to be subtracted.
     */
    private long timePausedStamp;
    /**
     * Running total in millis, excluding paused time.
     */
    private long timeElapsed;
    private boolean isPause = false;
    private boolean isStarted = false;
    /**
     * Value of timeElapsed at the last recorded lap, so the current lap is timeElapsed minus this.
     */
    private long lastRecordTime = 0;
    ImageView mIvLeft, mIvRight;
    private TimerAndStopWatchData data;
    private long startTime;
    private long endTime;
    RecyclerView recyclerView;
    private TimerAndStopWatchAdapter adapter;
    private Realm realm;

    /**
     * Packs the ids into the arguments bundle, which onCreate reads back.
     */
    public static StopwatchFragment newInstance(String classId, String memberTaskId, String taskId) {
        StopwatchFragment fragment = new StopwatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("memberTaskId", memberTaskId);
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so a bundle without these keys
            // replaces the "-1" defaults with null.
            classId = bundle.getString("classId");
            memberTaskId = bundle.getString("memberTaskId");
            taskId = bundle.getString("taskId");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_stopwatch;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Formatting in GMT+0 makes a millisecond count print as a duration, e.g. 3723456 ms gives
        // 01:02:03.456.
        lapFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        lapFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        durationFormat = new SimpleDateFormat("HH:mm:ss");
        durationFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Stopwatch records are created with 2 and timer records with 1.
        data = new TimerAndStopWatchData(2);
        // Without an explicit Looper, the Handler binds to the looper of the thread running init,
        // and ticks run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                long now = System.currentTimeMillis();
                // leave out the time spent paused
                long diff = 0;
                // The first tick after a resume subtracts the paused span. Example: timeLast 1000,
                // pause at 1010, tick at 5030 gives diff 4020, and elapsed grows by 5030 - 1000 -
                // 4020 = 10.
                if (timePausedStamp > 0) {
                    diff = now - timePausedStamp;
                    timePausedStamp = 0;
                }
                timeElapsed += now - timeLast - diff;
                timeLast = now;
                mTvDuration.setText(durationFormat.format(timeElapsed));
                mTvCurrentDuration.setText(lapFormat.format(timeElapsed - lastRecordTime));
                // Schedules the next tick, which keeps the loop alive until a pause or reset
                // removes the pending message.
                postHandler();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        adapter = new TimerAndStopWatchAdapter(null);
        recyclerView.setAdapter(adapter);
        // After the first layout, fixes the label's width at its measured size so later text
        // changes do not resize it, then shows the zero placeholder.
        mTvDuration.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvDuration.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mTvDuration.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvDuration.getLayoutParams();
                params.width = width;
                mTvDuration.setLayoutParams(params);
                mTvDuration.setText("00:00:00");
            }
        });
        mTvCurrentDuration.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvCurrentDuration.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = mTvCurrentDuration.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCurrentDuration.getLayoutParams();
                params.width = width;
                mTvCurrentDuration.setLayoutParams(params);
                mTvCurrentDuration.setText("00:00:00.000");
            }
        });
    }


    /**
     * 发送loop信息
     */
    private void postHandler() {
        // Posts only while not paused; pausing also removes any message already queued.
        if (!isPause) {
            handler.sendEmptyMessageDelayed(0, 20);
        }
    }

    /**
     * Returns to the idle state. A fresh data object gives the next session its own record, and
     * removing pending messages stops the tick loop.
     */
    private void reset() {
        mLlContent.setKeepScreenOn(false);
        mTvDuration.setText("00:00:00");
        mTvCurrentDuration.setText("00:00:00.000");
        isPause = false;
        isStarted = false;
        mIvLeft.setImageResource(R.drawable.ic_record_disable);
        mIvRight.setImageResource(R.drawable.ic_start);
        mTvSave.setVisibility(View.GONE);
        timeElapsed = 0;
        lastRecordTime = 0;
        timeLast = 0;
        if (adapter != null) {
            adapter.setNewData(null);
        }
        timePausedStamp = 0;
        data = new TimerAndStopWatchData(2);
        handler.removeMessages(0);
    }

    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Before the first start, the left button does nothing.
                if (!isStarted)
                    return;
                // While paused, the left button asks for confirmation before resetting.
                if (isPause) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("当前秒表正在运行，是否继续重置").setPositiveButton("重置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // isStarted is checked again because state may have changed while the
                            // dialog was open.
                            if (isStarted) {
                                reset();
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(true).create().show();
                } else {
                    // Records a lap numbered one past the current count. Example: elapsed 95000
                    // and lastRecordTime 60000 give a lap of 35000 ms, shown as 00:00:35.000.
                    TimerAndStopWatchItemData itemData = new TimerAndStopWatchItemData();
                    itemData.setTimes(String.valueOf(data.getItems().size() + 1));
                    itemData.setValueMills(timeElapsed - lastRecordTime);
                    itemData.setValueString(lapFormat.format(itemData.getValueMills()));
                    lastRecordTime = timeElapsed;
                    data.addItem(itemData);
                    adapter.setNewData(calcuMax(data.getItems()));
                }
                break;
            case R.id.iv_right:
                // On the first press, timeLast is set before the first tick, so the first interval
                // is measured from this moment.
                if (!isStarted) {
                    mLlContent.setKeepScreenOn(true);
                    timeLast = System.currentTimeMillis();
                    isStarted = true;
                    mIvRight.setImageResource(R.drawable.ic_timer_pause);
                    mIvLeft.setImageResource(R.drawable.ic_record);
                    postHandler();
                    startTime = System.currentTimeMillis();
                } else {
                    // Resuming only restarts the loop; timeLast is left as is, because the next
                    // tick cancels the gap through timePausedStamp.
                    if (isPause) {
                        isPause = false;
                        mTvSave.setVisibility(View.GONE);
                        postHandler();
                        mIvRight.setImageResource(R.drawable.ic_timer_pause);
                        mIvLeft.setImageResource(R.drawable.ic_record);
                    } else {
                        // Pausing removes the queued tick and stamps the pause time; the save
                        // button appears only in this state.
                        isPause = true;
                        mTvSave.setVisibility(View.VISIBLE);
                        handler.removeMessages(0);
                        timePausedStamp = System.currentTimeMillis();
                        mIvLeft.setImageResource(R.drawable.ic_reset);
                        mIvRight.setImageResource(R.drawable.ic_continue);
                    }
                }
                break;
            case R.id.tv_save:
                if (!isStarted)
                    return;
                // The record is written before navigating, so the history screen can find it by
                // data.getId(); reset afterwards replaces data.
                saveDb();
                endTime = System.currentTimeMillis();
                ARouter.getInstance().build("/main/CommonHistoryActivity")
                        .withString("dateId", data.getId())
                        .withString("classId", classId)
                        .withString("memberTaskId", memberTaskId)
                        .withString("taskId", taskId)
                        .withInt("type", 1)
                        .withLong("startTime", startTime)
                        .withLong("endTime", endTime)
                        .navigation();
                reset();
                break;
        }
    }

    /**
     * Uses three passes: it clears the flags, finds the extremes, then flags every lap equal to
     * them. Ties are all flagged, a single lap is both max and min, and an empty list is returned
     * unchanged. Example: laps 30000, 35000 and 30000 flag both 30000 laps as min and 35000 as
     * max.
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

    /**
     * Stores the shown total text and timeElapsed on the record, opens a Realm for this one
     * transaction, and closes it afterwards.
     */
    private void saveDb() {
        if (data != null) {
            realm = RealmDbHelper.createRealm();
            data.setValue(mTvDuration.getText().toString());
            data.setValueMills(timeElapsed);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(data);
                }
            });
            realm.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick loop, so nothing keeps updating the views once the fragment is gone.
        handler.removeMessages(0);
    }
}
