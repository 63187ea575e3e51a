/*
 * A NestedScrollView that handles its own touch events only when they fall at or below a set
 * height, measured from the top of its scrolled content. Events above that line, or null events,
 * are reported as not handled. Exceptions thrown by the base handler are caught and also reported
 * as not handled.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套滚动mTouchArea
 */
public class TrickNestedScrollView extends NestedScrollView {

    /**
     * In pixels, like the event's y. The default 0 accepts every event with y at or above 0.
     */
    private int touchAreaHeight;

    public final int getTouchAreaHeight() {
        return touchAreaHeight;
    }

    public final void setTouchAreaHeight(int touchAreaHeight) {
        this.touchAreaHeight = touchAreaHeight;
    }

    public TrickNestedScrollView(Context context) {
        super(context);
    }

    public TrickNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrickNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptEvent(ev)) {

            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }

        } else
            return false;
    }

    /**
     * Example: touchAreaHeight 200 and scrollY 50 put the line at y 150, so a touch at y 120 is
     * rejected and one at y 160 is handled.
     */
    private final boolean interceptEvent(MotionEvent ev) {
        // 只处理落在指定区域（touchAreaHeight以下）内的事件
        return ev != null && !(ev.getY() < (this.touchAreaHeight - this.getScrollY()));
    }

}
