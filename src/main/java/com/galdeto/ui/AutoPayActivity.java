package com.galdeto.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.base.R;

/**
 * Whether deposits are paid from the wallet balance automatically, as cached from the profile
 * (PAY_AUTOMATIC_BALANCE, "1" = on). There is no request to change it, so it is shown only.
 */
@Route(path = "/base/AutoPayActivity")
public class AutoPayActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_auto_pay;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("自动缴纳");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        boolean isOpen = "1".equals(SPUtils.getInstance().getString("PAY_AUTOMATIC_BALANCE"));
        ((TextView) findViewById(R.id.tv_status)).setText(isOpen ? "已开启" : "未开启");
    }
}
