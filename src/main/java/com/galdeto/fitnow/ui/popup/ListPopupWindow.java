/*
 * A popup that shows a vertical list. onCreateContentView inflates a layout holding a
 * RecyclerView, gives it a LinearLayoutManager and keeps it in a field. setDataAdapter later hands
 * that stored view an adapter from the caller. Showing and dismissing play the popup_in and
 * popup_out animations from resources.
 */
package com.galdeto.fitnow.ui.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdeto.fitnow.R;

import razerdp.basepopup.BasePopupWindow;

public class ListPopupWindow extends BasePopupWindow {

    /**
     * Assigned only in onCreateContentView, so setDataAdapter needs the content view to have been
     * created first.
     */
    private RecyclerView recyclerView;

    public ListPopupWindow(Context context) {
        super(context);
    }

    public ListPopupWindow(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public ListPopupWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public ListPopupWindow(Context context, int width, int height, boolean delayInit) {
        super(context, width, height, delayInit);
    }


    /**
     * A null adapter is ignored, and any adapter set earlier stays in place.
     */
    public void setDataAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateContentView() {
        View createView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_recycle_view, null, false);
        recyclerView = createView.findViewById(R.id.recycler_view);
        // A LinearLayoutManager built from only a context lays out items vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return createView;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popup_out);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popup_in);
    }
}
