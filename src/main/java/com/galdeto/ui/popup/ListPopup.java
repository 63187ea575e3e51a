/*
 * Shows a bottom-anchored popup holding a vertical list and a cancel button that closes it; the
 * caller supplies the rows through setAdapter, and the list stays empty until it does.
 */
package com.galdeto.ui.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

public class ListPopup extends BasePopupWindow {
    private RecyclerView rv;

    public ListPopup(Context activity) {
        super(activity);
        init();
    }

    private void init() {
        rv = (RecyclerView) findViewById(R.id.rv);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(false);
            }
        });
        // A vertical LinearLayoutManager is set once here, so any adapter passed in later lays out
        // as a single column.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * Can be called again to swap the adapter; rv is set in the constructor, so this works before
     * the popup is shown.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both animations are 200 ms decelerating fades.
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
        return createPopupById(R.layout.popup_list);
    }
}
