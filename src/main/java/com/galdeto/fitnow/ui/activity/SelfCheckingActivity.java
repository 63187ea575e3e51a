/*
 * Screen for a self-check clock-in task. It loads the task detail for the received classId and
 * memberTaskId, fills a body-measurement list and a two-column grid of photo slots, and drives one
 * bottom button whose action depends on the task status. At status 0 the user edits body data and
 * fills each slot from the gallery or camera, and clocking in uploads the photos under random
 * keys, points their URLs at the remote prefix and posts everything. At status 2 the button opens
 * a comparison screen with the current photos and body data. mSelfCheckData, set only by the
 * detail response, gates the button.
 */
package com.galdeto.fitnow.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lcw.library.imagepicker.ImagePicker;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.BodyInfoBean;
import com.galdeto.base.model.ClockingInPhotoBean;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.BaseDTO;
import com.galdeto.base.model.requestmodel.SelfCheckDTO;
import com.galdeto.base.util.GlideLoader;
import com.galdeto.base.util.QiNiuUploadManager;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.ClockingInImageAdapter;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.CommonCameraActivity;
import com.galdeto.ui.adapter.SelfCheckingBodyInfoAdapter;
import com.galdeto.ui.popup.ImageSelectorPopup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class SelfCheckingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_task_intro)
    TextView mTvTaskIntro;
    @BindView(R.id.photo_rv)
    RecyclerView mRvPhoto;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Filled from the intent extras of the same names. Together they form the detail URL path and
     * are sent in the clock-in body.
     */
    @Autowired
    String classId;
    @Autowired
    String memberTaskId;

    private ImageSelectorPopup mImageSelectorPopup;
    private SelfCheckingBodyInfoAdapter mBodyInfoAdapter;
    private ClockingInImageAdapter mClockingInImageAdapter;
    /**
     * Task detail from the last successful detail response. It stays null until then, so the
     * submit button does nothing before the detail arrives.
     */
    private SelfCheckDTO.DataBean mSelfCheckData;
    // 当前选择图片对应的位置，弹窗只创建一次，所以每次打开时更新
    private int mSelectRequestCode;


    @Override
    protected int initLayout() {
        return R.layout.activity_self_checking;
    }

    @Override
    protected void init() {
        mTvTitle.setText("自检打卡");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mBodyInfoAdapter = new SelfCheckingBodyInfoAdapter(null, true);
        mBodyInfoAdapter.bindToRecyclerView(mRv);

        // Photo slots are laid out two per row; each adapter item is one slot whose URL the user
        // can replace.
        GridLayoutManager managerPhoto = new GridLayoutManager(this, 2);
        managerPhoto.setOrientation(RecyclerView.VERTICAL);
        mRvPhoto.setLayoutManager(managerPhoto);
        mClockingInImageAdapter = new ClockingInImageAdapter(null);
        mClockingInImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Slots can be replaced only while the task status is 0. The tapped position
                // becomes the request code, so the chosen image is written back to that same slot.
                if (mSelfCheckData.getTaskStatus() == 0) {
                    showSelectImages(position);
                }
            }
        });
        // A tap on a slot's child view previews whatever URL the slot currently holds: a local
        // path after a pick, or the value parsed from the detail response.
        mClockingInImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/base/CommonImgPreviewActivity")
                        .withString("filePath", mClockingInImageAdapter.getData().get(position).getUrl())
                        .navigation();
            }
        });
        mClockingInImageAdapter.bindToRecyclerView(mRvPhoto);

        // The detail request runs last, after both adapters are bound, because its callback fills
        // them and sets the button.
        getSelfCheckingTaskDetail();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.btn_submit})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Taps are ignored until a detail response with code "200" has set the task data.
                if (mSelfCheckData == null) {
                    return;
                }
                switch (mSelfCheckData.getTaskStatus()) {
                    case 0://打卡
                        clockingIn();
                        break;
                    // Status 2 passes both adapters' lists to the comparison screen; the casts
                    // require them to be ArrayLists of Parcelable beans. Status 1 and other values
                    // do nothing here, and the button is hidden for them anyway.
                    case 2://生成对比图
                        ARouter.getInstance().build("/base/GenerateCompareActivity")
                                .withString("classId", classId)
                                .withString("date", mSelfCheckData.getAttendanceDate())
                                .withParcelableArrayList("bodyPhoto", (ArrayList<? extends Parcelable>) mClockingInImageAdapter.getData())
                                .withParcelableArrayList("bodyData", (ArrayList<? extends Parcelable>) mBodyInfoAdapter.getData())
                                .navigation();
                        break;
                }
        }
    }

    private void showSelectImages(final int requestCode) {
        mSelectRequestCode = requestCode;
        // The listeners read mSelectRequestCode at click time rather than the parameter, so the
        // single reused popup always targets the slot tapped last.
        if (mImageSelectorPopup == null) {
            mImageSelectorPopup = new ImageSelectorPopup(this, new ImageSelectorPopup.OnButtonClickedListener() {
                @Override
                public void onItem1Clicked() {
                    // Single-image gallery pick without a camera tile or GIFs; the result returns
                    // to onActivityResult with RESULT_OK and a "selectItems" list.
                    ImagePicker
                            .getInstance()
                            .setTitle("选择图片")
                            .showCamera(false)
                            .showImage(true)
                            .showVideo(false)
                            .filterGif(true)
                            .setSingleType(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoader())
                            .start(SelfCheckingActivity.this, mSelectRequestCode);
                    mImageSelectorPopup.dismiss();
                }

                @Override
                public void onItem2Clicked() {
                    // 跳转到拍照页面
                    ARouter.getInstance().build("/base/CommonCameraActivity").navigation(SelfCheckingActivity.this, mSelectRequestCode);
                    // The camera screen reports back through onActivityResult with
                    // CommonCameraActivity.RESULT_PHOTO and a "filePath" extra.
                    mImageSelectorPopup.dismiss();
                }
            });
            mImageSelectorPopup.setBlurBackgroundEnable(true);
            mImageSelectorPopup.setPopupGravity(Gravity.BOTTOM);
        }
        mImageSelectorPopup.showPopupWindow();
    }

    private void clockingIn() {
        // Steps run in order: time window, body data, photo data, upload, then submit. A null
        // result from either adapter stops here without a message from this method.
        if (!clockingInTimeLegal()) {
            ToastUtils.show(getApplicationContext(), "打卡时间不对");
            return;
        }
        final String bodyData = mBodyInfoAdapter.getEditData();
        if (bodyData == null) {
            return;
        }
        final JsonArray photoData = mClockingInImageAdapter.getPhotoData();
        if (photoData == null) {
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("memberTaskId", memberTaskId);
        params.put("bodyDataContent", bodyData);


        //调用七牛接口上传文件
        Map<String, String> picUrlMap = new LinkedHashMap<>();
        // The remote URL prefix comes from preferences, falling back to a built-in default when
        // none is stored.
        String qiniuPrefix = SPUtils.getInstance().getString("QINIU_PREFIX", "https://cdn.app.example/");

        List<ClockingInPhotoBean> photoBeans = mClockingInImageAdapter.getData();
        // Example with two slots and keys k1 and k2: picUrlMap becomes {k1: path of slot 0, k2:
        // path of slot 1}, kept in insertion order by the LinkedHashMap. photoData[0].url becomes
        // prefix+k1 and photoData[1].url becomes prefix+k2. This needs photoData to be
        // index-aligned with the adapter data and at least as long.
        for (int i = 0; i < photoBeans.size(); i++) {
            ClockingInPhotoBean clockingInPhotoBean = photoBeans.get(i);
            String key = UUID.randomUUID().toString();
            picUrlMap.put(key, clockingInPhotoBean.getUrl());
            photoData.get(i).getAsJsonObject().addProperty("url", qiniuPrefix + key);
        }
        params.put("photoContent", photoData);

        // The server request is sent only from onComplete. If the upload fails, the user sees a
        // toast and nothing is posted, so the whole clock-in can be retried.
        QiNiuUploadManager.getInstance().upload(picUrlMap, new QiNiuUploadManager.OnUploadListener() {
            @Override
            public void onComplete() {
                submit(params);
            }

            @Override
            public void onProgress(double v, int i, int i1) {

            }

            @Override
            public void onFailed() {
                ToastUtils.show(getApplicationContext(), "图片上传失败");
            }
        });

    }

    // 时间解析失败时仍按合法处理
    private boolean clockingInTimeLegal() {
        // "now" is formatted and parsed back, which drops milliseconds so the comparison works at
        // second precision. The window runs from attendanceDate 00:00:00, inclusive, to
        // attendanceDate plus deadlineTime, exclusive. With a deadline of 20:00:00, 19:59:59
        // passes and 20:00:00 fails. deadlineTime must be in HH:mm:ss form to parse.
        Date date;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(dateFormat.format(new Date()));
            String startTime = mSelfCheckData.getAttendanceDate() + " 00:00:00";
            Date startDateTime = dateFormat.parse(startTime);
            String endTime = mSelfCheckData.getAttendanceDate() + " " + mSelfCheckData.getDeadlineTime();
            Date endDateTime = dateFormat.parse(endTime);
            if (date.compareTo(startDateTime) < 0 || date.compareTo(endDateTime) >= 0) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtils.show(getApplicationContext(), "打卡时间解析错误");
        }

        return true;
    }

    /**
     * The parameter map is sent as a JSON body, and the loading dialog is dismissed on every
     * outcome. On code "200" the server message is shown, a TaskClockingInEvent is posted
     * (SportClockInActivity finishes on it) and this screen closes. Any other code shows the
     * message and keeps the screen open for another try.
     */
    private void submit(Map<String, Object> params) {

        String url = "https://api.app.example/api/app-tools/member/class/selfCheck-attendance";
        mHttpRequestManager.post(
                url,
                mGson.toJson(params),
                true,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        mLoadingDialog.dismiss();
                        BaseDTO baseDTO = mGson.fromJson(response.body().toString(), BaseDTO.class);
                        if ("200".equals(baseDTO.getCode())) {
                            ToastUtils.show(getApplicationContext(), baseDTO.getMsg());
                            EventBus.getDefault().post(new TaskClockingInEvent());
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), baseDTO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(getApplicationContext(), throwable.getMessage());
                    }
                });
    }

    private void getSelfCheckingTaskDetail() {
        // Detail path segments are classId, then memberTaskId.
        String url = "https://api.app.example/api/app-tools/member/class/selfcheck-task-group-detail/" + classId + "/" + memberTaskId;
        mHttpRequestManager.get(
                url,
                new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        mLoadingDialog.dismiss();
                        SelfCheckDTO selfCheckDTO = mGson.fromJson(response.body().toString(), SelfCheckDTO.class);
                        if ("200".equals(selfCheckDTO.getCode())) {
                            mSelfCheckData = selfCheckDTO.getData();
                            mTvTaskTitle.setText(mSelfCheckData.getTaskGroupName());
                            mTvTaskIntro.setText(mSelfCheckData.getTaskGroupDescription());
                            // default shares the case 1 branch, so every status other than 0 and 2
                            // hides the button. Body rows are editable only at status 0.
                            switch (mSelfCheckData.getTaskStatus()) {
                                case 0:
                                    btnSubmit.setVisibility(View.VISIBLE);
                                    btnSubmit.setText("打卡");
                                    mBodyInfoAdapter.setEditable(true);
                                    break;

                                case 2:
                                    btnSubmit.setVisibility(View.VISIBLE);
                                    btnSubmit.setText("生成对比照");
                                    mBodyInfoAdapter.setEditable(false);
                                    break;
                                default:
                                case 1:
                                    btnSubmit.setVisibility(View.GONE);
                                    break;
                            }
                            // Body rows and photo slots are decoded from JSON strings carried
                            // inside the detail rather than from typed fields.
                            setBodyData();
                            setPhotoData();
                        } else {
                            ToastUtils.show(getApplicationContext(), selfCheckDTO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the dialog is dismissed; mSelfCheckData stays unchanged,
                        // so the submit button stays inert if no detail has loaded yet.
                        mLoadingDialog.dismiss();
                    }

                });
    }

    private void setBodyData() {
        try {
            Gson gson = new Gson();
            // Gson returns null for a null or empty string, which the check below treats like an
            // empty array. Malformed JSON throws and is only logged, leaving the list as it was.
            ArrayList<BodyInfoBean> data = gson.fromJson(mSelfCheckData.getBodyDataContent(), new TypeToken<List<BodyInfoBean>>() {
            }.getType());
            if (data == null || data.size() == 0) {
                return;
            }
            mBodyInfoAdapter.setNewData(data);
            mBodyInfoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            //捕获到异常之后，执行的代码
            Log.w("luzx", "SelfCheckingActivity 身体数据解析出错");
        }

    }

    private void setPhotoData() {
        try {
            Gson gson = new Gson();
            // The number of photo slots equals the number of entries decoded here. A task whose
            // photo content is empty or unparsable therefore has no slots to fill.
            ArrayList<ClockingInPhotoBean> data = gson.fromJson(mSelfCheckData.getPhotoContent(), new TypeToken<List<ClockingInPhotoBean>>() {
            }.getType());
            if (data == null || data.size() == 0) {
                return;
            }
            mClockingInImageAdapter.setNewData(data);
            mClockingInImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            //捕获到异常之后，执行的代码
            Log.w("luzx", "SelfCheckingActivity 身体照片数据解析出错");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            setImageByRequestCode(data.getStringExtra("filePath"), requestCode);
        } else if (resultCode == RESULT_OK) {
            //加载选择的图片
            ArrayList<String> selectItems = null;
            try {
                // Reading the list is guarded so that a bad result only logs and leaves the slot
                // unchanged.
                selectItems = data.getStringArrayListExtra("selectItems");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectItems != null && selectItems.size() > 0) {
                setImageByRequestCode(selectItems.get(0), requestCode);
            }
        }
    }

    private void setImageByRequestCode(String path, int requestCode) {
        // requestCode must be a valid slot index; only that item is redrawn.
        mClockingInImageAdapter.getData().get(requestCode).setUrl(path);
        mClockingInImageAdapter.notifyItemChanged(requestCode);
    }
}
