package com.galdeto.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;

/**
 * Bill detail without a bill: the route takes no extras and nothing opens it, so it shows the
 * empty state (a bill of the wallet is shown by WithDrawBillDetailActivity).
 */
@Route(path = "/base/BillDetailActivity")
public class BillDetailActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("账单详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
