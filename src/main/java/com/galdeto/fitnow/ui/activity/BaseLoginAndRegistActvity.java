package com.galdeto.fitnow.ui.activity;

import com.galdeto.ui.BaseActivity;
import com.luzx.toast.ToastUtils;

import java.util.regex.Pattern;

/**
 * Base of the login, register and reset-password screens.
 */
public abstract class BaseLoginAndRegistActvity extends BaseActivity {
    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a valid mobile number. Otherwise it shows a toast itself and returns false, so
     * callers just stop.
     */
    protected boolean checkPhone(String phone) {
        if (phone == null || !PHONE_PATTERN.matcher(phone).matches()) {
            ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
