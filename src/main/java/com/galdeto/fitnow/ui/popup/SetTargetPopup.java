/*
 * A centred popup for picking two whole-number targets, a distance and a time. Each is an EditText
 * between a minus image and a plus image. init runs from the constructor: it looks up the views
 * and adds text watchers that hold each field to a number from 0 to 99 with no leading zero. It
 * also adds click handlers that step the value down, never below 0, or up. Just before dismissal
 * both fields are parsed and passed to the OnTargetListener given at construction.
 */
package com.galdeto.fitnow.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdeto.fitnow.R;

import razerdp.basepopup.BasePopupWindow;

public class SetTargetPopup extends BasePopupWindow {

    private EditText mEdtDistance, mEdtTime;
    private ImageView mIvDistanceLeft, mIvDistanceRight, mIvTimeLeft, mIvTimeRight;
    /**
     * Called in onBeforeDismiss with no null check, so the constructor's listener argument has to
     * be non-null.
     */
    private OnTargetListener listener;

    public SetTargetPopup(Context context, OnTargetListener listener) {
        super(context);
        this.listener = listener;
        // Must come after super(context), because init looks up views inside the popup's content.
        init();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        //缩放从中心点出现动画
        ScaleAnimation mScaleShow = new ScaleAnimation(0.0f,
                1.0f,
                0.0f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // Same 200 ms as the dismiss animation, so opening and closing take equal time.
        mScaleShow.setDuration(200);
        return mScaleShow;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        //缩放从中心点消失动画
        ScaleAnimation mScaleDismiss = new ScaleAnimation(1.0f,
                0.0f,
                1.0f,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        mScaleDismiss.setDuration(200);
        return mScaleDismiss;
    }

    @Override
    public View onCreateContentView() {
        // The fields and buttons that init looks up all live in this layout.
        return createPopupById(R.layout.popup_settarget);
    }

    private void init() {
        mEdtDistance = (EditText) findViewById(R.id.edt_distance);
        mEdtTime = (EditText) findViewById(R.id.edt_time);

        mIvDistanceLeft = (ImageView) findViewById(R.id.iv_distance_left);
        mIvDistanceRight = (ImageView) findViewById(R.id.iv_distance_right);
        mIvTimeLeft = (ImageView) findViewById(R.id.iv_time_left);
        mIvTimeRight = (ImageView) findViewById(R.id.iv_time_right);
        mEdtDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText calls below, which re-enter this
                // watcher. Each branch therefore ends on text that causes no further change:
                // clearing the field sets 0, and 0 passes through unchanged on re-entry.
                if (!ObjectUtils.isEmpty(s)) {
                    // Values above 99 are clamped. For example, pressing plus at 99 writes 100,
                    // which becomes 99 here.
                    if (Integer.valueOf(s.toString()) > 99) {
                        mEdtDistance.setText("99");
                    }

                    // Drops one leading zero. A field showing 0 that gets a 5 typed after it reads
                    // 05 and becomes 5.
                    if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                        mEdtDistance.setText(s.toString());
                    }
                } else {
                    mEdtDistance.setText("0");
                }
                // setText moves the caret, so focus is restored and the cursor is put at the end
                // so further typing appends.
                mEdtDistance.requestFocus();
                mEdtDistance.setSelection(mEdtDistance.getText().length());
            }
        });

        mEdtTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the distance field: empty becomes 0, values above 99 become 99,
                // and one leading zero is removed.
                if (!ObjectUtils.isEmpty(s)) {
                    if (Integer.valueOf(s.toString()) > 99) {
                        mEdtTime.setText("99");
                    }
                    if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                        mEdtTime.setText(s.toString());
                    }
                } else {
                    mEdtTime.setText("0");
                }
                mEdtTime.requestFocus();
                mEdtTime.setSelection(mEdtTime.getText().length());
            }
        });
        mIvDistanceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement stops at 0, and the new text passes through the watcher above.
                int oldNum = Integer.valueOf(mEdtDistance.getText().toString());
                if (oldNum > 0) {
                    oldNum = oldNum - 1;
                }
                mEdtDistance.setText(String.valueOf(oldNum));
            }
        });
        mIvDistanceRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound here; going from 99 to 100 is pulled back to 99 by the text
                // watcher.
                int oldNum = Integer.valueOf(mEdtDistance.getText().toString());
                mEdtDistance.setText(String.valueOf(++oldNum));
            }
        });
        mIvTimeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time decrement, floored at 0 like the distance one.
                int oldNum = Integer.valueOf(mEdtTime.getText().toString());
                if (oldNum > 0) {
                    oldNum = oldNum - 1;
                }
                mEdtTime.setText(String.valueOf(oldNum));
            }
        });
        mIvTimeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with distance, the watcher caps the result at 99.
                int oldNum = Integer.valueOf(mEdtTime.getText().toString());
                mEdtTime.setText(String.valueOf(++oldNum));
            }
        });
    }

    @Override
    public boolean onBeforeDismiss() {
        // Both fields are read at dismiss time, so the listener gets whatever the watchers left,
        // for example (5, 30). The base class's result still decides whether the popup closes.
        listener.onTargetSetFinish(Integer.valueOf(mEdtDistance.getText().toString()),
                Integer.valueOf(mEdtTime.getText().toString()));
        return super.onBeforeDismiss();
    }

    /**
     * Receives the chosen distance and time once the popup is about to close.
     */
    public interface OnTargetListener {
        void onTargetSetFinish(int distance, int time);
    }
}
