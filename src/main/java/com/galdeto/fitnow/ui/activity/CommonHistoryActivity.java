/*
 * Shows one stopwatch or countdown-timer session and lets the user submit it with a mood rating, a
 * short note and photos. There are two modes, chosen by isFromHistory. In the fresh-session mode
 * the session is loaded from a local Realm record keyed by dateId, the form is editable, and
 * submit builds a JSON body for the server. In the history mode the form is hidden and the server
 * detail for mongoDBId (stopwatch) or historyId (timer) is fetched and shown read-only. finish()
 * holds the user on a confirm dialog until an upload succeeds or they choose to discard, tracked
 * by isDataHasUpToServer.
 */
package com.galdeto.fitnow.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.TimerAndStopWatchData;
import com.galdeto.base.model.TimerAndStopWatchItemData;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.StopWatcherHistoryDTO;
import com.galdeto.base.model.requestmodel.StopWatcherResultDTO;
import com.galdeto.base.model.requestmodel.TimerResultHistoryDTO;
import com.galdeto.base.util.GlideLoader;
import com.galdeto.base.util.QiNiuManager;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.CommonHistoryAdapter;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.CommonCameraActivity;
import com.galdeto.ui.adapter.CommonHistoryImgAdapter;
import com.galdeto.ui.popup.ImageSelectorPopup;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class CommonHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The value of type picks the branch: TYPE_STOPWATCH shows lap rows and uses the stopwatch
     * endpoints, and any other value is handled as the timer.
     */
    public final static int TYPE_STOPWATCH = 1;
    public final static int TYPE_TIMER = 2;
    @Autowired
    String classId;
    @Autowired
    String memberTaskId;
    @Autowired
    String taskId;
    @Autowired
    String mongoDBId;
    @Autowired(name = "name")
    String taskName;
    @Autowired(name = "duration")
    String targetDuration;
    @Autowired(name = "exerciseAmount")
    String targetExerciseAmount;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_real_time)
    TextView mTvRealTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.times_count_rv)
    RecyclerView mTimesCountRv;
    @BindView(R.id.times_count_rv_img)
    RecyclerView mTimesCountRvImg;
    @BindView(R.id.times_count_line)
    View mTimesCountLine;
    @BindView(R.id.ll_mood)
    View mLlMood;
    @BindView(R.id.rg_mood)
    RadioGroup rgMood;
    @BindView(R.id.ll_feel)
    View mLlFeel;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.edt_feel)
    EditText mEdtFeel;
    @BindView(R.id.tv_feel_length)
    TextView mTvFeelLength;

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.btn_submit)
    View btnSubmit;
    //日期ID
    @Autowired
    String dateId;
    @Autowired(name = "type")
    int type;
    @Autowired(name = "startTime")
    long startTime;
    @Autowired(name = "endTime")
    long endTime;
    @Autowired(name = "duration")
    long duration;
    @Autowired(name = "isFromHistory")
    boolean isFromHistory;
    @Autowired
    String historyId;

    private String startTimeText;
    private String endTimeText;
    private String durationText;
    private String realTimeText;
    private String countText;
    private TimerAndStopWatchData timerAndStopWatchData;
    private Realm realm;
    /**
     * Mood rating sent on submit: 0, 1 or 2 for the first, second or third radio button; 1 matches
     * the middle button checked during init.
     */
    private int sportsExperience = 1;
    private CommonHistoryAdapter mCommonHistoryAdapter;
    private CommonHistoryImgAdapter mCommonHistoryImgAdapter;
    /**
     * Request code used to tell a gallery result apart from a camera result in onActivityResult.
     */
    private final int REQUEST_SELECT_IMAGES_CODE = 6666;
    private ImageSelectorPopup mImageSelectorPopup;
    /**
     * Formats millisecond durations; init may replace it with a shorter pattern in timer mode, so
     * the pattern in use depends on the branch taken.
     */
    private SimpleDateFormat spf;
    private SimpleDateFormat dateTimeFormat;
    /**
     * Local file paths of photos the user added; stays null until the first photo, which
     * upTimerData and the add-image check both test for.
     */
    private List<String> imgList;
    /**
     * Limit on the note length, used both by the input filter and by the "n/10" counter.
     */
    private int feelMaxLength = 10;
    private QiNiuManager mQiNiuManager;
    //task
    @BindView(R.id.tv_name)
    TextView mTvTaskName;
    @BindView(R.id.tv_ts_time)
    TextView mTvTargetDuration;
    @BindView(R.id.tv_ts_count)
    TextView mTvTargetCount;
    @BindView(R.id.ll_task)
    View mTaskLayout;
    /**
     * Set after a successful upload, or when the user declines to submit, so that finish() closes
     * without the confirm dialog.
     */
    private boolean isDataHasUpToServer;

    @Override
    protected int initLayout() {
        return R.layout.activity_stopwatch_history;
    }

    @Override
    protected void init() {
        // Base layout and texts come from activity_stopwatch_history, then init adjusts them for
        // mode and type: the timer has no laps, so the lap list and lap count are hidden.
        mTvShare.setVisibility(View.GONE);
        if (type == TYPE_TIMER) {
            mTvTitle.setText("计时器历史详情");
            mTimesCountRv.setVisibility(View.GONE);
            mTvCount.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("计时数据");
        }
        // The task block is shown only when a task name was passed; the target duration and count
        // are inserted as raw strings with minute and count units appended.
        if (TextUtils.isEmpty(taskName)) {
            mTaskLayout.setVisibility(View.GONE);
        } else {
            mTaskLayout.setVisibility(View.VISIBLE);
            mTvTaskName.setText(taskName);
            mTvTargetDuration.setText("目标运动时长：" + targetDuration + "分钟");
            mTvTargetCount.setText("目标循环次数：" + targetExerciseAmount + "次");
        }
        // GMT+0 makes a millisecond count format as elapsed time rather than a local clock time,
        // for example 5000 becomes 00:00:05.000 in every time zone.
        spf = new SimpleDateFormat("HH:mm:ss.SSS");
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This Realm stays open until onDestroy, because timerAndStopWatchData is read from it
        // again at submit time.
        realm = RealmDbHelper.createRealm();
        mTimesCountRv.setLayoutManager(new LinearLayoutManager(this));
        mTimesCountRv.setHasFixedSize(true);
        mTimesCountRv.setNestedScrollingEnabled(false);
        mCommonHistoryAdapter = new CommonHistoryAdapter(null);
        mTimesCountRv.setAdapter(mCommonHistoryAdapter);
        mTimesCountRvImg.setLayoutManager(new LinearLayoutManager(this));
        mTimesCountRvImg.setHasFixedSize(true);
        mTimesCountRvImg.setNestedScrollingEnabled(false);
        mTimesCountRvImg.addItemDecoration(new CommonItemDecoration(0, 10, 0, 0));
        mCommonHistoryImgAdapter = new CommonHistoryImgAdapter(null);
        // Item-child clicks on the photo list go to onItemChildClick for preview and delete.
        mCommonHistoryImgAdapter.setOnItemChildClickListener(this);
        mTimesCountRvImg.setAdapter(mCommonHistoryImgAdapter);
        // Maps the checked radio id to 0, 1 or 2; the history branches map back the other way by
        // child index, so the button order in the layout must match these values.
        rgMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checked) {
                switch (checked) {
                    case R.id.rb_1:
                        sportsExperience = 0;
                        break;
                    case R.id.rb_2:
                        sportsExperience = 1;
                        break;
                    case R.id.rb_3:
                        sportsExperience = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        ((RadioButton) rgMood.getChildAt(1)).setChecked(true);
        // Fresh-session mode: data comes from the local record and the form is made editable.
        if (!isFromHistory) {
            // Looks up the session record by dateId; the code below dereferences it, so a record
            // for that id must exist.
            timerAndStopWatchData = realm.where(TimerAndStopWatchData.class).equalTo("id", dateId).findFirst();
            if (type == TYPE_STOPWATCH) {
                // The stopwatch value is in milliseconds; dividing by 1000 gives whole seconds for
                // generateTime, so 3725400 ms shows as 01时02分05秒.
                durationText = String.format("本次运动时长：%s", generateTime((int) (timerAndStopWatchData.getValueMills() / 1000)));
            } else {
                // Countdowns of one hour (3600000 ms) or more get an hour field, and shorter ones
                // use minutes and seconds only.
                if (duration >= 60 * 60 * 1000) {
                    spf = new SimpleDateFormat("HH:mm:ss.SS");
                    spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    durationText = String.format("预置倒计时时长：%s", spf.format(duration)).replaceFirst(":", "时").replace(":", "分").replace(".", "秒") + "毫秒";
                    // Actual time is the preset minus the remaining value, for example 90000 −
                    // 30000 = 60000 ms, which formats as "01:00.00" and becomes 01分00秒00毫秒; when
                    // the remaining value equals the preset, the full preset is shown.
                    realTimeText = String.format("实际倒计时时长：%s", spf.format(duration != timerAndStopWatchData.getValueMills() ? duration - timerAndStopWatchData.getValueMills() : duration)).replaceFirst(":", "时").replace(":", "分").replace(".", "秒") + "毫秒";
                } else {
                    spf = new SimpleDateFormat("mm:ss.SS");
                    spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    durationText = String.format("预置倒计时时长：%s", spf.format(duration)).replace(":", "分").replace(".", "秒") + "毫秒";
                    realTimeText = String.format("实际倒计时时长：%s", spf.format(duration != timerAndStopWatchData.getValueMills() ? duration - timerAndStopWatchData.getValueMills() : duration)).replace(":", "分").replace(".", "秒") + "毫秒";
                }
            }
            // The lap count is the number of items in the record.
            countText = String.format("计次总数：%s次", timerAndStopWatchData.getItems().size());
            startTimeText = String.format("开始时间：%s", dateTimeFormat.format(startTime));
            endTimeText = String.format("结束时间：%s", dateTimeFormat.format(endTime));
            setData(durationText, realTimeText, countText, startTimeText, endTimeText);
            // The adapter is given the record's managed item list directly, so its rows read from
            // the open Realm.
            mCommonHistoryAdapter.setNewData(timerAndStopWatchData.getItems());
            if (timerAndStopWatchData.getItems() != null && timerAndStopWatchData.getItems().size() > 0) {
                mTimesCountLine.setVisibility(View.VISIBLE);
            }
            //初始化edt,并监听
            mEdtFeel.setEnabled(true);
            // The filter truncates input at feelMaxLength characters, so the counter below never
            // goes above the maximum.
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
            mLlMood.setVisibility(View.VISIBLE);
            mLlFeel.setVisibility(View.VISIBLE);
            mTvFeelLength.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            //从历史页面进入，禁止点击
            rgMood.setEnabled(false);
            rgMood.getChildAt(0).setEnabled(false);
            rgMood.getChildAt(1).setEnabled(false);
            rgMood.getChildAt(2).setEnabled(false);
            mEdtFeel.setEnabled(false);
            mLlMood.setVisibility(View.GONE);
            mLlFeel.setVisibility(View.GONE);
            mTvFeelLength.setVisibility(View.GONE);
            findViewById(R.id.ll_addimg).setVisibility(View.GONE);
            findViewById(R.id.ll_commit).setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            //请求网络
            if (type == TYPE_STOPWATCH) {
                // Only the stopwatch request shows the loading dialog, and both callbacks dismiss
                // it.
                mLoadingDialog.show();
                mHttpRequestManager.get("https://api.fitapp.example/api/tools/timer/get/timer/detail/" + mongoDBId, new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mLoadingDialog.dismiss();
                        try {
                            // The body is parsed as StopWatcherHistoryDTO; it is used only when
                            // the code is "200" and data is present, and otherwise the server
                            // message is shown.
                            StopWatcherHistoryDTO requestModel = mGson.fromJson(response.body().toString(), StopWatcherHistoryDTO.class);
                            if ("200".equals(requestModel.getCode()) && requestModel.getData() != null) {
                                StopWatcherHistoryDTO.DataBean result = requestModel.getData();
                                mLlMood.setVisibility(View.VISIBLE);
                                mLlFeel.setVisibility(View.VISIBLE);
                                ((RadioButton) rgMood.getChildAt(Integer.parseInt(result.getSportsExperience()))).setChecked(true);
                                // realDuration is taken as whole seconds here, and passing null
                                // for the real-time text keeps that row hidden.
                                setData(String.format("运动总时长：%s", generateTime(Integer.valueOf(result.getRealDuration()))), null, String.format("计次总数：%s次", result.getTimerCount()), String.format("开始时间：%s", result.getStartTime()), String.format("结束时间：%s", result.getEndTime()));
                                if (result.getTimerDetail() != null && result.getTimerDetail().size() > 0) {
                                    List<TimerAndStopWatchItemData> timerAndStopWatchItemDataList = new ArrayList<>();
                                    for (StopWatcherHistoryDTO.DataBean.TimerDetailBean timerDetailBean : result.getTimerDetail()) {
                                        TimerAndStopWatchItemData itemData = new TimerAndStopWatchItemData();
                                        itemData.setTimes(timerDetailBean.getIndex());
                                        // Each server lap is converted into a plain
                                        // TimerAndStopWatchItemData, with interval parsed as
                                        // milliseconds, so the same adapter can show it.
                                        itemData.setValueMills(Long.parseLong(timerDetailBean.getInterval()));
                                        timerAndStopWatchItemDataList.add(itemData);
                                    }
                                    mCommonHistoryAdapter.setNewData(timerAndStopWatchItemDataList);
                                    if (timerAndStopWatchItemDataList.size() > 0) {
                                        mTimesCountLine.setVisibility(View.VISIBLE);
                                    }
                                }
                                mEdtFeel.setText(result.getSportsNotes());
                                // The photo adapter is switched to URL mode because server photos
                                // are remote addresses, not local paths.
                                mCommonHistoryImgAdapter.setIsUrl(true);
                                if (result.getPhotos() != null && result.getPhotos().size() > 0) {
                                    mCommonHistoryImgAdapter.setNewData(result.getPhotos());
                                } else {
                                    // With no photos, the whole photo section is hidden.
                                    mLlPhoto.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.show(getApplicationContext(), requestModel.getMsg());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLoadingDialog.dismiss();
                        Log.e("", "");
                    }
                });

            } else {
                // Timer detail is fetched by historyId rather than mongoDBId, and without the
                // loading dialog.
                mHttpRequestManager.get("https://api.fitapp.example/api/tools/timer/get/clock/detail/" + historyId, new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TimerResultHistoryDTO requestModel = mGson.fromJson(response.body().toString(), TimerResultHistoryDTO.class);
                        if ("200".equals(requestModel.getCode()) && requestModel.getData() != null) {
                            TimerResultHistoryDTO.DataBean result = requestModel.getData();
                            mLlMood.setVisibility(View.VISIBLE);
                            mLlFeel.setVisibility(View.VISIBLE);
                            ((RadioButton) rgMood.getChildAt(Integer.parseInt(result.getSportsExperience()))).setChecked(true);
                            // Here spf still has the HH:mm:ss.SSS pattern from above, so 3723004
                            // ms becomes "01:02:03.004" and then 01时02分03秒004毫秒; the field named
                            // timerCount is formatted as the preset duration, and count is null.
                            setData(String.format("本次运动时长：%s", spf.format(Long.parseLong(result.getRealDuration()))).replaceFirst(":", "时").replace(":", "分").replace(".", "秒") + "毫秒", String.format("预置倒计时时长：%s", spf.format(Long.parseLong(result.getTimerCount()))).replaceFirst(":", "时").replace(":", "分").replace(".", "秒") + "毫秒", null, String.format("开始时间：%s", result.getStartTime()), String.format("结束时间：%s", result.getEndTime()));
                            mCommonHistoryImgAdapter.setIsUrl(true);
                            if (result.getPhotos() != null && result.getPhotos().size() > 0) {
                                mCommonHistoryImgAdapter.setNewData(result.getPhotos());
                            } else {
                                mLlPhoto.setVisibility(View.GONE);
                            }
                            mEdtFeel.setText(result.getSportsNotes());
                        } else {
                            ToastUtils.show(getApplicationContext(), requestModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("", "");
                    }
                });
            }
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds with two-digit padding; for example
     * 3725 gives 1 h, 62 % 60 = 2 min and 5 s, so the result is "01时02分05秒". Hours are not capped
     * at 24.
     */
    public static String generateTime(int time) {
        int sec = time % 60;
        int min = time / 60 % 60;
        int hour = time / 3600;
        return String.format("%02d时%02d分%02d秒", hour, min, sec);
    }

    /**
     * Fills the summary rows; the real-time row starts hidden and is shown only when a non-empty
     * text is given, so callers pass null to leave it out.
     */
    private void setData(String duration, String realDuration, String count, String start, String end) {
        mTvDuration.setText(duration);
        if (!ObjectUtils.isEmpty(realDuration)) {
            mTvRealTime.setText(realDuration);
            mTvRealTime.setVisibility(View.VISIBLE);
        }
        // The count text may be null, as for the timer, where the count view is already hidden.
        mTvCount.setText(count);
        mTvStartTime.setText(start);
        mTvEndTime.setText(end);
    }

    @Override
    public void finish() {
        // History views close at once; fresh sessions first need an upload or an explicit discard.
        if (isFromHistory) {
            super.finish();
        } else {
            if (!isDataHasUpToServer) {
                // The dialog is cancelable, so dismissing it leaves the activity open with nothing
                // submitted.
                AlertDialog dialog = new AlertDialog.Builder(CommonHistoryActivity.this).setTitle("提示").setMessage("数据尚未提交，退出将导致本次训练数据丢失").setPositiveButton("立即提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // "Submit now" triggers the same click path as the submit button, and a
                        // successful upload then calls finish again.
                        findViewById(R.id.btn_submit).performClick();
                    }
                }).setNegativeButton("本次不提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // "Don't submit" sets the flag before calling finish again, so the second
                        // call reaches super.finish instead of showing the dialog again.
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

    /**
     * Back, add image, submit and share are all handled here; back goes through the overridden
     * finish, so the unsaved-data check applies.
     */
    @OnClick({R.id.iv_back, R.id.ll_addimg, R.id.btn_submit, R.id.tv_share})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_addimg:
                //添加图片
                if (imgList != null && imgList.size() >= 10) {
                    ToastUtils.show(getApplicationContext(), "最多只能添加十张照片");
                    return;
                }
                // A bottom popup offers the gallery (item 1) or the camera (item 2); each choice
                // dismisses the popup after starting the picker.
                mImageSelectorPopup = new ImageSelectorPopup(this, new ImageSelectorPopup.OnButtonClickedListener() {
                    @Override
                    public void onItem1Clicked() {
                        //图册
                        ImagePicker.getInstance()
                                .setTitle("选择图片")//设置标题
                                .showCamera(false)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(false)//设置是否展示视频
                                .filterGif(true)//设置是否过滤gif图片
                                .setSingleType(true)//设置图片视频不能同时选择
                                .setMaxCount(1)//设置最大选择图片数目
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(CommonHistoryActivity.this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
                        mImageSelectorPopup.dismiss();
                    }

                    @Override
                    public void onItem2Clicked() {
                        //打开相机
                        ARouter.getInstance().build("/base/CommonCameraActivity").navigation(CommonHistoryActivity.this, 0);
                        mImageSelectorPopup.dismiss();
                    }
                });
                mImageSelectorPopup.setBlurBackgroundEnable(true);
                mImageSelectorPopup.setPopupGravity(Gravity.BOTTOM);
                mImageSelectorPopup.showPopupWindow();
                break;
            case R.id.btn_submit:
                //提交
                if (type == TYPE_STOPWATCH) {
                    upStopWatchData();
                } else {
                    upTimerData();
                }
                break;
            case R.id.tv_share:
                ARouter.getInstance().build("/main/SportShareActivity").navigation();
                break;
            default:
                break;
        }
    }

    private void upStopWatchData() {
        // Builds the stopwatch request body as a raw map, and Gson serialises it to JSON.
        Map data = new HashMap();
        data.put("classId", classId);
        data.put("endTime", dateTimeFormat.format(endTime));
        data.put("memberTaskId", memberTaskId);
        data.put("taskId", taskId);
        data.put("uuid", UUID.randomUUID().toString());
        // realDuration is sent in whole seconds, matching how the history view reads it back
        // through generateTime.
        data.put("realDuration", String.valueOf(timerAndStopWatchData.getValueMills() / 1000));
        data.put("sportsExperience", sportsExperience);
        data.put("sportsNotes", mEdtFeel.getText() == null ? "" : mEdtFeel.getText().toString().trim());
        data.put("startTime", dateTimeFormat.format(startTime));
        // timerCount is sent as the lap count, as a string, with "0" when there are no items.
        data.put("timerCount", timerAndStopWatchData.getItems() == null ? "0" : String.valueOf(timerAndStopWatchData.getItems().size()));
        List<Map> itemsJson = new ArrayList<>();
        // Each lap is sent as its index, a display string and the interval in milliseconds; the
        // history view reads index and interval back.
        for (TimerAndStopWatchItemData item : timerAndStopWatchData.getItems()) {
            Map itemJson = new HashMap();
            itemJson.put("index", item.getTimes());
            itemJson.put("duration", item.getValueString());
            itemJson.put("interval", String.valueOf(item.getValueMills()));
            itemsJson.add(itemJson);
        }
        data.put("timerDetail", itemsJson);
        // The body is posted immediately; this path does not upload the photos.
        upStopWatchDataToServer(mGson.toJson(data));

    }

    /**
     * Builds the timer body and, when photos exist, posts it only after every photo upload
     * completes.
     */
    private void upTimerData() {
        Map data = new HashMap();
        data.put("endTime", dateTimeFormat.format(endTime));
        data.put("memberTaskId", memberTaskId);
        data.put("startTime", dateTimeFormat.format(startTime));
        // Same actual-time formula as in init: preset minus remaining, in milliseconds, or the
        // full preset when they are equal.
        data.put("realDuration", String.valueOf(duration != timerAndStopWatchData.getValueMills() ? duration - timerAndStopWatchData.getValueMills() : duration));
        // timerCount carries the preset duration in milliseconds; the history view formats it as
        // the preset time.
        data.put("timerCount", String.valueOf(duration));
        data.put("uuid", UUID.randomUUID().toString());
        data.put("sportsExperience", sportsExperience);
        data.put("sportsNotes", mEdtFeel.getText() == null ? "" : mEdtFeel.getText().toString().trim());
        List<String> photoUrls = new ArrayList<>();
        if (this.imgList != null) {
            for (String path : this.imgList) {
                // Each photo URL is the stored prefix, then the file name after the last slash,
                // then the stored suffix; both parts fall back to built-in defaults when unset.
                // For example, "/sdcard/a/b.jpg" contributes "b.jpg".
                photoUrls.add(SPUtils.getInstance().getString("QINIU_PREFIX", "https://img.fitapp.example/") + path.substring(path.lastIndexOf("/") + 1, path.length()) + SPUtils.getInstance().getString("QINIU_SUFFIX", "?imageView2/0/interlace/1/q/100|watermark/1/image/aHR0cHM6Ly9xaW5pdWFwaS5jaGluYS1maXRub3cuY29tL2xvZ28tc21hbGwucG5n/dissolve/100/gravity/SouthEast/dx/20/dy/20|imageslim"));
            }
        }
        data.put("photos", photoUrls);
        // The URLs above assume the upload stores each file under its own name, so the body is
        // posted only from the completion callback.
        if (this.imgList != null) {
            mQiNiuManager = new QiNiuManager(new QiNiuManager.QiNiuUploadCallBack() {
                @Override
                public void onUploadComplete() {
                    // The data map is captured by this callback and serialised only after the
                    // uploads finish.
                    upTimerDataToServer(mGson.toJson(data));
                }

                @Override
                public void onUploadError(ResponseInfo info) {
                    // On an upload error, only a toast is shown; the flag stays unset and the body
                    // is not posted.
                    ToastUtils.show(getApplicationContext(), info.error);
                }
            });
            mQiNiuManager.upload(this.imgList);
        } else {
            upTimerDataToServer(mGson.toJson(data));
        }
    }

    private void upTimerDataToServer(String data) {
        // A "200" code counts as success: it shows a toast, logs the analytics event, sets the
        // flag and then closes through finish.
        mHttpRequestManager.post("https://api.fitapp.example/api/tools/timer/save/clock", data, true, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                StopWatcherResultDTO requestModel = mGson.fromJson(response.body().toString(), StopWatcherResultDTO.class);
                if ("200".equals(requestModel.getCode())) {
                    ToastUtils.show(getApplicationContext(), "数据上传成功");
                    MobclickAgent.onEvent(CommonHistoryActivity.this, "submitCountDownData");
                    // memberTaskId is reset to "-1" after a successful timer save.
                    memberTaskId = "-1";
                    isDataHasUpToServer = true;
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), requestModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
            }
        });
    }

    private void upStopWatchDataToServer(String data) {
        mHttpRequestManager.post("https://api.fitapp.example/api/tools/timer/save/timer", data, true, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                StopWatcherResultDTO requestModel = mGson.fromJson(response.body().toString(), StopWatcherResultDTO.class);
                if ("200".equals(requestModel.getCode())) {
                    MobclickAgent.onEvent(CommonHistoryActivity.this, "submitTimerData");
                    // Without a real task id (empty or "-1") the save is a plain report; otherwise
                    // it is a task check-in, and subscribers are notified through EventBus.
                    if (TextUtils.isEmpty(taskId) || "-1".equals(taskId)) {
                        isDataHasUpToServer = true;
                        ToastUtils.show(getApplicationContext(), "数据上报成功");
                    } else {
                        isDataHasUpToServer = true;
                        ToastUtils.show(getApplicationContext(), "跑步打卡成功");
                        EventBus.getDefault().post(new TaskClockingInEvent());
                    }
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), requestModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
            }
        });
    }

    //启动拍照返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera photo is recognised by CommonCameraActivity.RESULT_PHOTO whatever the request
        // code, and its file path is appended to imgList.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            String path = data.getStringExtra("filePath");
            if (imgList == null) {
                imgList = new ArrayList<>();
            }
            imgList.add(path);
            // The adapter is handed imgList itself, so later add and remove calls change the list
            // it shows.
            mCommonHistoryImgAdapter.setNewData(imgList);
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE) {//启动图册返回
            List<String> selectItems = null;
            try {
                // A missing or failed extra leaves selectItems null, and then nothing is added.
                selectItems = data.getStringArrayListExtra("selectItems");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectItems != null && selectItems.size() > 0) {
                if (this.imgList == null) {
                    this.imgList = new ArrayList<>();
                }
                // Only the first selection is kept, which matches the picker's maximum count of 1.
                this.imgList.add(selectItems.get(0));
                mCommonHistoryImgAdapter.setNewData(this.imgList);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the adapter's data before it is used, for both preview
        // and delete.
        List<String> data = adapter.getData();
        int id = view.getId();
        if (id == R.id.iv) {
            if (data != null && data.size() > position) {
                // The preview gets the path or URL at that position, with isToUri set.
                ARouter.getInstance().build("/base/CommonImgPreviewActivity").withString("filePath", data.get(position)).withBoolean("isToUri", true).navigation();
            }
        } else if (id == R.id.iv_delete) {
            if (data != null && data.size() > position) {
                // Deletes by position from imgList, which is the list the adapter was given in
                // fresh mode, then refreshes the adapter.
                imgList.remove(position);
                mCommonHistoryImgAdapter.setNewData(imgList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in init; the session record and its item list cannot be read
        // after this.
        realm.close();
    }

}
