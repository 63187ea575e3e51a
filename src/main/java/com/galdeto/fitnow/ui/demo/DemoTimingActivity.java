/*
 * Demonstrates two timers on one screen: a count-up MilliSecondChronometer and a five-minute
 * countdown from CountDownTimerSupport ticking every 10 ms. The isZheng flag records which timer
 * was started last, and the pause, continue and lap buttons act on that one. A count-up lap copies
 * the chronometer's shown text, while a countdown lap formats the remaining time that onTick last
 * saved. Both displays share one GMT+0 formatter, so millisecond counts render as elapsed time.
 */
package com.galdeto.fitnow.ui.demo;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galdeto.base.countdowntimer.CountDownTimerSupport;
import com.galdeto.base.countdowntimer.OnCountDownTimerListener;
import com.galdeto.base.widget.MilliSecondChronometer;
import com.galdeto.fitnow.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DemoTimingActivity extends AppCompatActivity implements OnCountDownTimerListener {

    private TextView mTvShow;
    private TextView mTvRecord;
    private MilliSecondChronometer chronometer;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private long duration = 5 * 60 * 1000L;//5分钟
    /**
     * Set to true by the count-up start and false by the countdown start. It begins false, so
     * pressing pause or continue before either start acts on the countdown.
     */
    private boolean isZheng;

    /**
     * This is built at field initialisation from duration's initial value, and the 10 ms interval
     * sets how often onTick fires.
     */
    private CountDownTimerSupport countDownTimerSupport = new CountDownTimerSupport(duration, 10L);
    /**
     * For example, 61050 ms formats as 00:01:01:50.
     */
    private SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss:SS");
    /**
     * Holds the last remaining time reported by onTick, which the lap button reads in countdown
     * mode.
     */
    private long timeLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_timing);
        mTvShow = findViewById(R.id.tv_text);
        mTvRecord = findViewById(R.id.tv_record);
        chronometer = findViewById(R.id.chromometer);
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        chronometer.setOnChronometerTickListener(new MilliSecondChronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(MilliSecondChronometer chronometer) {
                // Shown time is the elapsed time plus 3596000 ms, so the display starts at
                // 00:59:56 and crosses the one-hour mark after four seconds.
                long time = chronometer.getTimeElapsed() + ((3600 - 4) * 1000);
                chronometer.setText(spf.format(time));
            }
        });
        countDownTimerSupport.setOnCountDownTimerListener(this);
        findViewById(R.id.btn_zheng_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZheng = true;
                // Setting the base to now makes every count-up start begin again from zero.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }
        });
        findViewById(R.id.btn_dao_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZheng = false;
                countDownTimerSupport.start();
                // Starting the countdown also clears any previously recorded laps.
                mTvRecord.setText("");
            }
        });
        findViewById(R.id.btn_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZheng) {
                    chronometer.stop();
                } else {
                    countDownTimerSupport.pause();
                }
            }
        });
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZheng) {
                    // Moving the base back by the value getTimeElapsed returns lets the count
                    // continue from that value rather than restart at zero.
                    chronometer.setBase(SystemClock.elapsedRealtime() - chronometer.getTimeElapsed());
                    chronometer.start();
                } else {
                    countDownTimerSupport.resume();
                }
            }
        });
        findViewById(R.id.btn_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZheng) {
                    //正计时
                    mTvRecord.append(chronometer.getText().toString() + "\r\n");
                } else {
                    //倒计时
                    mTvRecord.append(spf.format(timeLeft) + "\r\n");
                }
            }
        });
    }

    @Override
    public void onTick(long timeLeft) {
        // Saved here so the lap button can read it between ticks.
        this.timeLeft = timeLeft;
        mTvShow.setText(spf.format(timeLeft));
    }

    @Override
    public void onFinish() {
        // On finish the timer is reset; the display keeps the last value that onTick wrote.
        countDownTimerSupport.reset();
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown still running, so it no longer updates this screen's views.
        countDownTimerSupport.reset();
        super.onDestroy();
    }
}
