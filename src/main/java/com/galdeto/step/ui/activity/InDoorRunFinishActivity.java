/*
 * Shows the summary of an indoor run and lets the user submit it with a mood choice and free-text
 * notes. For a fresh run, init formats the values received through Intent extras into the views.
 * When isFromHistory is set, init instead locks the inputs and fills the same views from a detail
 * request keyed by mongoDBId. upData builds the upload body mostly from the text already shown in
 * those views, so it depends on init having called setData first. finish is overridden to ask for
 * confirmation while a fresh run has not been uploaded, and the upload callback sets
 * isDataHasUpToServer before closing.
 */
package com.galdeto.step.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.IndoorRunHistoryDTO;
import com.galdeto.base.model.requestmodel.RunUpLoadResultDTO;
import com.galdeto.base.util.QiNiuManager;
import com.galdeto.step.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class InDoorRunFinishActivity extends BaseInDoorRunActivity {
    ImageView mIvHeadIcon;
    TextView mTvName;
    TextView mTvDistance;
    TextView mTvAverageSpeed;
    TextView mTvAveragePace;
    TextView mTvMaxSpeed;
    TextView mTvTime;
    TextView mTvTargetCount;
    TextView mTvCurrentTime;
    TextView mTvTargetDuration;
    TextView mTvStepCount;
    TextView mTvStepFreq;
    View btnSubmit;
    View mTaskLayout;
    EditText mEdtFeel;
    RadioGroup rgMood;
    String startTime;
    private String averagePace;
    /**
     * Mood value sent to the server, 0 to 2; it starts at 1 to match the middle radio button that
     * init checks.
     */
    private int sportsExperience = 1;
    /**
     * Set after a successful upload or when the user chooses not to submit; once true, finish
     * closes the screen without the confirmation dialog.
     */
    private boolean isDataHasUpToServer;
    private String endTime;
    private int feelMaxLength = 1000;
    TextView mTvFeelLength;
    TextView mTvTitle;
    String classId;
    String memberTaskId;
    String taskId;
    String taskName;
    String targetDuration;
    String targetExerciseAmount;
    double speed;
    double distance;
    long time;
    long stepCount;
    double maxSpeed;
    TextView mTvTaskName;
    private QiNiuManager mQiNiuManager;

    boolean isFromHistory;
    String mongoDBId;


    @Override
    protected void init() {
        mTvTitle.setText("运动结束");
        // Formatting with a GMT+0 zone makes a millisecond count read as elapsed hours, minutes
        // and seconds, e.g. 1,200,000 ms becomes 00:20:00; counts of 24 hours or more wrap around.
        spf = new SimpleDateFormat("HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        df = new DecimalFormat("#0.00");
        endTime = TimeUtils.getNowString();

        // The nickname is kept Base64-encoded in shared preferences and is decoded here for
        // display.
        mTvName.setText(new String(Base64.decode(SPUtils.getInstance().getString("USER_NICKNAME"), Base64.NO_WRAP)));
        Glide.with(this).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).placeholder(R.drawable.ic_mine_headicon).into(mIvHeadIcon);
        //初始化数值
        mTvStepCount.setText(String.valueOf(stepCount));
        double dis = distance;
        double km = distance / 1000.00;
        // Pace in seconds per kilometre: with dis 3000 m and time 1,200,000 ms, time / 1000 is
        // 1200 s, speed is 2.5 m/s, and 1000 / 2.5 gives 400, shown as 06'40''. The time > 1000
        // guard keeps the whole-second divisor from being zero.
        if (dis > 0 && time > 1000) {
            int speedPace = (int) (1000 / (dis / (time / 1000)));
            int miao = speedPace % 60;
            int fen = 0;
            if (speedPace > 60) {
                fen = speedPace / 60;
            }
            averagePace = String.format("%02d'%02d''", fen, miao);
        } else {
            averagePace = "00'00''";
        }
        // Duration in minutes drives both step frequency and average speed: 3000 steps over 20.0
        // minutes gives 150, and 3 km over 20/60 hours gives 9.00 km/h.
        double min = time / 60000.00;
        mTvStepFreq.setText(String.format("%d", ((int) (stepCount / min))));
        // Maps the three mood buttons to sportsExperience 0, 1 and 2 in the same order as their
        // child indices, which the history path relies on when it checks a child by the stored
        // value.
        rgMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    sportsExperience = 0;
                }
                if (checkedId == R.id.rb_2) {
                    sportsExperience = 1;
                }
                if (checkedId == R.id.rb_3) {
                    sportsExperience = 2;
                }
            }
        });
        ((RadioButton) (rgMood.getChildAt(1))).setChecked(true);
        if (!isFromHistory) {
            // Distance is rounded half-up to two decimals in kilometres before formatting, e.g.
            // 3.456 km shows as 3.46; moodIndex 1 keeps the middle button checked.
            setData(df.format(new BigDecimal(km).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()), endTime, averagePace,
                    spf.format(time), df.format(maxSpeed), df.format(km / (min / 60)), 1);
            mEdtFeel.setEnabled(true);
            mEdtFeel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(feelMaxLength)});
            mEdtFeel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mTvFeelLength.setText(editable.length() + "/" + feelMaxLength);
                }
            });
            mTvFeelLength.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
            mTvFeelLength.setVisibility(View.GONE);
            // History records are read-only. Disabling the group does not disable its children, so
            // each of the three buttons is disabled as well.
            rgMood.setEnabled(false);
            rgMood.getChildAt(0).setEnabled(false);
            rgMood.getChildAt(1).setEnabled(false);
            rgMood.getChildAt(2).setEnabled(false);
            mEdtFeel.setEnabled(false);
            mHttpRequestManager.get("https://api.sports-service.example/api/fitnow-tools/running/get/in/room/info/detail/" + mongoDBId, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        IndoorRunHistoryDTO runDetailBody = mGson.fromJson(response.body().toString(), IndoorRunHistoryDTO.class);
                        if ("200".equals(runDetailBody.getCode()) && runDetailBody.getData() != null) {
                            ((RadioButton) (rgMood.getChildAt(Integer.parseInt(runDetailBody.getData().getSportsExperience())))).setChecked(true);
                            // The stored distance is already in kilometres, because upData sends
                            // the displayed km text. Duration is stored in seconds, so it is
                            // multiplied by 1000 before being formatted as a clock time. Max speed
                            // is left blank for history records.
                            setData(df.format(new BigDecimal(Double.parseDouble(runDetailBody.getData().getDistance())).setScale(2, RoundingMode.HALF_EVEN).doubleValue()), runDetailBody.getData().getEndTime(), runDetailBody.getData().getPace(),
                                    spf.format(Long.parseLong(runDetailBody.getData().getDuration())*1000), "", runDetailBody.getData().getAverageSpeed(),
                                    Integer.parseInt(runDetailBody.getData().getSportsExperience()));
                            mEdtFeel.setText(runDetailBody.getData().getSportsNotes());
                        } else {
                            ToastUtils.show(getApplicationContext(), runDetailBody.getMsg());
                        }
                    } catch (Exception e) {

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
     * Writes the formatted summary into the views and checks the mood button at moodIndex, which
     * must be 0 to 2; upData later reads several of these views back as the values to upload.
     */
    private void setData(String distance, String endTime, String speedPace, String time, String maxSpeed, String speed, int moodIndex) {
        mTvDistance.setText(distance);
        mTvCurrentTime.setText(endTime);
        mTvAveragePace.setText(speedPace);
        mTvTime.setText(time);
        mTvMaxSpeed.setText(maxSpeed);
        mTvAverageSpeed.setText(speed);
        ((RadioButton) (rgMood.getChildAt(moodIndex))).setChecked(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_indoorrun_finish;
    }

    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            upData();
        }
    }

    @Override
    public void finish() {
        // History screens close directly; for a fresh run, the dialog appears on every finish call
        // until isDataHasUpToServer becomes true.
        if (isFromHistory) {
            super.finish();
        } else {
            if (!isDataHasUpToServer) {
                AlertDialog dialog;
                dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("数据尚未提交，退出将导致本次训练数据丢失")
                        .setPositiveButton("立即提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // This clicks the submit button rather than calling upData
                                // directly.
                                findViewById(R.id.btn_submit).performClick();
                            }
                        }).setNegativeButton("本次不提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Setting the flag first makes the nested finish call take the
                                // super.finish branch instead of reopening the dialog.
                                isDataHasUpToServer = true;
                                finish();
                            }
                        }).create();
                dialog.setCancelable(true);
                dialog.show();
            } else {
                super.finish();
            }

        }
    }

    private void upData() {
        // Distance, average speed, pace and step frequency are sent as the exact strings shown on
        // screen, while duration is sent in whole seconds, e.g. 1,200,000 ms as 1200.
        Map<String, Object> params = new HashMap<>();
        params.put("endTime", endTime);
        params.put("memberTaskId", memberTaskId);
        params.put("taskId", taskId);
        params.put("classId", classId);
        params.put("distance", mTvDistance.getText().toString());
        params.put("duration", (time / 1000));
        params.put("averageSpeed", mTvAverageSpeed.getText().toString());
        params.put("pace", mTvAveragePace.getText().toString());
        params.put("sportsExperience", sportsExperience);
        params.put("stepPace", mTvStepFreq.getText().toString());
        params.put("steps", stepCount);
        params.put("sportsNotes", mEdtFeel.getText() == null ? "" : mEdtFeel.getText().toString().trim());
        params.put("startTime", startTime);
        // A new random uuid is generated on every submit, so two taps send two different
        // identifiers.
        params.put("uuid", UUID.randomUUID().toString());

        upDataToServer(mGson.toJson(params));

    }

    private void upDataToServer(String json) {
        mHttpRequestManager.post("https://api.sports-service.example/api/fitnow-tools/running/save/in/room/info", json, true,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RunUpLoadResultDTO runUpLoadResultBody = mGson.fromJson(response.body().toString(), RunUpLoadResultDTO.class);
                        if ("200".equals(runUpLoadResultBody.getCode())) {
                            MobclickAgent.onEvent(InDoorRunFinishActivity.this, "submitInRoomData");
                            isDataHasUpToServer = true;
                            // An empty taskId or -1 means the run is not tied to a task, so only a
                            // plain success toast is shown. Otherwise a TaskClockingInEvent is
                            // posted on the default EventBus for subscribers to react to the
                            // check-in.
                            if (TextUtils.isEmpty(taskId) || "-1".equals(taskId))
                                ToastUtils.show(getApplicationContext(), "数据上报成功");
                            else {
                                ToastUtils.show(getApplicationContext(), "跑步打卡成功");
                                EventBus.getDefault().post(new TaskClockingInEvent());
                            }
                            // isDataHasUpToServer was set just above, so this finish closes the
                            // screen without the confirmation dialog.
                            finish();
                        } else {
                            // On a non-200 code the flag stays false, so leaving the screen still
                            // prompts to submit.
                            ToastUtils.show(getApplicationContext(), runUpLoadResultBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(",", "");
                    }
                });
    }
}
