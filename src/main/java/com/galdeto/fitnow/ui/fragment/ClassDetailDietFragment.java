/*
 * Runs one day's diet check-in for a class. It loads the day's diet task and shows its photo slots
 * in a two-column grid under a header. The user photographs each slot, and then the photos are
 * uploaded to Qiniu and the check-in is posted. getData builds its URL from classId and
 * currentDate, so the setters must run before init. The photo path for each slot is stored in
 * SPUtils under that slot's key, not in the fragment. currentClickedPosition links a tap to the
 * camera result. dietStatus tells the host whether a check-in is still pending.
 */
package com.galdeto.fitnow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.ClassDetailDietDTO;
import com.galdeto.base.model.requestmodel.DietCheckinDTO;
import com.galdeto.base.util.QiNiuManager;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.activity.ClassDetailActivity;
import com.galdeto.fitnow.ui.adapter.ClassDetailDietAdapter;
import com.galdeto.ui.BaseFragment;
import com.galdeto.ui.CommonCameraActivity;
import com.galdeto.ui.adapter.NotShowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDetailDietFragment extends BaseFragment {

    private View headerView;
    private ClassDetailDietAdapter mClassDetailDietAdapter;
    private ClassDetailDietDTO.DataBean mDataBean;
    private NotShowAdapter mNotShowAdapter;
    RecyclerView mRv;
    private String[] noData = {"1"};
    private String classId, currentDate;
    private QiNiuManager mQiNiuManager;

    /**
     * The adapter position of the last tapped slot. onActivityResult reads it to know which slot
     * the returned photo belongs to.
     */
    private int currentClickedPosition;

    /**
     * 1 means no check-in is pending. It is set after a successful post, or when the loaded day
     * has no diet task, and goes back to 0 when a day with a pending task loads.
     */
    private int dietStatus;

    @Override
    protected int getContentView() {
        return R.layout.fragment_classdetal_diet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_classdetail_diet_header, null);

        ((TextView)headerView.findViewById(R.id.tv_name)).setText("饮食计划");
        ((TextView)headerView.findViewById(R.id.tv_content)).setText("健身餐由三部分组成,蛋白质、碳水化合物、碱性食物,蛋白质就是我们饮食中的...");

        mClassDetailDietAdapter = new ClassDetailDietAdapter(null);

        mClassDetailDietAdapter.setHeaderView(headerView);

        // Two columns, so the photo slots appear in pairs below the full-width header.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.addItemDecoration(new CommonItemDecoration(0, 20, 0, 20));
        mRv.setAdapter(mClassDetailDietAdapter);

        mClassDetailDietAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentClickedPosition = position;

                // LogisticsCenter.completion resolves the ARouter path to an Activity class. This
                // lets the fragment start it with startActivityForResult (request code 0) and
                // receive the photo in its own onActivityResult.
                Postcard postcard = ARouter.getInstance().build("/base/CommonCameraActivity");
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(getActivity(),postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, 0);
            }
        });

        getData();
    }

    public int getDietStatus() {
        return dietStatus;
    }

    public void uploadData() {
        // Nothing is submitted until getData has loaded a task with a memberTaskId and an attach
        // list.
        if (mDataBean == null || ObjectUtils.isEmpty(mDataBean.getMemberTaskId()) || mDataBean.getAttachUrl() == null) {
            return;
        }

        List<ClassDetailDietDTO.DataBean.AttachUrlBean> dataBeans = mClassDetailDietAdapter.getData();
        for(ClassDetailDietDTO.DataBean.AttachUrlBean bean : dataBeans) {
            // Every slot shown by the adapter must have a stored photo path. The first slot
            // without one shows a toast and stops the submission.
            if (ObjectUtils.isEmpty(SPUtils.getInstance().getString(bean.getKey()))){
                ToastUtils.show(getContext(), String.format("照片未拍摄"));
                return;
            }
        }

        List<String> filePaths = new ArrayList<>();
        final Map<String, Object> attendanceRequestMap = new HashMap<>();
        attendanceRequestMap.put("memberTaskId", mDataBean.getMemberTaskId());
        // The task group type is fixed at "4" for this diet check-in.
        attendanceRequestMap.put("taskGroupType", "4");

        dataBeans = mDataBean.getAttachUrl();
        for (ClassDetailDietDTO.DataBean.AttachUrlBean bean : dataBeans) {
            String picUrl = SPUtils.getInstance().getString(bean.getKey());
            filePaths.add(picUrl);
            bean.setUrl(SPUtils.getInstance().getString("QINIU_PREFIX", "https://images.app.example/") + picUrl.substring(picUrl.lastIndexOf("/")+1, picUrl.length())
                    + SPUtils.getInstance().getString("QINIU_SUFFIX", "?imageView2/0/interlace/1/q/100|watermark/1/image/aHR0cHM6Ly9xaW5pdWFwaS5jaGluYS1maXRub3cuY29tL2xvZ28tc21hbGwucG5n/dissolve/100/gravity/SouthEast/dx/20/dy/20|imageslim"));
        }

        // The map holds the bean list itself. It is serialized only when onUploadComplete runs
        // toJson, so the request carries the URLs set above.
        attendanceRequestMap.put("url", mDataBean.getAttachUrl());


        // 图片上传七牛成功之后，请求接口
        mQiNiuManager = new QiNiuManager(new QiNiuManager.QiNiuUploadCallBack() {
            @Override
            public void onUploadComplete() {
                // request 接口
                mHttpRequestManager.post("https://api.app.example/api/fitnow-tools/home/member/task/food/attendance", mGson.toJson(attendanceRequestMap), true, new HttpRequestManager.RequestCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        DietCheckinDTO dietCheckinDTO = mGson.fromJson(response.body().toString(), DietCheckinDTO.class);

                        if ("200".equals(dietCheckinDTO.getCode())) {
                            ToastUtils.show(getContext(), "饮食打卡成功");

                            ((ClassDetailActivity)getActivity()).hideBottomBtn(1, false);

                            // Marks the day as checked in, which is what getDietStatus reports to
                            // callers.
                            dietStatus = 1;
                        } else {
                            ToastUtils.show(getContext(), dietCheckinDTO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("","");
                    }
                });
            }

            @Override
            public void onUploadError(ResponseInfo info) {

            }
        });

        // The paths are passed in the same order as the attach list whose URLs were just
        // rewritten.
        mQiNiuManager.upload(filePaths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_PHOTO results are handled. The request code is not checked.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            String picPath = data.getStringExtra("filePath");

            List<ClassDetailDietDTO.DataBean.AttachUrlBean> list = mClassDetailDietAdapter.getData();

            // The size check keeps a stale position from indexing past a list that has since been
            // replaced.
            if (list != null && list.size() > currentClickedPosition) {

                // The photo path is stored under the slot's key. uploadData later reads it both to
                // check for missing photos and to upload the file.
                SPUtils.getInstance().put(list.get(currentClickedPosition).getKey(), picPath);

                mClassDetailDietAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getData() {
        String url = "https://api.app.example/api/fitnow-tools/home/member/task/diet/" + classId + "/";

        // When currentDate is null, the URL ends with the trailing '/' and no date.
        if (currentDate != null) {
            url += currentDate;
        }

        mHttpRequestManager.get(url, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                ClassDetailDietDTO classDetailDietDTO = mGson.fromJson(response.body().toString(), ClassDetailDietDTO.class);

                // A response without a memberTaskId counts as no task for the day, so dietStatus
                // becomes 1 and mDataBean is left unchanged.
                if ("200".equals(classDetailDietDTO.getCode()) && classDetailDietDTO.getData() != null && classDetailDietDTO.getData().getMemberTaskId() != null) {
                    mDataBean = classDetailDietDTO.getData();
                    dietStatus = 0;
                    // An empty attach list leaves the adapter showing whatever it held before.
                    if (mDataBean.getAttachUrl() != null && mDataBean.getAttachUrl().size() > 0) {
                        mClassDetailDietAdapter.setNewData(mDataBean.getAttachUrl());
                    }

                } else {
                    dietStatus = 1;
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("","");
            }
        });
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCurrentDate(String currentDate, boolean needRequestData) {
        this.currentDate = currentDate;

        // With needRequestData false, the date is only stored and is used by the next getData.
        if (needRequestData) {
            getData();
        }
    }
}
