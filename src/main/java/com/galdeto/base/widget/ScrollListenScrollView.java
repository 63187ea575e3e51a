/*
 * Adds no behaviour over ScrollView: each of the three constructors passes its arguments to the
 * matching ScrollView one, and the two-argument form lets layout XML inflate it.
 */
package com.galdeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The class detail page's ScrollView, handed to its pages through ClassDetailActivity.getScrollView().
 */
public class ScrollListenScrollView extends ScrollView {

    public ScrollListenScrollView(Context context) {
        super(context);
    }

    public ScrollListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
