package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;
import com.galdeto.ui.adapter.IntegralAdapter;

/**
 * The class score passed in as "integral", above the list of score deductions. No request for the
 * deductions is known, so the list shows its empty state.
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
        IntegralAdapter adapter = new IntegralAdapter(null);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_commonempty, rv, false));
        rv.setAdapter(adapter);
    }
}
