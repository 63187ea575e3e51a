/*
 * Drives the account flows end to end under Robolectric. Each test starts activities, types into
 * fields, clicks views by id, then waits until toasts, stored preferences or the test backend
 * reach the expected state. The tests rely on AppTestCase's signIn, follow, popup, post, backend
 * and idle helpers. The private helpers here wrap launching, typing, clicking and looking up SMS
 * codes. Steps inside a test depend on order, for example a code has to be sent before it can be
 * read and typed. No test shares state with another through fields.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.galdeto.fitnow.ui.activity.LoginByWXActivity;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.ui.activity.SplashActivity;
import com.galdeto.step.ui.activity.InDoorRunActivity;
import com.galdeto.ui.CommonUnLockActivity;
import com.galdeto.ui.SettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Start and account jobs (A1-A17): launch, sign-in, register, reset, profile, settings. */
public class AccountJobsTest extends AppTestCase {
    /**
     * A number the tests treat as unregistered: sending it a login code is expected to fail, and
     * registering it is expected to succeed.
     */
    private static final String NEW_PHONE = "13700137000";

    /** Runs the launcher as the app does and returns the screen it goes on to. */
    private Activity launch() {
        // setup() takes the splash through create, start and resume. The first wait ends once
        // CONFIG_RISK_URL appears in MMKV, and the following idle gives the splash time to finish
        // before its next screen is taken.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> MMKV.defaultMMKV().decodeString("CONFIG_RISK_URL") != null);
        idle(2000);
        // Fails here if the splash has not finished yet, instead of following a screen it never
        // started.
        assertTrue(splash.isFinishing());
        Activity next = follow(splash);
        settle();
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so that work the click posted has had a chance to run before the
     * caller asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the same activity so a click can be wrapped directly in follow(...).
     */
    private static Activity click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
        return a;
    }

    /**
     * Waits instead of reading once, because these toasts follow a backend reply. Input-check
     * toasts appear right after the click and are asserted directly.
     */
    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code the backend issued to the phone for the purpose (1 register, 2 reset, 3 login). */
    private String code(String phone, String type) {
        // Polls until the backend has issued a code for this phone and purpose, then reads it
        // again to return it.
        idleUntil(() -> backend.issuedCode(phone, type) != null);
        return backend.issuedCode(phone, type);
    }

    /**
     * Always differs from the given code. For example, 000000 gives 111111 and every other code
     * gives 000000.
     */
    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void launchRoutesByTokenAndStoresConfig() {
        // Without a token, launch lands on the WeChat login screen. After signIn the same launch
        // reaches MainActivity, and the privacy URL must already be stored in MMKV.
        assertTrue(launch() instanceof LoginByWXActivity);
        assertEquals("https://h5.app.example/privacy.html", MMKV.defaultMMKV().decodeString("CONFIG_PRIVATE_LICENSE_URL"));
        signIn(PHONE, PASSWORD);
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void wechatLoginOpensPhoneLoginWithSmsCode() {
        Activity login = follow(click(launch(), R.id.tv_login_wx));
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_sms_send);
        type(login, R.id.edt_sms_code, code(PHONE, "3"));
        // Waits for the send button to show the countdown text, confirming the send went through
        // before login is tapped.
        idleUntil(() -> "60秒".equals(((TextView) login.findViewById(R.id.tv_sms_send)).getText().toString()));
        click(login, R.id.tv_login);
        // Login is asynchronous: the token in SPUtils becomes non-empty only after the reply
        // arrives.
        idleUntil(() -> !SPUtils.getInstance().getString("USER_TOKEN").isEmpty());
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void smsLoginChecksInputAndRefusesWrongCode() {
        Activity login = follow(click(launch(), R.id.tv_login_phone));
        click(login, R.id.tv_sms_send);
        // Input checks run before any request, so their toasts are read straight away. The order
        // is an empty phone, then a ten-digit number, then a missing code.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phone, "1380013800");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phone, NEW_PHONE);
        click(login, R.id.tv_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_sms_send);
        // Sending a login code to NEW_PHONE is refused because that number is not registered.
        toastIs("该手机号未注册");
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_sms_send);
        type(login, R.id.edt_sms_code, wrong(code(PHONE, "3")));
        click(login, R.id.tv_login);
        toastIs("验证码错误或已过期");
        // A rejected code must leave no token stored.
        assertEquals("", SPUtils.getInstance().getString("USER_TOKEN"));
    }

    @Test
    public void passwordLoginRefusesEmptyAndWrongPassword() {
        Activity login = follow(click(launch(), R.id.tv_login_phone));
        // btn_switch turns the screen into password login, which is confirmed through the title
        // text.
        click(login, R.id.btn_switch);
        assertEquals("手机号码密码登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        type(login, R.id.edt_phone, PHONE);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.tv_login);
        toastIs("手机号或密码错误");
        type(login, R.id.edt_pwd, PASSWORD);
        click(login, R.id.tv_login);
        idleUntil(() -> !SPUtils.getInstance().getString("USER_TOKEN").isEmpty());
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void registerSendsCodeOnlyToNewPhonesAndBindsWechat() {
        // Registration checks happen in this order: phone, a code sent only to an unregistered
        // number, the code, the password, and finally an installed WeChat app.
        Activity regist = follow(click(launch(), R.id.tv_regist));
        click(regist, R.id.tv_regist);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.edt_phone, PHONE);
        click(regist, R.id.tv_time);
        toastIs("该手机号已注册");
        type(regist, R.id.edt_phone, NEW_PHONE);
        click(regist, R.id.tv_time);
        toastIs("验证码发送成功");
        click(regist, R.id.tv_regist);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.edt_valid_code, code(NEW_PHONE, "1"));
        click(regist, R.id.tv_regist);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.edt_pwd, "pw1234");
        click(regist, R.id.tv_regist);
        assertEquals("注册需要使用微信进行身份绑定，请先安装微信后注册", ShadowToast.getTextOfLatestToast());
        // Installing a package with this name in the shadow package manager is what lets the
        // WeChat check pass on the next tap.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(regist.getPackageManager()).installPackage(wechat);
        click(regist, R.id.tv_regist);
        toastIs("注册成功");
        assertTrue(regist.isFinishing());
        signIn(NEW_PHONE, "pw1234");
        // The stored wxOpenid has to equal the openid reported for the device's WeChat account,
        // which shows the registration bound it.
        assertEquals(wechatOpenid(), post("/api/x/personal/get/user/info", "").getAsJsonObject("data").get("wxOpenid").getAsString());
    }

    /** The openid of the WeChat account signed in on this device, as the share/sign-in service reports it. */
    private static String wechatOpenid() {
        // A one-element array lets the anonymous listener write a value that this method reads.
        // onError and onCancel leave it null, so only onComplete can end the wait.
        String[] openid = new String[1];
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                openid[0] = (String) res.get("openid");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        wechat.showUser(null);
        idleUntil(() -> openid[0] != null);
        return openid[0];
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // Password mode is switched on first, and the forgot-password link is then clicked from
        // that screen.
        Activity login = click(follow(click(launch(), R.id.tv_login_phone)), R.id.btn_switch);
        Activity reset = follow(click(login, R.id.tv_forgetpwd));
        type(reset, R.id.edt_phone, PHONE);
        click(reset, R.id.tv_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.tv_sms_send);
        String code = code(PHONE, "2");
        type(reset, R.id.edt_sms_code, code);
        click(reset, R.id.tv_confirm);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edt_newpwd, "new888");
        // The new password is filled in and the code is swapped for a wrong one, so only the
        // bad-code rejection stands between the form and the change.
        type(reset, R.id.edt_sms_code, wrong(code));
        click(reset, R.id.tv_confirm);
        toastIs("验证码错误或已过期");
        type(reset, R.id.edt_sms_code, code);
        click(reset, R.id.tv_confirm);
        toastIs("修改成功，请重新登录");
        assertTrue(reset.isFinishing());
        // Signing in with the new password proves the reset took effect.
        signIn(PHONE, "new888");
    }

    @Test
    public void mainLoadsProfileTabsMineAndBodyData() {
        signIn(PHONE, PASSWORD);
        Activity main = launch();
        idleUntil(() -> PHONE.equals(SPUtils.getInstance().getString("USER_PHONE")));
        // Once USER_PHONE is stored, the QINIU_PREFIX value must also be in SPUtils.
        assertEquals("https://cdn.app.example/qiniu/", SPUtils.getInstance().getString("QINIU_PREFIX"));
        click(main, R.id.ll_mine);
        // The mine tab is pager page index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals("小林", ((TextView) main.findViewById(R.id.tv_user_namel)).getText().toString());
        Activity body = follow(click(main, R.id.btn_body_data));
        settle();
        assertTrue(screen(body).containsAll(Arrays.asList("165", "58.5", "21.49")));
        ARouter.getInstance().build("/base/AccountInfoActivity").navigation();
        assertTrue(texts(follow(main).getWindow().getDecorView()).contains(PHONE));
        // Two back presses: the first only shows a toast and leaves main open, the second finishes
        // it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出遇见", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyConsentOpensPolicyAndDeniedPermissionsLeadToSettings() {
        signIn(PHONE, PASSWORD);
        Activity main = launch();
        TextView content = popup().findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // Clicking the first clickable span of the consent text must start a screen carrying the
        // privacy URL as its url extra.
        assertEquals("https://h5.app.example/privacy.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(popup(), R.id.tv_btn);
        // Confirming the popup stores PRIVACY_PROTOCOL_CONFIRMED and leads to the permission
        // request screen.
        assertTrue(SPUtils.getInstance().getBoolean("PRIVACY_PROTOCOL_CONFIRMED"));
        Activity ask = follow(main);
        // Replays the last request with code 1 and an empty grant array, which leaves every
        // permission denied.
        ask.onRequestPermissionsResult(1, shadowOf(ask).getLastRequestedPermission().requestedPermissions, new int[0]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // button1 is the dialog's positive button; tapping it must open the app details settings.
        click(dialog.getWindow().getDecorView(), android.R.id.button1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeniedPermissionIsNotAskedAgainOnResumeAndTheScreenLetsGoOfItsReceiver() {
        signIn(PHONE, PASSWORD);
        // Set in advance so the test starts at the permission step.
        SPUtils.getInstance().put("PRIVACY_PROTOCOL_CONFIRMED", true);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Activity ask = follow(main.get());
        ask.onRequestPermissionsResult(1, shadowOf(ask).getLastRequestedPermission().requestedPermissions, new int[0]);
        // the permission screen closes and the main screen comes back: no second request
        shadowOf(main.get()).clearNextStartedActivities();
        main.pause().resume();
        // Nothing may be started after the pause and resume, so the denied permission is not
        // requested again.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // destroyed (e.g. on rotation), it no longer listens for the screen going off
        main.pause().stop().destroy();
        // After destroy, no receiver for ACTION_SCREEN_OFF may remain registered on the
        // application.
        assertFalse(shadowOf(main.get().getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void screenOffDuringARunOpensTheLock() {
        signIn(PHONE, PASSWORD);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the step service bound and an indoor run started, a screen-off broadcast must make
        // main start CommonUnLockActivity.
        bindStepService();
        Robolectric.buildActivity(InDoorRunActivity.class).setup();
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(CommonUnLockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenPagesLogOutAndDeleteTheAccount() {
        signIn(PHONE, PASSWORD);
        Activity main = click(launch(), R.id.ll_mine);
        Activity setting = follow(click(main, R.id.btn_setting));
        // The risk row must open a WebView loading the risk page URL.
        WebView web = follow(click(setting, R.id.ll_risk)).findViewById(R.id.webview);
        assertEquals("https://h5.app.example/risk.html", shadowOf(web).getLastLoadedUrl());
        click(setting, R.id.ll_auth);
        assertTrue(((TextView) popup().findViewById(R.id.tv_content)).getText().toString().endsWith("完成实名认证"));
        click(popup(), R.id.tv_btn);
        // Logging out through tv_logout clears the token and the MMKV config, finishes settings
        // and returns to WeChat login.
        click(setting, R.id.tv_logout);
        click(popup(), R.id.tv_btn);
        assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("USER_TOKEN"));
        assertNull(MMKV.defaultMMKV().decodeString("CONFIG_RISK_URL"));
        assertTrue(setting.isFinishing());
        assertTrue(follow(setting) instanceof LoginByWXActivity);

        signIn(PHONE, PASSWORD);
        // ll_logout deletes the account. After confirming, the screen returns to login, and the
        // old credentials then get code 400 from the login endpoint.
        setting = click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.ll_logout);
        click(popup(), R.id.tv_btn);
        toastIs("账号已注销，请重新登录");
        assertTrue(follow(setting) instanceof LoginByWXActivity);
        assertEquals("400", post("/api/sport-tools/tools/user/user/login",
                "{\"username\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\",\"userType\":\"password\"}").get("code").getAsString());
    }
}
