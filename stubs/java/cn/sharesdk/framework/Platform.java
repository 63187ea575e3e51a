// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, an outside share / sign-in service).
// No WeChat service is reachable here, so the stand-in answers as the WeChat account signed in on
// this device would: showUser and authorize complete with that account's profile (openid and
// unionid one random id made on the first request and kept for the app's run, nickname "微信用户",
// no head image, sex "0"); share completes when its params carry something to share (image data,
// or the path of an image file that exists) and reports onError when they don't. Every answer
// arrives through the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_IMAGE = 2;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static String accountId;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        boolean hasImage = params.imageData != null || (params.imagePath != null && new File(params.imagePath).isFile());
        report(ACTION_SHARE, hasImage ? new HashMap<String, Object>() : null);
    }

    public void showUser(String account) {
        report(ACTION_USER_INFOR, profile());
    }

    public void authorize() {
        report(ACTION_AUTHORIZING, profile());
    }

    /** The profile of the WeChat account signed in on this device. */
    private static synchronized HashMap<String, Object> profile() {
        if (accountId == null) {
            accountId = UUID.randomUUID().toString().replace("-", "");
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", accountId);
        res.put("unionid", accountId);
        res.put("nickname", "微信用户");
        res.put("headimgurl", "");
        res.put("sex", "0");
        return res;
    }

    /** Completes the action with the result, or reports an error when there is none. */
    private void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (res != null) {
                    l.onComplete(Platform.this, action, res);
                } else {
                    l.onError(Platform.this, action, new IllegalArgumentException("nothing to share on " + name));
                }
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
