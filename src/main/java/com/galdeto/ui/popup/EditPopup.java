/*
 * Shows a centered popup with a title and a text field; confirm closes it and hands the trimmed
 * field text to the listener, while cancel only closes it. Title, initial value and button labels
 * are set through the setters after construction, and the field starts empty unless setEditValue
 * is called.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

public class EditPopup extends BasePopupWindow {
    private TextView mTvTitle;
    /**
     * Declared as TextView, which is enough to read and set the edited text.
     */
    private TextView mEdtValue;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private OnConfirmClickedListener listener;

    public EditPopup(Context activity) {
        super(activity);
        init();
    }

    private void init() {
        mTvTitle = (TextView) findViewById(R.id.title);
        mEdtValue = (TextView) findViewById(R.id.edt_value);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
                // With no listener set, confirm just closes the popup and the typed text is
                // dropped.
                if (listener != null) {
                    // A null text becomes "" and surrounding spaces are trimmed, so "  abc "
                    // arrives as "abc" and a blank field arrives as an empty string, which the
                    // listener is left to handle.
                    String s = mEdtValue.getText() == null ? "" : mEdtValue.getText().toString().trim();
                    listener.onClicked(s);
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
        // 200 ms fades with a decelerating curve, in on show and out on dismiss.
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
        return createPopupById(R.layout.popup_edit);
    }

    public void setListener(OnConfirmClickedListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Prefills the field; call it before showing to edit an existing value.
     */
    public void setEditValue(CharSequence content) {
        if (mEdtValue != null) {
            mEdtValue.setText(content);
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
        void onClicked(String value);
    }
}
