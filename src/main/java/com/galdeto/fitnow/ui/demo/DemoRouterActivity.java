/*
 * Serves as a menu of demo screens and SDK trials, all driven by one click handler annotated for
 * nine button ids and dispatched by view id. Six buttons open another demo through an ARouter
 * path. Of the rest, one shows the ShareSDK one-key share dialog, one requests Wechat
 * authorization through ShareSDK, and one speaks a sample sentence through BaiDuAiSpeekManager.
 * The speech manager is the only state kept, and onDestroy releases it.
 */
package com.galdeto.fitnow.ui.demo;

import android.util.Log;
import android.view.View;

import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdeto.base.speek.BaiDuAiSpeekManager;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseActivity;

import java.util.HashMap;

public class DemoRouterActivity extends BaseActivity {
    private BaiDuAiSpeekManager baiDuAiSpeekManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_demorouter;
    }

    @Override
    protected void init() {
    }

    @OnClick({R.id.btn_trajectory, R.id.btn_step,
            R.id.btn_uploadpic, R.id.btn_timer, R.id.btn_weixinlogin,
            R.id.btn_speek, R.id.btn_ripple, R.id.btn_camera, R.id.btn_share
    })
    void onClicked(View v) {
        switch (v.getId()) {
            // Route paths are plain strings, so each must match the path registered for its target
            // activity.
            case R.id.btn_trajectory:
                ARouter.getInstance().build("/trajectory/DemoMapActivity")
                        .navigation();
                break;
            case R.id.btn_step:
                ARouter.getInstance().build("/step/DemoStepActivity")
                        .navigation();
                break;
            case R.id.btn_uploadpic:
                ARouter.getInstance().build("/main/DemoUploadQiNiuActivity")
                        .navigation();
                break;
            case R.id.btn_timer:
                ARouter.getInstance().build("/main/DemoTimingActivity")
                        .navigation();
                break;
            case R.id.btn_camera:
                ARouter.getInstance().build("/camera/DemoCameraActivity")
                        .navigation();
                break;
            case R.id.btn_share:
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle("测试标题");
                // text是分享文本
                oks.setText("测试内容");
                // url是分享链接
                oks.setUrl("https://www.baidu.com");
                // site是分享此内容的网站名称
                oks.setSite("测试");
                // show(this) opens the share dialog with this activity as context, so all the
                // content setters above must run first.
                oks.show(this);
                break;
            case R.id.btn_weixinlogin:
                // The listener has to be set before authorize so that the result reaches it; each
                // of the three callbacks only writes an empty log line.
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.e("", "");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("", "");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("", "");
                    }
                });
                // authorize starts the login flow, and its outcome arrives later through one of
                // the callbacks above.
                plat.authorize();
                break;
            case R.id.btn_speek:
                // The first tap creates the manager and later taps reuse it, so onDestroy releases
                // the only one.
                if (baiDuAiSpeekManager == null)
                    baiDuAiSpeekManager = new BaiDuAiSpeekManager(this);
                baiDuAiSpeekManager.speek("欢迎使用百度语音合成，以下是测试语句：您已经跑步五公里");
                break;
            case R.id.btn_ripple:
                ARouter.getInstance().build("/main/DemoRippleActivity").navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is null if the speech button was never tapped, in which case there is
        // nothing to release.
        if (baiDuAiSpeekManager != null)
            baiDuAiSpeekManager.release();
        super.onDestroy();
    }
}
