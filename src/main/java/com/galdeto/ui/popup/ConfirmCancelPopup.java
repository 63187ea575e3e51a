/*
 * Shows a centered popup with a title, a message, and confirm and cancel buttons, each text
 * falling back to a default when empty. Both buttons close the popup; only confirm then calls the
 * listener given to setListener, which may be left unset. init runs after super(...) returns and
 * looks up views from the layout returned by onCreateContentView; the setters later change those
 * same views in place.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

public class ConfirmCancelPopup extends BasePopupWindow {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private MMKV mMMKV;
    /**
     * Null until setListener is called; until then, confirm clicks only close the popup.
     */
    private OnConfirmClickedListener listener;

    /**
     * Title, confirm and cancel fall back to their defaults.
     */
    public ConfirmCancelPopup(Context activity, String content) {
        super(activity);
        init(null, content, null, null);
    }

    public ConfirmCancelPopup(Context activity, CharSequence  title, String content) {
        super(activity);
        init(title, content, null, null);
    }

    public ConfirmCancelPopup(Context activity, String content, CharSequence  confirm, CharSequence  cancel) {
        super(activity);
        init(null, content, confirm, cancel);
    }

    public ConfirmCancelPopup(Context activity, CharSequence  title, CharSequence  content, CharSequence  confirm, CharSequence  cancel) {
        super(activity);
        init(title, content, confirm, cancel);
    }

    /**
     * Any argument may be null: TextUtils.isEmpty treats null and "" alike, so a null title,
     * confirm or cancel gets the default label and null content shows nothing.
     */
    private void init(CharSequence  title, CharSequence  content, CharSequence  confirm, CharSequence  cancel) {
        mMMKV = MMKV.defaultMMKV();
        mTvTitle = (TextView) findViewById(R.id.title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvConfirm = (TextView) findViewById(R.id.tv_btn);
        mTvCancel = (TextView) findViewById(R.id.tv_notallowed);
        mTvTitle.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then notified; the listener is checked for null at click time,
                // so it can be set or replaced after the popup is shown.
                dismiss(false);
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Fades in from transparent over 200 ms, slowing toward the end; the dismiss animation
        // mirrors it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_turntowxappliet);
    }

    public void setListener(OnConfirmClickedListener listener) {
        this.listener = listener;
    }

    /**
     * The setters override the constructor text, including the defaults; passing null or empty
     * here shows nothing rather than the default.
     */
    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setConfirm(CharSequence confirm) {
        if (mTvConfirm != null) {
            mTvConfirm.setText(confirm);
        }
    }

    public void setCancel(CharSequence cancel) {
        if (mTvCancel != null) {
            mTvCancel.setText(cancel);
        }
    }

    public interface OnConfirmClickedListener {
        void onClicked();
    }
}
