/*
 * Each meal slot has one index shared by KEYS, TITLES, REQUIRED, photoPaths and slotView, and that
 * index is also the camera request code, so a returned photo lands in the right slot. Submitting
 * walks the slots in order, builds one url entry per taken photo and uploads the files through
 * QiNiuManager. The clock-in is posted only after the upload completes, and a successful clock-in
 * posts a TaskClockingInEvent and closes the screen.
 */
package com.galdeto.fitnow.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.galdeto.base.event.TaskClockingInEvent;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.DietCheckinDTO;
import com.galdeto.base.util.QiNiuManager;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.CommonCameraActivity;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Diet clock-in of one day's diet task: a photo per meal (breakfast, lunch and supper are needed,
 * the two extra meals are optional), uploaded to Qiniu, then posted as the task's clock-in. Views
 * and clicks are bound by DietActivity_ViewBinding.
 */
@Route(path = "/main/DietActivity")
public class DietActivity extends BaseActivity {
    /**
     * The meal slots in screen order; a slot's index is the request code of its photo.
     */
    private static final String[] KEYS = {"breakfast", "breakfast_again", "lunch", "lunch_again", "supper"};
    /**
     * Parallel to KEYS, with the same length and order. Each title is used in the toast for a
     * missing photo and in that slot's url entry.
     */
    private static final String[] TITLES = {"早餐", "早加餐", "午餐", "午加餐", "晚餐"};
    /**
     * Slots 0, 2 and 4 must have a photo before submit. Slots 1 and 3 may be empty, and an empty
     * slot is left out of the request.
     */
    private static final boolean[] REQUIRED = {true, false, true, false, true};

    /**
     * Package-private so the view binder can assign them. init already uses mTvTitle, so binding
     * has to happen before it.
     */
    TextView mTvTitle;
    ImageView mIvBreakfast;
    ImageView mIvBreakfastAgain;
    ImageView mIvLunch;
    ImageView mIvLunchAgain;
    ImageView mIvSupper;

    @Autowired
    String classId;
    @Autowired
    String memberTaskId;

    /**
     * Local file path of each slot's latest photo, null until one is taken. Retaking a photo
     * overwrites the path.
     */
    private final String[] photoPaths = new String[KEYS.length];
    /**
     * Each submit creates a new manager and keeps it here while the upload runs.
     */
    private QiNiuManager mQiNiuManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_diet;
    }

    @Override
    protected void init() {
        mTvTitle.setText("饮食打卡");
    }

    /**
     * Each upload button passes its slot index, which must match KEYS. For example, the lunch
     * button passes 2, so its photo fills photoPaths[2] and mIvLunch.
     */
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_upload_breakfast_image:
                takePhoto(0);
                break;
            case R.id.btn_upload_breakfast_again_image:
                takePhoto(1);
                break;
            case R.id.btn_upload_lunch_image:
                takePhoto(2);
                break;
            case R.id.btn_upload_lunch_again_image:
                takePhoto(3);
                break;
            case R.id.btn_upload_supper_image:
                takePhoto(4);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void takePhoto(int slot) {
        ARouter.getInstance().build("/base/CommonCameraActivity").navigation(this, slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code outside 0 to 4 is ignored, as is any result other than a photo, such as
        // leaving the camera without shooting.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO && requestCode >= 0 && requestCode < KEYS.length) {
            photoPaths[requestCode] = data.getStringExtra("filePath");
            Glide.with(this).load(new File(photoPaths[requestCode])).into(slotView(requestCode));
        }
    }

    /**
     * Any slot other than 0 to 3 maps to the supper view. onActivityResult only ever passes 0 to
     * 4.
     */
    private ImageView slotView(int slot) {
        switch (slot) {
            case 0:
                return mIvBreakfast;
            case 1:
                return mIvBreakfastAgain;
            case 2:
                return mIvLunch;
            case 3:
                return mIvLunchAgain;
            default:
                return mIvSupper;
        }
    }

    /**
     * Same request as ClassDetailDietFragment: each photo's url is QINIU_PREFIX + file name +
     * QINIU_SUFFIX, the name it is uploaded under.
     */
    private void submit() {
        final List<String> filePaths = new ArrayList<>();
        List<Map<String, String>> urls = new ArrayList<>();
        // The first missing required slot stops submit before any upload starts, and its title is
        // named in the toast. For example, with breakfast set but lunch missing, the toast asks
        // for the lunch photo.
        for (int i = 0; i < KEYS.length; i++) {
            String path = photoPaths[i];
            if (path == null) {
                if (REQUIRED[i]) {
                    ToastUtils.show(getApplicationContext(), "请上传" + TITLES[i] + "照片");
                    return;
                }
                continue;
            }
            filePaths.add(path);
            Map<String, String> url = new HashMap<>();
            url.put("key", KEYS[i]);
            url.put("title", TITLES[i]);
            url.put("url", SPUtils.getInstance().getString("QINIU_PREFIX", "https://images.app.example/") + path.substring(path.lastIndexOf("/") + 1)
                    + SPUtils.getInstance().getString("QINIU_SUFFIX", ""));
            urls.add(url);
        }
        final Map<String, Object> attendanceRequestMap = new HashMap<>();
        attendanceRequestMap.put("memberTaskId", memberTaskId);
        attendanceRequestMap.put("taskGroupType", "4");
        attendanceRequestMap.put("url", urls);

        // The dialog stays up for the whole upload. It is dismissed on both the complete path and
        // the error path, before the clock-in post starts.
        mLoadingDialog.show();
        mQiNiuManager = new QiNiuManager(new QiNiuManager.QiNiuUploadCallBack() {
            @Override
            public void onUploadComplete() {
                mLoadingDialog.dismiss();
                // The body is the map serialized to JSON: memberTaskId, taskGroupType and the list
                // of url entries built above.
                mHttpRequestManager.post("https://api.app.example/api/fitnow-tools/home/member/task/food/attendance", mGson.toJson(attendanceRequestMap), true, new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DietCheckinDTO dietCheckinDTO = mGson.fromJson(response.body(), DietCheckinDTO.class);
                        if ("200".equals(dietCheckinDTO.getCode())) {
                            ToastUtils.show(getApplicationContext(), "饮食打卡成功");
                            // Tells other subscribers that a task was clocked in, before this
                            // screen closes.
                            EventBus.getDefault().post(new TaskClockingInEvent());
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), dietCheckinDTO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("", "");
                    }
                });
            }

            @Override
            public void onUploadError(ResponseInfo info) {
                mLoadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), "图片上传失败");
            }
        });
        // filePaths and urls were filled in the same loop, so both hold the taken photos in the
        // same slot order.
        mQiNiuManager.upload(filePaths);
    }
}
