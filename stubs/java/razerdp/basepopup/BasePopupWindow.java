// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), built on android.widget.PopupWindow:
// a full-window popup whose dimmed mask holds the content view at the popup gravity, with
// show/dismiss animations and a dismiss listener that may veto the dismiss.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x8f000000;
    private static final int BLUR_SCALE = 8;

    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private final Window mPopupWindow;
    private final FrameLayout mMaskLayout;
    private View mContentView;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private boolean mBlurBackground;
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    /**
     * width and height size the content when its own layout gives none. Unless delayInit, the
     * content is created here, so subclasses may call findViewById right after super().
     */
    public BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mMaskLayout = new FrameLayout(context);
        mMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) {
                    dismiss();
                }
            }
        });
        mPopupWindow = new Window(context);
        mPopupWindow.setContentView(mMaskLayout);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        if (!delayInit) {
            initContentView();
        }
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Runs before every dismiss; false keeps the popup showing.
     */
    public boolean onBeforeDismiss() {
        return true;
    }

    /**
     * Inflates a layout as the popup content, keeping the layout params it declares.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, new FrameLayout(getContext()), false);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    /**
     * Whether a touch on the mask outside the content dismisses the popup.
     */
    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    /**
     * Whether touches outside the popup window reach the window behind it.
     */
    public void setOutSideTouchable(boolean touchable) {
        mPopupWindow.setOutsideTouchable(touchable);
    }

    /**
     * Shows a blurred copy of the screen behind the content instead of the plain dim mask.
     */
    public void setBlurBackgroundEnable(boolean blur) {
        mBlurBackground = blur;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        mPopupWindow.setOnDismissListener(listener);
    }

    public void showPopupWindow() {
        show(null);
    }

    /**
     * Shows the popup below the anchor view.
     */
    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        if (!onBeforeDismiss()) {
            return;
        }
        Animation animation = animateDismiss ? onCreateDismissAnimation() : null;
        if (animation == null) {
            mPopupWindow.dismissWindow();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(animation);
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDismissing = false;
                mPopupWindow.dismissWindow();
            }
        }, animation.getDuration());
    }

    private void initContentView() {
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        if (mContentView.getLayoutParams() == null) {
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(mWidth, mHeight));
        }
        mMaskLayout.addView(mContentView);
    }

    private void show(final View anchor) {
        if (mContentView == null) {
            initContentView();
        }
        final View parent = anchor != null ? anchor : getActivity().getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            // Not attached yet (e.g. shown from onCreate/onResume): show once it is.
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    show(anchor);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        if (mPopupWindow.isShowing()) {
            return;
        }
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        contentParams.gravity = anchor != null ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : mPopupGravity;
        mContentView.setLayoutParams(contentParams);
        mMaskLayout.setBackground(mBlurBackground ? blurredScreen() : new ColorDrawable(MASK_COLOR));
        if (anchor != null) {
            mPopupWindow.showAsDropDown(anchor);
        } else {
            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    private Drawable blurredScreen() {
        View decor = getActivity().getWindow().getDecorView();
        int w = decor.getWidth() / BLUR_SCALE;
        int h = decor.getHeight() / BLUR_SCALE;
        if (w <= 0 || h <= 0) {
            return new ColorDrawable(MASK_COLOR);
        }
        // Drawn small and stretched back with filtering, which softens it like a blur.
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
        decor.draw(canvas);
        BitmapDrawable blurred = new BitmapDrawable(mContext.getResources(), small);
        blurred.setFilterBitmap(true);
        return new LayerDrawable(new Drawable[]{blurred, new ColorDrawable(0x40000000)});
    }

    private Activity getActivity() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * A dismiss by the system (back key) goes through the same checks as dismiss().
     */
    private class Window extends PopupWindow {
        Window(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void dismissWindow() {
            super.dismiss();
        }
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs before the dismiss; false keeps the popup showing.
         */
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
