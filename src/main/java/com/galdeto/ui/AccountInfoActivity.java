/*
 * Shows the cached phone number and nickname of the signed-in account, read from the default
 * SPUtils store.
 */
package com.galdeto.ui;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.base.R;

/**
 * The signed-in account as cached on the device: phone number and nickname.
 */
@Route(path = "/base/AccountInfoActivity")
public class AccountInfoActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("账号信息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_phone)).setText(SPUtils.getInstance().getString("USER_PHONE"));
        // The nickname is stored Base64-encoded.
        String nickname = SPUtils.getInstance().getString("USER_NICKNAME");
        // With no stored nickname, the field keeps the text from the layout. A value that is not
        // valid Base64 makes decode throw IllegalArgumentException. The decoded bytes become text
        // in the platform's default charset.
        if (!TextUtils.isEmpty(nickname)) {
            ((TextView) findViewById(R.id.tv_nickname)).setText(new String(Base64.decode(nickname, Base64.NO_WRAP)));
        }
    }
}
