/*
 * Loads the user's camp history with a single GET request and passes the result to
 * CampHistoryTypeAdapter. Until data arrives, and whenever the server sends none, the adapter
 * shows the common empty view. Only a response whose code is "200" replaces the list. Any other
 * code shows the server's message as a toast, and a network error leaves the list as it was.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.CampHistorryDTO;
import com.galdeto.ui.adapter.CampHistoryTypeAdapter;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;

/**
 * The camps the user took part in, one group per camp (a graduated term opens its certificate).
 */
@Route(path = "/base/CampHistoryActivity")
public class CampHistoryActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_camp_history;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("训练营历史");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and gets its empty view before it is attached, so the
        // empty view shows while the request is in flight.
        final CampHistoryTypeAdapter adapter = new CampHistoryTypeAdapter(null);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_commonempty, rv, false));
        rv.setAdapter(adapter);
        mHttpRequestManager.get("https://api.app.example/api/fitnow-tools/personal/member/camp/history", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                CampHistorryDTO dto = mGson.fromJson(response.body(), CampHistorryDTO.class);
                if ("200".equals(dto.getCode())) {
                    // setNewData replaces the adapter's whole list with the camps in the response.
                    adapter.setNewData(dto.getData());
                } else {
                    ToastUtils.show(getApplicationContext(), dto.getMsg());
                }
            }

            // Errors show nothing: the empty view stays and no message appears.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
