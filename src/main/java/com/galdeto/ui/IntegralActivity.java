/*
 * The header number is never fetched here: it is the caller's string, shown as is. The records are
 * loaded from the server with one GET request keyed by classId and shown through IntegralAdapter.
 * Because the two come from different sources, they can disagree until the caller passes a fresh
 * value.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.IntegralDTO;
import com.galdeto.ui.adapter.IntegralAdapter;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * The class score passed in as "integral", above the list of the class's score deductions.
 */
@Route(path = "/base/IntegralActivity")
public class IntegralActivity extends BaseActivity {
    @Autowired
    String classId;
    @Autowired
    String integral;

    @Override
    protected int initLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("积分");
        ((TextView) findViewById(R.id.tv_integral)).setText(integral);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty with the common empty view, which stays visible if the request
        // fails or returns no records.
        final IntegralAdapter adapter = new IntegralAdapter(null);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_commonempty, rv, false));
        rv.setAdapter(adapter);
        // classId is appended as a path segment, so a null classId becomes the text "null" in the
        // URL.
        mHttpRequestManager.get("https://api.service.example/api/fitnow-tools/member/class/score/record/" + classId, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                IntegralDTO dto = mGson.fromJson(response.body(), IntegralDTO.class);
                // Only a "200" code replaces the list. Any other code shows the server's message
                // as a toast.
                if ("200".equals(dto.getCode())) {
                    adapter.setNewData(dto.getData());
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
