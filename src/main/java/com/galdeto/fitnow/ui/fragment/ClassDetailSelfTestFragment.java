/*
 * Loads the task groups of one class from the server for a given or default day, keeps only those
 * of type 3 and shows their names. init creates the list and issues the first load, and
 * setCurrentDate stores a new date and can reload at once. Each successful load refills
 * selfTestGroups and the adapter together, so the name at row i belongs to selfTestGroups.get(i).
 * setClassId must be called before init, because the first request puts classId into its path.
 */
package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.ClassTaskGroupDTO;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.ClassDetailSelfTestAdapter;
import com.galdeto.ui.BaseFragment;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-test tab of the class detail: the day's self-check task groups (task group type 3) of the
 * class. uploadData opens the self-check clock-in of the first of them.
 */
public class ClassDetailSelfTestFragment extends BaseFragment {
    private ClassDetailSelfTestAdapter mClassDetailSelfTestAdapter;
    private String classId;
    private String currentDate;
    /**
     * Holds the type-3 groups of the last successful load in response order, and uploadData reads
     * only index 0.
     */
    private final List<ClassTaskGroupDTO.DataBean> selfTestGroups = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_class_detail_self_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RecyclerView rv = getView().findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and the names arrive through setNewData once a request
        // succeeds.
        mClassDetailSelfTestAdapter = new ClassDetailSelfTestAdapter(null);
        rv.setAdapter(mClassDetailSelfTestAdapter);
        getData();
    }

    public void uploadData() {
        // With no group loaded, whether before the first response or after a load with no type-3
        // group, the call does nothing.
        if (selfTestGroups.size() > 0) {
            ARouter.getInstance().build("/main/SelfCheckingActivity")
                    .withString("classId", classId)
                    .withString("memberTaskId", selfTestGroups.get(0).getMemberTaskId())
                    .navigation();
        }
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // Without a date the server answers for today.
        if (currentDate != null) {
            params.put("date", currentDate);
        }
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/task-group-info/" + classId, params, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                ClassTaskGroupDTO dto = mGson.fromJson(response.body(), ClassTaskGroupDTO.class);
                // Comparing from the literal makes a null code count as failure, and on failure
                // the previous list stays.
                if ("200".equals(dto.getCode())) {
                    // The list is cleared before refilling so a reload replaces it instead of
                    // appending. For example, types 1, 3, 2, 3 leave two groups, the second and
                    // fourth, and uploadData opens the second entry of the response.
                    selfTestGroups.clear();
                    List<String> names = new ArrayList<>();
                    if (dto.getData() != null) {
                        for (ClassTaskGroupDTO.DataBean group : dto.getData()) {
                            if (group.getTaskGroupType() == 3) {
                                selfTestGroups.add(group);
                                names.add(group.getTaskGroupName());
                            }
                        }
                    }
                    // This runs even when data is null, which empties the shown list.
                    mClassDetailSelfTestAdapter.setNewData(names);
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

    /**
     * Stores the date for later loads. needRequestData true also reloads now.
     */
    public void setCurrentDate(String currentDate, boolean needRequestData) {
        this.currentDate = currentDate;
        if (needRequestData) {
            getData();
        }
    }
}
