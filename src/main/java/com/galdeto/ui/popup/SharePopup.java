/*
 * Bottom-anchored share sheet that shows two WeChat targets (friends and moments) in a grid.
 * Tapping a target passes its platform name to share, which sends the image at the path last set
 * through setUrl via ShareSDK. Errors and cancellations are shown as toasts posted through a
 * lazily created Handler. A successful share is silent. The cancel button only dismisses the
 * sheet.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.R;
import com.galdeto.base.model.ShareBean;
import com.galdeto.ui.adapter.ShareAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {
    /**
     * Used to build the grid layout manager and to show toasts.
     */
    private Context mContext;
    /**
     * Image file path, not a web link, because share passes it to setImagePath; share reads it at
     * tap time, so setUrl must be called before a target is tapped.
     */
    private String url;
    /**
     * Created on the first toast call and reused after that.
     */
    private Handler mHandler;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * init runs after super(context) because it looks up views in the content view that the base
     * class built.
     */
    public SharePopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // List order sets the grid order; the first argument of each ShareBean is the ShareSDK
        // platform name that share later looks up.
        List<ShareBean> shareBeans = new ArrayList<>();
        ShareBean wechatFriendShare = new ShareBean(Wechat.NAME, "微信好友", R.drawable.share_wechat_icon);
        ShareBean wechatZoneShare = new ShareBean(WechatMoments.NAME, "微信朋友圈", R.drawable.share_wechat_moments_icon);
        shareBeans.add(wechatFriendShare);
        shareBeans.add(wechatZoneShare);

        RecyclerView shareRV = (RecyclerView) findViewById(R.id.share_rv);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(false);
            }
        });
        // Four columns with two entries puts both targets in the first row and leaves the other
        // two cells empty.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        shareRV.setLayoutManager(layoutManager);
        final ShareAdapter shareAdapter = new ShareAdapter(shareBeans);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The platform name is read back from the adapter's data at the tapped position,
                // so the grid order and the share target always match.
                share(shareAdapter.getData().get(position).getName());
            }
        });
        shareRV.setAdapter(shareAdapter);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Builds an image-type share with a fixed title and empty text. The listener is set again on
     * each call, which replaces any listener from an earlier share on that Platform instance.
     */
    private void share(String platform) {
        Platform wechat = ShareSDK.getPlatform(platform);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle("FitNow遇见运动");
        shareParams.setText("");
        shareParams.setImagePath(url);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toast("分享取消");
            }
        });
        // The result arrives later through the listener set above, not as a return value.
        wechat.share(shareParams);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    /**
     * new Handler() binds to the Looper of the thread that first calls toast, and every later
     * toast is posted to that same thread.
     */
    private void toast(final String text) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mContext, text);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }
}
