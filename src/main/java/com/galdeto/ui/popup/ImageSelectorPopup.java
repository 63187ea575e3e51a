package com.galdeto.ui.popup;

import android.content.Context;
import android.view.View;

import com.galdeto.base.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Choice between picking a picture from the album (item 1) and taking one with the camera
 * (item 2). The listener is told which one was tapped and dismisses the popup itself; cancel just
 * closes it.
 */
public class ImageSelectorPopup extends BasePopupWindow {

    public ImageSelectorPopup(Context context, final OnButtonClickedListener listener) {
        super(context);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem1Clicked();
            }
        });
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem2Clicked();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_image_selector);
    }

    public interface OnButtonClickedListener {
        /** Album. */
        void onItem1Clicked();

        /** Camera. */
        void onItem2Clicked();
    }
}
