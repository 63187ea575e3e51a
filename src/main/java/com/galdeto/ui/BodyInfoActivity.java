/*
 * Builds a fixed list of six body measurements from values cached in SPUtils and shows it through
 * BodyInfoAdapter in a vertical RecyclerView. Nothing is fetched from the network, so the screen
 * shows whatever values were stored last.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.base.R;
import com.galdeto.base.model.BodyInfoModel;
import com.galdeto.ui.adapter.BodyInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The body data cached from the profile (MainActivity stores it on every resume); BMI, computed
 * from height and weight, is the last row.
 */
@Route(path = "/base/BodyInfoActivity")
public class BodyInfoActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_body_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("身体数据");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row reads its value by key from the default SPUtils store. A key that was never
        // written comes back as an empty string, so that row shows no number instead of failing.
        SPUtils sp = SPUtils.getInstance();
        List<BodyInfoModel> list = new ArrayList<>();
        list.add(new BodyInfoModel(R.drawable.ic_body_sg, "身高", "cm", sp.getString("USER_HEIGHT")));
        list.add(new BodyInfoModel(R.drawable.ic_body_weight, "体重", "kg", sp.getString("USER_WEIGHT")));
        list.add(new BodyInfoModel(R.drawable.ic_body_xw, "胸围", "cm", sp.getString("USER_BUSTLINE")));
        list.add(new BodyInfoModel(R.drawable.ic_body_yw, "腰围", "cm", sp.getString("USER_WAISTLINE")));
        list.add(new BodyInfoModel(R.drawable.ic_body_tw, "臀围", "cm", sp.getString("USER_HIPLINE")));
        // BMI has no unit, so its unit text is empty, and it reuses the weight icon.
        list.add(new BodyInfoModel(R.drawable.ic_body_weight, "BMI", "", sp.getString("USER_BMI")));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new BodyInfoAdapter(list));
    }
}
