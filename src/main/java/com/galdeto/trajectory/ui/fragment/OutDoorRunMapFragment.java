/*
 * Shows an outdoor run on an AMap map: it draws the route as a speed-colored polyline, turns the
 * compass button with the map bearing, and shows signal strength, pace, distance, calories and a
 * raw location log. Location fixes arrive as LocationEvent posts, and onLocationSaved hands each
 * one to onLocationChanged, which updates the shared record and calls redRawLine. onLocationSaved
 * then posts a LocationInfoEvent that this same fragment receives to refresh the signal views.
 * redRawLine reloads every stored point of the current run from Realm and replaces the previous
 * polyline, while the host must be an OutDoorRunActivity whose recordId and recordType select the
 * run.
 */
package com.galdeto.trajectory.ui.fragment;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.Record;
import com.galdeto.base.model.RecordLocation;
import com.galdeto.base.util.TimeDateUtil;
import com.galdeto.trajectory.R;
import com.galdeto.trajectory.db.LocationDBHelper;
import com.galdeto.trajectory.event.LocationEvent;
import com.galdeto.trajectory.event.LocationInfoEvent;
import com.galdeto.trajectory.ui.OutDoorRunActivity;
import com.galdeto.trajectory.ui.adapter.SignalAdapter;
import com.galdeto.trajectory.util.LocationComputeUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OutDoorRunMapFragment extends OutDoorRunBaseFragment {

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.signal_rv)
    RecyclerView signalRv;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.iv_map_back)
    ImageView mIvBack;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.tv_average_pace)
    TextView mTvAveragePace;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.gps_msg)
    TextView mTvGpsMsg;
    @BindView(R.id.btn_compass)
    ImageView btnCompass;

    private AMap aMap;// 地图控制器对象
    private RotateAnimation rotateAnimation;//地图罗盘旋转动画
    /**
     * Latest position from the map's own my-location listener; it stays null until the first
     * report, which is why the recenter button does nothing before then.
     */
    private LatLng mCurrentLatlng;
    /**
     * Last fix that reported success; while it is null, onLocationChanged treats the next success
     * as the first fix, and its time is the lower bound when fetching newer points.
     */
    private AMapLocation lastAMapLocation;
    private Location mCurrentLocation;
    /**
     * Every RecordLocation passed to onLocationChanged, including ones whose fix failed;
     * getRecordLocations exposes this same list.
     */
    private List<RecordLocation> recordLocations;
    private MyLocationStyle myLocationStyle;

    //是否开启地图旋转，true时地图随设备方向旋转。
    private boolean mapRotate = false;
    /**
     * End angle of the previous compass animation, so each new rotation starts where the last one
     * stopped; it starts at 0.
     */
    private float lastBearing;
    private UiSettings uiSettings;

    private SignalAdapter mSignalAdapter;
    /**
     * Point collection fed by onLocationChanged; it is separate from the Record that saveRecord
     * builds and stores.
     */
    private Record record;
    /**
     * Options for the route line; redRawLine discards and rebuilds them each time it replaces an
     * existing polyline.
     */
    private PolylineOptions mPolyOptions;
    private Polyline mPolyline;

    @Override
    protected int getContentView() {
        return R.layout.fragment_outdoorrunmap;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Adds the status bar height to the existing top padding so the content is not drawn under
        // the status bar.
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + ScreenUtils.getStatusBarHeight(getContext()), rootView.getPaddingRight(), rootView.getPaddingBottom());
        // The MapView must get onCreate before getMap is used; onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded further down.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signalRv.setLayoutManager(linearLayoutManager);
        // The signal row later receives strengths 1 to 3 through setCurrent in
        // onLocationInfoEvent.
        mSignalAdapter = new SignalAdapter(0, 3);
        signalRv.setAdapter(mSignalAdapter);
        recordLocations = new ArrayList<>();

        // initLocation uses aMap, so it must run after getMap above.
        initLocation();
        initPolyline();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // its views exist.
        EventBus.getDefault().register(this);
    }

    private void initLocation() {
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);//连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。
        myLocationStyle.interval(5000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_transparent));// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.color_transparent));// 设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_direction));// 设置小蓝点的图标，参数为BitmapDescriptor 对象
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        uiSettings = aMap.getUiSettings();//实例化UiSettings类。
        // Tilt and rotate gestures and the built-in compass are turned off, so the bearing changes
        // through the my-location mode set in clickCompass rather than by gestures, and the custom
        // compass button mirrors it.
        uiSettings.setTiltGesturesEnabled(false);//禁止 俯仰角 手势
        uiSettings.setRotateGesturesEnabled(false);//禁止 旋转 手势
        uiSettings.setCompassEnabled(false);    //不显示指南针
        uiSettings.setZoomControlsEnabled(false);//禁止显示缩放控件
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//地图显示15层

        //监听位置改变
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mCurrentLocation = location;
                mCurrentLatlng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        });

        //监听地图变化事件
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Runs on every camera move, so the compass is re-animated whenever the camera
                // changes, not only when the bearing does.
                float bearing = cameraPosition.bearing;//获取地图方向的角度
                startIvCompass(bearing);
            }
        });
        record = new Record();
    }

    // bearing是地图方向的角度，默认0,正北，地图顺时针旋转，罗盘逆时针旋转
    private void startIvCompass(float bearing) {
        // Example: with lastBearing 0 and a map bearing of 90, the button turns from 0 to 270
        // degrees around its own centre, and 270 becomes the start of the next turn.
        float from = lastBearing;
        float to = 360 - bearing;
        rotateAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the final angle once the animation ends; without it the button would snap back to
        // its unrotated image.
        rotateAnimation.setFillAfter(true);
        btnCompass.startAnimation(rotateAnimation);
        lastBearing = to;
    }

    /**
     * Builds and stores the finished run from the points saved under the activity's recordId and
     * recordType, in the order LocationDBHelper returns them. The first point gives the start
     * time, start place and date, and the last gives the end time, end place and total distance.
     * With no points it shows a toast and stores nothing.
     */
    public void saveRecord() {
        //获取路径点集合
        List<RecordLocation> recordLocationList = LocationDBHelper.getLocationList(((OutDoorRunActivity) mContext).recordType, ((OutDoorRunActivity) mContext).recordId);
        if (recordLocationList != null && recordLocationList.size() > 0) {
            RecordLocation startLocation = recordLocationList.get(0);
            RecordLocation endLocation = recordLocationList.get(recordLocationList.size() - 1);
            // The total is read from the last point's distance value, not summed here.
            double totalDist = endLocation.getDistance();
            long duration = getDuration(startLocation, endLocation);
            String average = getAverage(totalDist, duration);
            String recordPoints = LocationComputeUtil.getPathLineStr(recordLocationList);
            String date = TimeDateUtil.getDateStrMinSecond(startLocation.getTimestamp());
            String startLocationStr = startLocation.getLocationStr();
            String endLocationStr = endLocation.getLocationStr();

            // This local Record is new and separate from the field used for drawing, and its
            // numbers are stored as strings.
            Record record = Record.createRecord(((OutDoorRunActivity) mContext).recordId, ((OutDoorRunActivity) mContext).recordType, Double.toString(totalDist), Long.toString(duration),
                    average,
                    recordPoints, startLocationStr, endLocationStr, date);
            LocationDBHelper.insertRecord(record);
        } else {
            ToastUtils.show(mContext, "未记录到运动路径");
        }
    }

    /**
     * Seconds from the first point's timestamp to the last point's end time; integer division
     * drops the remainder, so 125500 ms gives 125.
     */
    private long getDuration(RecordLocation startLocation, RecordLocation endLocation) {
        return (endLocation.getEndTime() - startLocation.getTimestamp()) / 1000;
    }

    /**
     * Distance divided by seconds, as a decimal string: 1500 over 600 gives "2.5".
     */
    private String getAverage(double distance, long duration) {
        return String.valueOf((distance / duration));
    }

    /**
     * Line width is 6 dp converted to pixels for the current screen density; gradient mode blends
     * between the per-point colors set in redRawLine.
     */
    private void initPolyline() {
        mPolyOptions = new PolylineOptions();
        mPolyOptions.width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        mPolyOptions.useGradient(true);
    }


    /**
     * The recenter button returns early until the map has reported a position, and the back button
     * passes page 0 to the activity's setAdapterPosition.
     */
    @OnClick({R.id.iv_map_back, R.id.iv_location, R.id.btn_compass})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_map_back:
                ((OutDoorRunActivity) mContext).setAdapterPosition(0);
                break;
            case R.id.iv_location:
                if (mCurrentLatlng == null) {
                    return;
                }
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(mCurrentLatlng));
                break;
            case R.id.btn_compass:
                clickCompass();
                break;
        }
    }

    /**
     * Toggles between a north-up map with a rotating location marker and a map that turns with the
     * device. Switching back also resets the bearing to 0, which turns the compass button back
     * through the camera listener.
     */
    private void clickCompass() {
        if (mapRotate) {
            mapRotate = false;
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
            aMap.setMyLocationStyle(myLocationStyle);
            new CameraUpdateFactory();
            aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        } else {
            mapRotate = true;
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * Every call stores the point in recordLocations, even for a failed fix. On the first
     * successful fix the camera jumps to it and the point is added alone; on later ones, points
     * stored for this run after the previous fix time are added. Either way the whole route is
     * redrawn, and only then is the fix remembered, so a failed fix leaves the previous one in
     * place.
     */
    public void onLocationChanged(AMapLocation aMapLocation, RecordLocation recordLocation) {
        recordLocations.add(recordLocation);
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            if (lastAMapLocation != null) {//只要不是第一次启动，就开始画运动线路
                long startTime = lastAMapLocation.getTime();
                // Uses the previous fix's time, not this one's, so the query covers the points
                // saved since that fix.
                List<RecordLocation> lateLocationList = LocationDBHelper.getLateLocationList(((OutDoorRunActivity) mContext).recordId, startTime);
                record.addPointList(lateLocationList);
                redRawLine();
            } else {//如果是第一次定位，则将地图移动到当前位置
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                record.addPoint(recordLocation);
                //传数据给地图组件，地图开始绘制轨迹线
                redRawLine();
            }
            lastAMapLocation = aMapLocation;
        } else {
            Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }


    /**
     * Runs for each LocationEvent that carries a map location: it updates the route, appends to
     * the log, then grades the satellite count. Fewer than 5 gives strength 1, 5 to 9 gives 2, and
     * 10 or more gives 3, so 7 satellites gives 2. The grade is posted back on the bus and shown
     * by onLocationInfoEvent.
     */
    @Subscribe
    public void onLocationSaved(LocationEvent event) {
        if (event.mapLocation != null) {
            onLocationChanged(event.mapLocation, event.recordLocation);
            showLog(event.mapLocation);
            LocationInfoEvent locationInfoEvent = new LocationInfoEvent();
            if (event.mapLocation.getSatellites() < 5) {
                locationInfoEvent.setGpsStatusStrength(1);
                locationInfoEvent.setMsg("信号糟糕");
            } else if (event.mapLocation.getSatellites() >= 5 && event.mapLocation.getSatellites() < 10) {
                locationInfoEvent.setGpsStatusStrength(2);
                locationInfoEvent.setMsg("信号良好");
            } else {
                locationInfoEvent.setGpsStatusStrength(3);
                locationInfoEvent.setMsg("信号良好");
            }
            EventBus.getDefault().post(locationInfoEvent);
        }
    }

    /**
     * Receives the grade posted by onLocationSaved, or by any other poster of LocationInfoEvent.
     */
    @Subscribe
    public void onLocationInfoEvent(LocationInfoEvent event) {
        mTvGpsMsg.setText(event.getMsg());
        mSignalAdapter.setCurrent(event.getGpsStatusStrength());
    }

    /**
     * Appends one block per fix to the log view, so the text keeps growing for the whole run.
     */
    private void showLog(AMapLocation mapLocation) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.format("定位精度-getAccuracy：%f\n", mapLocation.getAccuracy()));
        stringBuffer.append(String.format("错误码-errorcode：%d\n", mapLocation.getErrorCode()));
        stringBuffer.append(String.format("错误信息-errormsg：%s\n", mapLocation.getErrorInfo()));
        stringBuffer.append(String.format("gps信号强度-getGpsAccuracyStatus()：%d\n", mapLocation.getGpsAccuracyStatus()));
        stringBuffer.append(String.format("卫星数-getGPSSatellites()：%d\n", mapLocation.getSatellites()));
        stringBuffer.append(String.format("----------定位质量报告---------\n"));
        stringBuffer.append(String.format("卫星数-getGPSSatellites()：%d\n", mapLocation.getLocationQualityReport().getGPSSatellites()));
        stringBuffer.append(String.format("卫星状态信息-getGPSStatus()()：%d\n", mapLocation.getLocationQualityReport().getGPSStatus()));
        stringBuffer.append(String.format("----------定位质量报告结束---------\n" + "\r\n"));
        mTvLog.append(stringBuffer.toString());
    }

    /**
     * Returns the field itself, so the caller also sees later additions.
     */
    public List<RecordLocation> getRecordLocations() {
        return recordLocations;
    }

    @Override
    public void setTimeNow(long timeNow) {
    }

    /**
     * Values arrive already formatted and are shown as given.
     */
    @Override
    public void setAveragePaceAndDistance(String averagePace, String distance, String calorie) {
        mTvAveragePace.setText(averagePace);
        mTvDistance.setText(distance);
        mTvCalories.setText(calorie);
    }

    /**
     * Reloads every point stored for the current recordId, sorted by timestamp, into parallel
     * point and color lists with one color per point. Speeds in m/s above 1 and below 2, above 2
     * and below 3, above 3 and below 4, and above 4 each get their own color. Anything else takes
     * the last color, including speeds of exactly 2, 3 or 4 and speeds of 1 or less.
     */
    private void redRawLine() {
        Realm realm = RealmDbHelper.createRealm();
        RealmResults<RecordLocation> recordLocations = realm.where(RecordLocation.class).equalTo("recordId", ((OutDoorRunActivity) mContext).recordId).findAll();
        // sort returns new results rather than sorting in place, so the result must be reassigned.
        recordLocations = recordLocations.sort("timestamp");


        List<Integer> colorList = new ArrayList();
        List<LatLng> pointList = new ArrayList<LatLng>();
        for (int i = 0; i < recordLocations.size(); i++) {
            RecordLocation recordLocation = recordLocations.get(i);
            pointList.add(new LatLng(recordLocation.getLatitude(), recordLocation.getLongitude()));
            float speed = recordLocation.getSpeed();
            if (speed > 1 && speed < 2) {
                colorList.add(0xff6bc563);
            } else if (speed > 2 && speed < 3) {
                colorList.add(0xfff2e94e);
            } else if (speed > 3 && speed < 4) {
                colorList.add(0xffee8735);
            } else if (speed > 4) {
                colorList.add(0xffea3b2c);
            } else {
                colorList.add(0xff54b977);
            }
            Log.i("luzx", "OutDoorRunMapFragment speed:" + speed + "m/s");
        }
        // Closed only after coordinates and speeds are copied into plain lists, because managed
        // Realm results cannot be read once their Realm is closed.
        realm.close();

        //两点或两点以上画一条线
        if (pointList.size() > 1) {

            // The start marker is added only while no line exists yet. Later calls remove the old
            // line and start from fresh options, so the whole route is drawn again rather than
            // stacked on top.
            if (mPolyline == null) {
                addStart(pointList.get(0).latitude, pointList.get(0).longitude);
            } else {
                mPolyline.remove();
                mPolyline = null;
                mPolyOptions = null;
                initPolyline();
            }

            mPolyOptions.setPoints(pointList);
            mPolyOptions.colorValues(colorList);
            mPolyline = aMap.addPolyline(mPolyOptions);
        }
    }

    /**
     * Places a flat start marker at the given point so it lies on the map surface.
     */
    private void addStart(double lat, double lon) {
        MarkerOptions startMakerOptions = new MarkerOptions();// 设置起点覆盖物
        startMakerOptions.position(new LatLng(lat, lon));
        startMakerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_start)));
        startMakerOptions.setFlat(true);
        aMap.addMarker(startMakerOptions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Map teardown and bus unregister match onCreate in init and register in onViewCreated.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
