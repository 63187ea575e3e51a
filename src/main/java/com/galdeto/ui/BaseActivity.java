package com.galdeto.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.util.ActivityManager;
import com.galdeto.ui.popup.LoadingDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs, in order: beforeSetContent, setContentView(initLayout()),
 * view binding, extra injection, initWithSavedInstanceState, initStatusBar and init. The fields
 * below are ready before any of these hooks runs.
 */
@Route(path = "/base/BaseActivity")
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Broadcast sent by sendRunInfo, with the String extras "distance", "pace" and "time".
     */
    public static final String ACTION_RUN_INFO = "com.galdeto.fitnow.RUN_INFO";

    /**
     * No WeChat app id and no mini-program id are set, so both are empty: the requests are still
     * built and sent, and without the WeChat app nothing handles them.
     */
    private static final String WX_APP_ID = "";
    private static final String WX_APPLET_USER_NAME = "";

    protected HttpRequestManager mHttpRequestManager;
    protected Gson mGson;
    protected LoadingDialog mLoadingDialog;
    protected MMKV mMMKV;

    private boolean isEventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        mGson = new Gson();
        mMMKV = MMKV.defaultMMKV();
        mHttpRequestManager = new HttpRequestManager(this);
        mLoadingDialog = new LoadingDialog(this);
        beforeSetContent();
        setContentView(initLayout());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // EventBus throws for a subscriber without @Subscribe methods, so only screens that have
        // some are registered.
        if (hasSubscribeMethods()) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
        initWithSavedInstanceState(savedInstanceState);
        initStatusBar();
        init();
    }

    @Override
    protected void onDestroy() {
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    protected abstract int initLayout();

    protected abstract void init();

    protected void beforeSetContent() {
    }

    protected void initWithSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Status bar in getStatusBarColor() with dark text, content laid out below it.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * A color resource id, not a color value.
     */
    protected int getStatusBarColor() {
        return R.color.color_ffffff;
    }

    /**
     * Opens a page of the mini-program in WeChat, e.g. "/pages/my/my".
     */
    protected void turnToWXApplets(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_APPLET_USER_NAME;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Hands the order to WeChat under the app id the server put into it. The result comes back
     * through WXPayEntryActivity.
     */
    protected void turnToWXPay(PayReq request) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, request.appId);
        api.registerApp(request.appId);
        api.sendReq(request);
    }

    /**
     * Publishes the running figures inside the app as an ACTION_RUN_INFO broadcast.
     */
    protected void sendRunInfo(String distance, String pace, String time) {
        Intent intent = new Intent(ACTION_RUN_INFO);
        intent.setPackage(getPackageName());
        intent.putExtra("distance", distance);
        intent.putExtra("pace", pace);
        intent.putExtra("time", time);
        sendBroadcast(intent);
    }

    private boolean hasSubscribeMethods() {
        for (Class<?> clazz = getClass(); clazz != BaseActivity.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
