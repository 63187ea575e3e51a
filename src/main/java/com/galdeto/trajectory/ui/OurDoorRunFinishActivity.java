/*
 * Shows the summary of a finished outdoor run and lets the user add a mood, notes and photos
 * before uploading it. In live mode (isFromHistory false) the figures come from injected intent
 * extras and the track comes from RecordLocation rows stored in Realm under recordId. Submitting
 * turns both, plus each point's stored location JSON, into one POST body, and finish() stops the
 * user from leaving until that upload succeeds or is declined. In history mode the same screen is
 * read-only and is filled from a detail request keyed by mongoDBId. Both paths draw a
 * speed-coloured polyline with start and end markers and fit the camera to it, using the aMap set
 * up in initWithSavedInstanceState.
 */
package com.galdeto.trajectory.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.RecordLocation;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.OutDoorRunHistoryDTO;
import com.galdeto.base.model.requestmodel.RunUpLoadResultDTO;
import com.galdeto.base.util.GlideLoader;
import com.galdeto.base.util.QiNiuManager;
import com.galdeto.base.util.ScreenWidthUtil;
import com.galdeto.base.widget.TrickNestedScrollView;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.R2;
import com.galdeto.trajectory.util.PathSmoothTool;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.CommonCameraActivity;
import com.galdeto.ui.popup.ImageSelectorPopup;
import com.galdeto.ui.popup.LoadingDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import butterknife.BindView;
import butterknife.OnClick;
import lecho.lib.hellocharts.model.LineChartData;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter child-click callback has an empty body; views are bound by ButterKnife through R2
 * ids, and clicks go through onClicked.
 */
public class OurDoorRunFinishActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.mapView)
    MapView mMapView;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R2.id.rg_mood)
    RadioGroup rgMood;
    @BindView(R2.id.tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_average_pace)
    TextView mTvAveragePace;
    @BindView(R2.id.tv_duration)
    TextView mTvDuration;
    @BindView(R2.id.tv_max_speed)
    TextView mTvMaxSpeed;
    @BindView(R2.id.tv_average_speed)
    TextView mTvAverageSpeed;
    @BindView(R2.id.tv_calories)
    TextView mTvCalories;
    @BindView(R2.id.tv_step_count)
    TextView mTvStepCount;
    @BindView(R2.id.tv_average_step_frequ)
    TextView mTvAverageStepFrequ;
    @BindView(R2.id.tv_stride)
    TextView mTvStride;
    @BindView(R2.id.et_feel)
    EditText mEdtFeel;
    @BindView(R2.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R2.id.tv_taskname)
    TextView mTvTaskName;
    @BindView(R2.id.tv_target_duration)
    TextView mTvTargetDuration;
    @BindView(R2.id.tv_target_count)
    TextView mTvTargetCount;
    @BindView(R2.id.task_layout)
    View mTaskLayout;
    @BindView(R2.id.tv_feel_len)
    TextView mTvFeelLength;
    @BindView(R2.id.scrollview)
    TrickNestedScrollView mScrollview;
    @BindView(R2.id.title_bar)
    View titleBar;
    @BindView(R2.id.btn_submit)
    View btnSubmit;
    private AMap aMap;
    /**
     * Holds the drawn points; addStartAndEnd reads the first and last of them back from here.
     */
    private PolylineOptions mPolylineOptions;
    /**
     * Null until the first track is drawn; after that a redraw only replaces its points.
     */
    private Polyline mPolyline;
    private PathSmoothTool mpathSmoothTool;
    private UiSettings uiSettings;

    /**
     * Prints an elapsed duration in milliseconds as a clock reading in GMT+0, so 1,500,000 ms
     * shows as 00:25:00.
     */
    private SimpleDateFormat simpleDateFormat;
    private String endTime;
    private DecimalFormat df;
    /**
     * Average pace as minutes'seconds'' per kilometre; at upload it is read back from its
     * TextView.
     */
    private String pace;
    /**
     * Starts as the injected imgs list or a new list; onActivityResult appends to it, and the
     * add-photo click refuses once it holds 10.
     */
    private List<String> imgList;

    /**
     * The fields from here to mongoDBId are filled from intent extras by the ARouter injector;
     * duration is in milliseconds and distanceKm in kilometres, as the conversions in init show.
     */
    long duration;
    int calories;
    int stepCount;
    /**
     * init casts this to List<String>, so it must hold photo paths or be null.
     */
    Serializable imgs;
    double maxSpeed;
    String classId;
    String memberTaskId;
    String taskId;
    String startTime;
    String targetExerciseAmount;
    String targetDuration;
    double distanceKm;
    String taskName;
    String recordId;
    /**
     * Selects the mode: false means editable and uploadable from Realm data, true means read-only
     * and loaded from the server.
     */
    boolean isFromHistory;
    String mongoDBId;

    private Realm realm;
    /**
     * The track points for recordId, set only on the live path; updata iterates it, which the
     * submit button allows only in live mode.
     */
    private RealmResults<RecordLocation> list;
    private List<LatLng> latLngs;
    private final int REQUEST_SELECT_IMAGES_CODE = 6666;

    private LineChartData data;
    private ImageSelectorPopup mImageSelectorPopup;
    private QiNiuManager mQiNiuManager;
    private LoadingDialog mLoadingDialog;
    /**
     * The mood sent as sportsExperience: 0, 1 or 2 from rb_1, rb_2 or rb_3, and 1 by default.
     */
    private int sportsExperience = 1;
    /**
     * Set after an upload that returns code 200, or when the user declines to submit; until then
     * finish() in live mode shows the confirm dialog.
     */
    private boolean isDataHasUpToServer;
    /**
     * Cap on the notes length, enforced by the input filter and shown in the length counter.
     */
    private int feelMaxLength = 1000;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient mLocationClient;


    /**
     * Formats the shared statistics first, then takes one of two branches: the Realm track with
     * editable inputs, or the read-only layout plus a detail request whose callback overwrites the
     * shown values.
     */
    @Override
    protected void init() {
        // Moves the title bar below the status bar, which initStatusBar makes transparent and does
        // not fit.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + ScreenUtils.getStatusBarHeight(this),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());

        // Opened here and closed in onDestroy; the Realm results in list are usable only while it
        // stays open.
        realm = RealmDbHelper.createRealm();
        df = new DecimalFormat("#0.00");
        // Photos taken during the run come in as "imgs"; the ones added here join them.
        imgList = imgs != null ? (List<String>) imgs : new ArrayList<String>();
        // The moment this screen opens, in TimeUtils' default format; it is shown as the end time
        // and sent as endTime.
        endTime = TimeUtils.getNowString();
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // The duration in whole seconds and in hours, and the distance in metres.
        long durationSeconds = duration / 1000;
        double durationHours = duration / (60.0 * 60.0 * 1000.0);
        double distanceMeters = distanceKm * 1000.0;
        // duration > 1000 guarantees that durationSeconds is at least 1, so the division never
        // divides by zero.
        if (distanceMeters > 0 && duration > 1000) {
            // Seconds per kilometre. For example, 5 km in 1,500,000 ms gives 5000 m and 1500 s,
            // so 3.33 m/s and 300 s, printed as "05'00''".
            double secondsPerKm = 1000 / (distanceMeters / durationSeconds);
            // Truncates to whole seconds: 312.7 s becomes 312, printed as 05'12''.
            int wholeSeconds = (int) secondsPerKm;
            int minute = 0;
            if (wholeSeconds > 60) {
                minute = wholeSeconds / 60;
            }
            int second = wholeSeconds % 60;
            pace = String.format("%02d'%02d''", minute, second);
        } else {
            // A zero distance, or a run of 1 s or less, shows a zero pace.
            pace = "00'00''";
        }
        mTvCalories.setText(calories + "");
        mTvStepCount.setText(stepCount + "");
        // Steps per minute: 3000 steps over 1,500,000 ms (25 min) gives 120.00.
        mTvAverageStepFrequ.setText(stepCount == 0 || duration == 0 ? "0" : df.format(stepCount / (duration / (60 * 1000.0))) + "");
        // Stride in centimetres, rounded: 5000 m over 6000 steps gives 83.33, shown as 83; with
        // zero steps it shows 0.
        mTvStride.setText(Math.round(stepCount > 0 ? distanceMeters * 100.0 / stepCount : 0 * 100.0) + "");
        int height = ScreenWidthUtil.dip2px(this, 400);
        mScrollview.setTouchAreaHeight(height);
        // The nickname is stored Base64-encoded in preferences and is decoded with NO_WRAP.
        mTvName.setText(new String(Base64.decode(SPUtils.getInstance().getString("USER_NICKNAME"), Base64.NO_WRAP)));
        Glide.with(this).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).placeholder(R.drawable.ic_mine_headicon).into(mIvHeadIcon);
        // Registered before the default check below, so that check also goes through this
        // listener; an id other than the three leaves sportsExperience unchanged.
        rgMood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1)
                    sportsExperience = 0;
                if (checkedId == R.id.rb_2)
                    sportsExperience = 1;
                if (checkedId == R.id.rb_3)
                    sportsExperience = 2;
            }
        });
        ((RadioButton) rgMood.getChildAt(1)).setChecked(true);
        // Not cancelable, so it stays up until a request callback dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(1);

        if (!isFromHistory) {
            // The average speed here is in km/h: 5 km over 1,500,000 ms (0.4167 h) gives 12.00.
            // Mood index 1 matches the default choice.
            setData(df.format(distanceKm), endTime, pace, simpleDateFormat.format(duration), df.format(maxSpeed), df.format(distanceKm / durationHours), 1);
            // Realm returns a result set that may be empty; it is drawn only when it holds at
            // least two points.
            list = realm.where(RecordLocation.class).equalTo("recordId", recordId).findAll();
            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    getResources().getDisplayMetrics()));
            mPolylineOptions.useGradient(true);
            List<Integer> colorList = new ArrayList<>();
            latLngs = new ArrayList<>();
            if (list != null && list.size() > 1) {
                // sort returns a new RealmResults rather than sorting in place, so it is
                // reassigned; updata then sends the points in time order.
                list = list.sort("timestamp");

                for (int i = 0; i < list.size(); i++) {
                    RecordLocation recordLocation = list.get(i);
                    LatLng latLng = new LatLng(recordLocation.getLatitude(), recordLocation.getLongitude());
                    float speed = recordLocation.getSpeed();
                    latLngs.add(latLng);

                    // One colour per point for the gradient, by speed band (the log prints m/s):
                    // between 1 and 2, between 2 and 3, between 3 and 4, and above 4. Speeds of 1
                    // or less, and exactly 2, 3 or 4, get the last colour.
                    if (speed > 1 && speed < 2) {
                        colorList.add(Color.parseColor("#6BC563"));
                    } else if (speed > 2 && speed < 3) {
                        colorList.add(Color.parseColor("#F2E94E"));
                    } else if (speed > 3 && speed < 4) {
                        colorList.add(Color.parseColor("#EE8735"));
                    } else if (speed > 4) {
                        colorList.add(Color.parseColor("#EA3B2C"));
                    } else {
                        colorList.add(Color.parseColor("#54B977"));
                    }

                    Log.i("luzx", "OurDoorRunFinishActivity speed:" + speed + "m/s");
                }
                // A line needs two points; the markers and the camera fit follow only then.
                if (latLngs.size() > 1) {
                    mPolylineOptions.setPoints(latLngs);
                    //线段颜色渐变
                    mPolylineOptions.colorValues(colorList);
                    if (mPolyline == null) {
                        // On the first draw mPolyline is null, so a new overlay is added to the
                        // map created in initWithSavedInstanceState.
                        mPolyline = aMap.addPolyline(mPolylineOptions);
                    } else {
                        mPolyline.setPoints(latLngs);
                    }
                    addStartAndEnd();
                    calcuCenterLatlngs(latLngs);
                }
                List<RecordLocation> recordLocations = new ArrayList<>();
                recordLocations.addAll(list);
            }
            mEdtFeel.setEnabled(true);
            mEdtFeel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(feelMaxLength)});
            mEdtFeel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against the 1000-character cap set by the filter.
                    mTvFeelLength.setText(s.length() + "/" + feelMaxLength);
                }
            });
            mTvFeelLength.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);

        } else {
            // History records are read-only: the camera, share, add-photo and submit controls are
            // hidden, and the mood and notes inputs are disabled.
            findViewById(R.id.iv_camera).setVisibility(View.GONE);
            findViewById(R.id.iv_share).setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            mTvFeelLength.setVisibility(View.GONE);
            rgMood.setEnabled(false);
            mEdtFeel.setEnabled(false);
            // Disabling a ViewGroup does not disable its children, so each radio button is
            // disabled separately.
            rgMood.getChildAt(0).setEnabled(false);
            rgMood.getChildAt(1).setEnabled(false);
            rgMood.getChildAt(2).setEnabled(false);
            findViewById(R.id.ll_addimg).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setVisibility(View.GONE);

            mLoadingDialog.show();
            // Fetches the stored run by mongoDBId; the callback fills the same views that the live
            // path fills from the extras.
            mHttpRequestManager.get("https://api.run-service.example/api/sport-tools/running/get/out/door/info/detail/" + mongoDBId, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        OutDoorRunHistoryDTO outDoorRunHistoryDTO = mGson.fromJson(response.body().toString(), OutDoorRunHistoryDTO.class);
                        // Only a code string of "200" with non-null data counts as success;
                        // otherwise the server's msg is shown in a toast.
                        if ("200".equals(outDoorRunHistoryDTO.getCode()) && outDoorRunHistoryDTO.getData() != null) {
                            OutDoorRunHistoryDTO.DataBean data = outDoorRunHistoryDTO.getData();
                            ((RadioButton) rgMood.getChildAt(Integer.parseInt(data.getSportsExperience()))).setChecked(true);
                            // The server's duration is in seconds, so it is multiplied back to
                            // milliseconds for the clock format; the average speed is shown
                            // exactly as sent.
                            setData(
                                    df.format(Double.parseDouble(data.getDistance())),
                                    data.getEndTime(), data.getPace(),
                                    simpleDateFormat.format(Long.parseLong(data.getDuration()) * 1000),
                                    df.format(Double.parseDouble(data.getMaxSpeed())),
                                    data.getAverageSpeed(),
                                    Integer.parseInt(data.getSportsExperience()));
                            // Calories, steps, step frequency and stride are shown as the server's
                            // strings, without recomputation.
                            mTvCalories.setText(data.getCalories());
                            mTvStepCount.setText(data.getSteps());
                            mTvAverageStepFrequ.setText(data.getStepPace());
                            mTvStride.setText(data.getStepWidth());
                            mEdtFeel.setText(data.getSportsNotes());
                            // The server track also needs at least two points and uses the same
                            // speed colour bands as the Realm track.
                            if (outDoorRunHistoryDTO.getData().getGpsData() != null
                                    && outDoorRunHistoryDTO.getData().getGpsData().size() > 1) {
                                latLngs = new ArrayList<>();
                                List<Integer> colorList = new ArrayList<>();
                                for (OutDoorRunHistoryDTO.DataBean.GpsDataBean gpsDataBean : data.getGpsData()) {
                                    LatLng latLng = new LatLng(Double.valueOf(gpsDataBean.getLatitude()), Double.valueOf(gpsDataBean.getLongitude()));
                                    float speed = Float.valueOf(gpsDataBean.getSpeed());
                                    latLngs.add(latLng);

                                    if (speed > 1 && speed < 2) {
                                        colorList.add(Color.parseColor("#6BC563"));
                                    } else if (speed > 2 && speed < 3) {
                                        colorList.add(Color.parseColor("#F2E94E"));
                                    } else if (speed > 3 && speed < 4) {
                                        colorList.add(Color.parseColor("#EE8735"));
                                    } else if (speed > 4) {
                                        colorList.add(Color.parseColor("#EA3B2C"));
                                    } else {
                                        colorList.add(Color.parseColor("#54B977"));
                                    }
                                }
                                // Built fresh here because the history path never creates these
                                // options in init.
                                mPolylineOptions = new PolylineOptions();
                                mPolylineOptions.width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                                        getResources().getDisplayMetrics()));
                                mPolylineOptions.useGradient(true);
                                if (latLngs.size() > 1) {
                                    mPolylineOptions.setPoints(latLngs);
                                    mPolylineOptions.colorValues(colorList);
                                    if (mPolyline == null) {
                                        mPolyline = aMap.addPolyline(mPolylineOptions);
                                    } else {
                                        mPolyline.setPoints(latLngs);
                                    }
                                    addStartAndEnd();
                                    calcuCenterLatlngs(latLngs);
                                }
                            }
                        } else {
                            ToastUtils.show(getApplicationContext(), outDoorRunHistoryDTO.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e("", "");
                    } finally {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure leaves the screen with the figures computed in init and
                    // only closes the dialog.
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    Log.e("", "");
                }
            });
        }
    }

    /**
     * Fills the summary row. The mood index is also the RadioGroup child position to check.
     */
    private void setData(String dis, String time, String pace, String duration, String maxSpeed, String speed, int moodIndex) {
        mTvDistance.setText(dis);
        mTvTime.setText(time);
        mTvAveragePace.setText(pace);
        mTvDuration.setText(duration);
        mTvMaxSpeed.setText(maxSpeed);
        mTvAverageSpeed.setText(speed);
        ((RadioButton) rgMood.getChildAt(moodIndex)).setChecked(true);
    }

    /**
     * Places flat start and end markers on the first and last points held in mPolylineOptions, so
     * the points must be set first; both callers guarantee at least two.
     */
    private void addStartAndEnd() {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(mPolylineOptions.getPoints().get(0).latitude, mPolylineOptions.getPoints().get(0).longitude));
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_start)));
        options.setFlat(true);
        aMap.addMarker(options);
        options = new MarkerOptions();
        options.position(new LatLng(mPolylineOptions.getPoints().get(mPolylineOptions.getPoints().size() - 1).latitude,
                mPolylineOptions.getPoints().get(mPolylineOptions.getPoints().size() - 1).longitude));
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_end)));
        options.setFlat(true);
        aMap.addMarker(options);
    }

    /**
     * Creates the map and its settings; mMapView.onCreate must receive the bundle before getMap,
     * and the aMap set here is what init draws on.
     */
    @Override
    protected void initWithSavedInstanceState(Bundle bundle) {
        super.initWithSavedInstanceState(bundle);
        mMapView.onCreate(bundle);// 此方法必须重写
        aMap = mMapView.getMap();
        myLocationStyle = new MyLocationStyle();
        // The transparent stroke and fill hide the accuracy circle, and the location layer is then
        // switched off.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_transparent));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.color_transparent));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);
        uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        // Initial zoom, used until a location fix or a drawn track moves the camera.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        // Requests continuous high-accuracy fixes every 1000 ms, with no cache and no address,
        // only to centre the map once.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(false);
        option.setLocationCacheEnable(false);
        //默认连续定位 切最低时间间隔为1000ms
        option.setInterval(1000);
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否返回逆地理地址信息。默认是true
        option.setNeedAddress(false);
        mLocationClient.setLocationOption(option);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only a fix with both coordinates above zero recentres the camera and stops
                    // the updates; any other fix leaves the client running.
                    if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        mLocationClient.stopLocation();
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * 将视角移动到包含整条轨迹的范围
     */
    private void calcuCenterLatlngs(List<LatLng> latLngs) {
        // 50 is the padding in pixels kept around the track's bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(latLngs), 50));
    }

    // 包含全部点的地图范围
    private LatLngBounds getBounds(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // A null list gives bounds built from no points.
        if (points == null) {
            return b.build();
        }
        for (int i = 0; i < points.size(); i++) {
            b.include(points.get(i));
        }
        return b.build();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_outdoorrunfinish;
    }

    @OnClick({R2.id.iv_back, R2.id.iv_share, R2.id.iv_camera, R2.id.ll_addimg, R2.id.iv_location, R2.id.btn_submit})
    void onClicked(View view) {
        // One handler for the back, share, camera, add-photo, location and submit views, chosen by
        // view id.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            //分享
            ARouter.getInstance().build("/main/SportShareActivity").navigation();
        } else if (id == R.id.iv_camera) {
            // Request code 0; onActivityResult recognises the photo by its result code, not by
            // this request code.
            ARouter.getInstance().build("/base/CommonCameraActivity").navigation(OurDoorRunFinishActivity.this, 0);
        } else if (id == R.id.ll_addimg) {
            // Allows at most 10 photos.
            if (imgList != null && imgList.size() >= 10) {
                ToastUtils.show(getApplicationContext(), "最多只能添加十张照片");
            } else {
                mImageSelectorPopup = new ImageSelectorPopup(OurDoorRunFinishActivity.this,
                        new ImageSelectorPopup.OnButtonClickedListener() {
                            @Override
                            public void onItem1Clicked() {
                                // A gallery picker limited to one still image; its result comes
                                // back with REQUEST_SELECT_IMAGES_CODE.
                                ImagePicker.getInstance()
                                        .setTitle("选择图片")
                                        .showCamera(false)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setSingleType(true)
                                        .setMaxCount(1)
                                        .setImageLoader(new GlideLoader())
                                        .start(OurDoorRunFinishActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                mImageSelectorPopup.dismiss();
                            }

                            @Override
                            public void onItem2Clicked() {
                                // Opens the same camera route as iv_camera.
                                ARouter.getInstance().build("/base/CommonCameraActivity").navigation(OurDoorRunFinishActivity.this, 0);
                                mImageSelectorPopup.dismiss();
                            }
                        });
                mImageSelectorPopup.setBlurBackgroundEnable(true);
                mImageSelectorPopup.setPopupGravity(Gravity.BOTTOM);
                mImageSelectorPopup.showPopupWindow();
            }
        } else if (id == R.id.iv_location) {
            // Changes the location type on the style that aMap already holds.
            MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
        } else if (id == R.id.btn_submit) {
            // Builds and posts the run; the screen closes only if the server answers 200.
            updata();
        }
    }

    @Override
    public void finish() {
        if (isFromHistory) {
            super.finish();
        } else {
            if (!isDataHasUpToServer) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("数据尚未提交，退出将导致本次训练数据丢失").setPositiveButton("立即提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses the submit button's click handler, so this path also goes through
                        // updata.
                        findViewById(R.id.btn_submit).performClick();
                    }
                }).setNegativeButton("本次不提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting the flag first makes the nested finish() reach super.finish().
                        isDataHasUpToServer = true;
                        finish();
                    }
                }).create();
                // Dismissing the dialog with back or an outside tap keeps the screen open.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                super.finish();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    /**
     * The camera returns result code 10000 with "filePath"; the picker returns its one image in
     * "selectItems".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked on the result code alone, so a photo from either camera request is added; data
        // is read without a null check.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            imgList.add(data.getStringExtra("filePath"));
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && data != null) {
            // Appends the picked paths; the picker was limited to one.
            imgList.addAll(data.getStringArrayListExtra("selectItems"));
        }
    }

    /**
     * Builds the upload body from the summary values, several of them read back as displayed text,
     * plus one entry per Realm track point filled in from that point's stored location JSON.
     */
    private void updata() {
        mLoadingDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("calories", mTvCalories.getText().toString());
        map.put("endTime", endTime);
        map.put("memberTaskId", memberTaskId);
        map.put("taskId", taskId);
        map.put("classId", classId);
        map.put("distance", distanceKm);
        // duration is sent in seconds; distance (km) and maxSpeed are sent as raw numbers, not
        // formatted text.
        map.put("duration", duration / 1000);
        map.put("pace", mTvAveragePace.getText().toString());
        map.put("averageSpeed", mTvAverageSpeed.getText().toString());
        map.put("maxSpeed", maxSpeed);
        map.put("sportsExperience", sportsExperience);
        map.put("sportsNotes", mEdtFeel.getText() == null ? "" : mEdtFeel.getText().toString().trim());
        map.put("startTime", startTime);
        map.put("stepPace", mTvAverageStepFrequ.getText().toString());
        map.put("stepWidth", mTvStride.getText().toString());
        map.put("steps",  mTvStepCount.getText().toString());
        // A new random uuid on each call, so retrying after a failure sends a different one.
        map.put("uuid", UUID.randomUUID().toString());

        List<Map<String, Object>> gpsData = new ArrayList<>();
        // Iterates in the order list holds, which is timestamp order whenever it has two or more
        // points.
        for (RecordLocation location : list) {
            Map<String, Object> gpsPoint = new HashMap<>();
            // getLocationStr holds a JSON object of location fields; Gson parses it into an
            // untyped Map that is used only for the key lookups below.
            Map locationFields = mGson.fromJson(location.getLocationStr(), Map.class);
            Map<String, Object> reGeocode = new HashMap<>();
            gpsPoint.put("latitude", location.getLatitude());
            gpsPoint.put("longitude", location.getLongitude());
            // Defaults that stay in place when the stored JSON lacks the matching key: course "-1"
            // and trueHeading -1.
            gpsPoint.put("course", "-1");
            // Infinite speeds are sent as 0, because Gson by default refuses to serialise infinite
            // floats.
            gpsPoint.put("speed", location.getSpeed() != Float.NEGATIVE_INFINITY && location.getSpeed() != Float.POSITIVE_INFINITY ? location.getSpeed() : 0.0F);
            gpsPoint.put("trueHeading", -1);
            gpsPoint.put("level", location.getTrustedLevel());
            gpsPoint.put("timestamp", TimeUtils.millis2String(location.getTimestamp()));
            // Copies known keys: bearing becomes course, accuracy fills all three accuracy fields,
            // altitude is copied, and address parts go into a nested reGeocode map, with aoiname,
            // poiname and address renamed. Any other key is dropped.
            Set<String> keySet = locationFields.keySet();
            for (String key : keySet) {
                if (key.equals("bearing")) {
                    gpsPoint.put("course", locationFields.get(key));
                }
                if (key.equals("accuracy")) {
                    gpsPoint.put("headingAccuracy", locationFields.get(key));
                    gpsPoint.put("horizontalAccuracy", locationFields.get(key));
                    gpsPoint.put("verticalAccuracy", locationFields.get(key));
                }
                if (key.equals("altitude")) {
                    gpsPoint.put("altitude", locationFields.get(key));
                }

                if (key.equals("aoiname")) {
                    reGeocode.put("AOIName", locationFields.get(key));
                }
                if (key.equals("poiname")) {
                    reGeocode.put("POIName", locationFields.get(key));
                }
                if (key.equals("adcode")) {
                    reGeocode.put("adcode", locationFields.get(key));
                }
                if (key.equals("city")) {
                    reGeocode.put("city", locationFields.get(key));
                }
                if (key.equals("citycode")) {
                    reGeocode.put("citycode", locationFields.get(key));
                }
                if (key.equals("country")) {
                    reGeocode.put("country", locationFields.get(key));
                }
                if (key.equals("district")) {
                    reGeocode.put("district", locationFields.get(key));
                }
                if (key.equals("address")) {
                    reGeocode.put("formattedAddress", locationFields.get(key));
                }
                if (key.equals("number")) {
                    reGeocode.put("number", locationFields.get(key));
                }
                if (key.equals("province")) {
                    reGeocode.put("province", locationFields.get(key));
                }
                if (key.equals("street")) {
                    reGeocode.put("street", locationFields.get(key));
                }
            }
            // reGeocode is sent even when no address key was present.
            gpsPoint.put("reGeocode", reGeocode);

            gpsData.add(gpsPoint);
        }
        map.put("gpsData", gpsData);
        upDataToServer(mGson.toJson(map));
    }

    private void upDataToServer(String json) {
        // Posts the JSON body; the dialog is dismissed before the response is parsed.
        mHttpRequestManager.post("https://api.run-service.example/api/sport-tools/running/save/out/door/info", json, true, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                RunUpLoadResultDTO runUpLoadResultDTO = mGson.fromJson(response.body().toString(), RunUpLoadResultDTO.class);
                // Success marks the run as uploaded, so the finish() below closes without asking.
                if ("200".equals(runUpLoadResultDTO.getCode())) {
                    isDataHasUpToServer = true;
                    MobclickAgent.onEvent(OurDoorRunFinishActivity.this, "submitOutDoorData");
                    // A task check-in is reported only when taskId is non-empty and not "-1", and
                    // a TaskClockingInEvent is posted to EventBus subscribers.
                    if (!TextUtils.isEmpty(taskId) && !"-1".equals(taskId)) {
                        ToastUtils.show(getApplicationContext(), "跑步打卡成功");
                        EventBus.getDefault().post(new TaskClockingInEvent());
                    } else {
                        ToastUtils.show(getApplicationContext(), "数据上报成功");
                    }
                    finish();
                } else {
                    // On a non-200 code the flag stays false, so the user can submit again and
                    // finish() still asks.
                    ToastUtils.show(getApplicationContext(), runUpLoadResultDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A network error only closes the dialog and leaves the run unsubmitted.
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the map, the Realm opened in init, and the location client if one was created.
        super.onDestroy();
        mMapView.onDestroy();//销毁地图
        realm.close();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each Activity lifecycle call forwarded, here and in onPause and
        // onSaveInstanceState.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initStatusBar() {
        // Transparent status bar with dark icons and content not fitted, which matches the padding
        // added to the title bar in init.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }
}
