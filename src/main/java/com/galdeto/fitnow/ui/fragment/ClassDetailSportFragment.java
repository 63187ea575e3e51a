/*
 * Loads one day's exercise tasks for a class into a list. The RecyclerView's adapter switches
 * between the task adapter and a placeholder adapter built from a one-item array when no tasks
 * come back. getData builds its URL from classId and currentDate, so these must be set before
 * init. setCurrentDate can trigger a reload. jump2FirstUnFinishedTask opens the task detail screen
 * for the first loaded task, using data left in the task adapter by the last successful load.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.ClassDetailSportDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.ClassDetailSportAdapter;
import com.galdeto.ui.BaseFragment;
import com.galdeto.ui.adapter.NotShowAdapter;

import java.util.Arrays;
import java.util.List;

public class ClassDetailSportFragment extends BaseFragment{
    private ClassDetailSportAdapter mClassDetailSportAdapter;
    private NotShowAdapter mNotShowAdapter;
    RecyclerView mRv;
    private String[] noData = {"1"};
    private String classId;
    private String currentDate;

    @Override
    protected int getContentView() {
        return R.layout.fragment_classdetail_sport;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new CommonItemDecoration(0,0,0,15));
        // The placeholder is shown from the start and stays until a response with tasks arrives.
        mNotShowAdapter = new NotShowAdapter(Arrays.asList(noData));
        // Created here so jump2FirstUnFinishedTask can read it even before it is attached to the
        // RecyclerView.
        mClassDetailSportAdapter = new ClassDetailSportAdapter(null);


        mRv.setAdapter(mNotShowAdapter);

        getData();
    }

    public void jump2FirstUnFinishedTask() {
        if (mClassDetailSportAdapter != null && mClassDetailSportAdapter.getData() != null && mClassDetailSportAdapter.getData().size() > 0) {

            List<ClassDetailSportDTO.DataBean>  data = mClassDetailSportAdapter.getData();

            // Uses the first item in the list, in the order the server returned it, and asks the
            // detail screen to show training.
            ARouter.getInstance().build("/main/TaskDetailActivity")
                    .withString("taskGroupId", data.get(0).getTaskGroupId())
                    .withString("memberTaskId", data.get(0).getMemberTaskId())
                    .withBoolean("isShowTrainning", true)
                    .navigation();
        }

    }

    private void getData() {
        String url = "https://api.app.example/api/fitnow-tools/home/member/task/motion/" + classId + "/";

        if (currentDate != null) {
            // When currentDate is null, the URL ends with the trailing '/' and no date.
            url += currentDate;
        }

        mHttpRequestManager.get(url, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {

                ClassDetailSportDTO classDetailSportDTO = mGson.fromJson(response.body().toString(), ClassDetailSportDTO.class);

                // A non-200 code leaves the current adapter in place.
                if ("200".equals(classDetailSportDTO.getCode())) {
                    if (classDetailSportDTO.getData() != null && classDetailSportDTO.getData().size() > 0) {
                        mClassDetailSportAdapter.setNewData(classDetailSportDTO.getData());
                        // The task adapter is attached again after each successful load, undoing
                        // an earlier switch to the placeholder.
                        mRv.setAdapter(mClassDetailSportAdapter);
                    } else {
                        // The task adapter keeps its previous data here, so
                        // jump2FirstUnFinishedTask can still open a task from an earlier load.
                        mRv.setAdapter(mNotShowAdapter);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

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
