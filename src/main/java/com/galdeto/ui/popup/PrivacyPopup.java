/*
 * Shows a consent dialog on top of BasePopupWindow, using the layout from onCreateContentView. The
 * constructor fills the content text with a fixed notice and then a bold link to the policy.
 * Tapping the link opens a web screen whose address is read from MMKV at that moment. The two
 * buttons each dismiss the popup first and then report the user's choice to the listener given to
 * the constructor. Showing and dismissing both fade over 200 ms.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.tencent.mmkv.MMKV;
import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

public class PrivacyPopup extends BasePopupWindow {
    /**
     * Kept as a field so the link's click handler can read the stored policy URL when it is
     * tapped, not when the popup is built.
     */
    private MMKV mMMKV;

    /**
     * The views are looked up right after super(context), so the content view must already exist
     * when the base constructor returns; listener is used without a null check and must not be
     * null.
     */
    public PrivacyPopup(Context context, final OnButtonClickedListener listener) {
        super(context);
        mMMKV = MMKV.defaultMMKV();
        // SpanUtils applies setBold and setClickSpan to the most recently appended segment, so
        // only the policy title is bold and clickable, not the notice before it.
        SpanUtils.with((TextView) findViewById(R.id.tv_content))
                .append("        尊敬的用户，您将开始使用的应用是有示例软件集团开发、拥有、运营的运动健身类应用。\n" +
                        "        在您使用Fitnow遇见运动App的服务时，我们会根据服务需要获取设备权限以保证您的正常使用，为了让您了解，我们就常用信息特意做出说明：" +
                        "为了保证您的顺利使用，使用本应用会产生联网行为，联网行为包括数据业务联网以及WLAN联网，流量费用请咨询当地运营商；" +
                        "在您使用应用运动期间，我们会调用您的位置信息；在您拍照和上传运动照片时我们会访问您的手机相机，" +
                        "在需要存储照片时，我们会访问您的sd卡；在发布和录制视频信息时，我们会访问您的录音设备；" +
                        "我们会收集您的IMETI，IMSI，MAC地址，手机号码，微信头像和昵称等基本信息，识别您的手机身份，以便确认访问者不是恶意用户。" +
                        "我们将严格遵照法律法规的要求进行信息收集。\n" +
                        "        本软件会严格确保未经允许不会泄漏用户数据。\n" +
                        "        点击“同意”但表您已经阅读并同意")
                .append("《Fitnow遇见运动隐私协议》").setBold().setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The URL lookup runs inside onClick, so a value stored under
                        // CONFIG_PRIVATE_LICENSE_URL after the popup was created is still used.
                        ARouter.getInstance().build("/base/CommonWebActivity")
                                .withString("url", mMMKV.decodeString("CONFIG_PRIVATE_LICENSE_URL"))
                                .navigation();
                    }
                })
                .create();

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener, so the callback runs with the popup
                // already closing.
                PrivacyPopup.this.dismiss(false);
                listener.onClicked();
            }
        });
        findViewById(R.id.tv_notallowed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPopup.this.dismiss(false);
                // The decline path is reported separately, so the caller can tell refusal apart
                // from acceptance.
                listener.onNotAllowed();
            }
        });
    }

    /**
     * Fades in from transparent to opaque over 200 ms and slows down toward the end.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    /**
     * Mirror of the show animation: fades from opaque to transparent over the same 200 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_privacy);
    }


    /**
     * Callback pair for the two buttons: onClicked for the accept button, onNotAllowed for the
     * decline button.
     */
    public interface OnButtonClickedListener {
        void onClicked();

        void onNotAllowed();
    }
}
