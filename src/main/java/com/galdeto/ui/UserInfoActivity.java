/*
 * Shows a read-only profile screen built entirely from values in SPUtils' default store. The
 * avatar is loaded by Glide from a stored URL, the nickname and gender are decoded from Base64,
 * and four sport totals are shown exactly as stored strings. initLayout supplies the layout. init
 * sets the title and makes the back icon finish the activity. Nothing here writes to the store.
 */
package com.galdeto.ui;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.galdeto.base.R;

/**
 * The profile cached by MainActivity: avatar, nickname, gender and the sport totals.
 */
@Route(path = "/base/UserInfoActivity")
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SPUtils sp = SPUtils.getInstance();
        // SPUtils.getString returns an empty string for a missing key, and that value is handed to
        // Glide unchanged.
        Glide.with(this).load(sp.getString("USER_HEADIMGURL")).into((ImageView) findViewById(R.id.iv_head_icon));
        // Nickname and gender are stored Base64-encoded.
        ((TextView) findViewById(R.id.tv_nickname)).setText(decode(sp.getString("USER_NICKNAME")));
        ((TextView) findViewById(R.id.tv_gender)).setText(decode(sp.getString("USER_GENDER")));
        ((TextView) findViewById(R.id.tv_run_num)).setText(sp.getString("USER_TOTALRUNNUM"));
        ((TextView) findViewById(R.id.tv_run_distance)).setText(sp.getString("USER_TOTALRUNDIATANCE"));
        ((TextView) findViewById(R.id.tv_timer_num)).setText(sp.getString("USER_TOTALTIMERNUM"));
        ((TextView) findViewById(R.id.tv_timer_time)).setText(sp.getString("USER_TOTALTIMERTIME"));
    }

    /**
     * An empty or missing value becomes "" without calling Base64.decode. Otherwise the decoded
     * bytes become a String in the platform default charset. Input that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    private String decode(String value) {
        return TextUtils.isEmpty(value) ? "" : new String(Base64.decode(value, Base64.NO_WRAP));
    }
}
