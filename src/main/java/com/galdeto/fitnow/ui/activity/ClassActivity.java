/*
 * Lists the classes returned by the class-list endpoint in a vertical RecyclerView, one GET
 * request on start. A response with code "200" replaces the adapter data with its list. Any other
 * code shows the server message as a toast, and a network error is ignored, leaving the empty view
 * in place.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.HomeMyClassInfoDTO;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.ClassNewAdapter;
import com.galdeto.ui.BaseActivity;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * All the user's classes (the list Home shows the first of), each opening its class detail.
 */
@Route(path = "/main/ClassActivity")
public class ClassActivity extends BaseActivity {
    private ClassNewAdapter mClassNewAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_class;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的班级");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data so the inflated empty-state view shows until the request answers,
        // or for good if it fails.
        mClassNewAdapter = new ClassNewAdapter(null);
        mClassNewAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_commonempty, rv, false));
        rv.setAdapter(mClassNewAdapter);
        getClassList();
    }

    private void getClassList() {
        mHttpRequestManager.get("https://api.sample-host.example/api/fitnow-tools/home/member/class/list", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeMyClassInfoDTO dto = mGson.fromJson(response.body(), HomeMyClassInfoDTO.class);
                // The code is compared as a string, so a missing code or any value other than
                // "200" falls to the toast branch.
                if ("200".equals(dto.getCode())) {
                    mClassNewAdapter.setNewData(dto.getData());
                } else {
                    ToastUtils.show(getApplicationContext(), dto.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
