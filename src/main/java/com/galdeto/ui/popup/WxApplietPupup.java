/*
 * Shows a confirmation popup whose message text is supplied by the caller. The confirm button
 * dismisses the popup and then calls the listener. The other button only dismisses it, with no
 * callback. Showing and dismissing both fade over 200 ms, the same as the other popups in this
 * package.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.tencent.mmkv.MMKV;
import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

public class WxApplietPupup  extends BasePopupWindow {
    private MMKV mMMKV;

    /**
     * content is appended as plain text with no spans; listener is used without a null check and
     * must not be null.
     */
    public WxApplietPupup(Context context, String content, final OnButtonClickedListener listener) {
        super(context);
        mMMKV = MMKV.defaultMMKV();
        SpanUtils.with((TextView) findViewById(R.id.tv_content))
                .append(content)
                .create();

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WxApplietPupup.this.dismiss(false);
                listener.onClicked();
            }
        });
        // Unlike the confirm button, this only closes the popup, so the caller is never told the
        // user declined.
        findViewById(R.id.tv_notallowed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WxApplietPupup.this.dismiss(false);
            }
        });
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

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_turntowxappliet);
    }


    /**
     * Only the confirm action is reported; there is no callback for declining.
     */
    public interface OnButtonClickedListener {
        void onClicked();

    }
}
