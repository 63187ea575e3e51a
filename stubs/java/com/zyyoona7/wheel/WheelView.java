// Stand-in for WheelView (com.zyyoona7.wheel.WheelView): a vertical wheel of items; the selected
// item sits in the middle with neighbours above and below, dragging moves the selection, and a
// changed selection is reported to the OnItemSelectedListener.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mItemHeight;
    private List<T> mData = new ArrayList<>();
    private int mSelectedItemPosition;
    private boolean mCurved;
    private boolean mCyclic;
    private float mScrollOffset;
    private float mLastY;
    private OnItemSelectedListener<T> mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = mTextSize * 2;
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<T> data) {
        mData = data;
        mSelectedItemPosition = 0;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Draws the items as if on a drum: smaller and fainter away from the middle.
     */
    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    /**
     * Lets the wheel run on from the last item to the first and back.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * Moves the selection; a change of position is reported to the listener.
     */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mScrollOffset = 0;
        invalidate();
        if (position == mSelectedItemPosition) {
            return;
        }
        mSelectedItemPosition = position;
        if (mListener != null) {
            mListener.onItemSelected(this, mData.get(position), position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (T item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) (textWidth + mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mSelectedItemPosition + i;
            if (mCyclic) {
                index = ((index % mData.size()) + mData.size()) % mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mScrollOffset;
            float distance = Math.min(Math.abs(y - centerY) / (mItemHeight * (VISIBLE_ITEMS / 2 + 1)), 1f);
            // Curving here only shrinks and fades the text away from the middle, unlike WheelView,
            // which tilts each item in 3D with a camera.
            float scale = mCurved ? (float) Math.cos(distance * Math.PI / 2) : 1f;
            mPaint.setTextSize(mTextSize * Math.max(scale, 0.5f));
            mPaint.setColor(distance < 0.5f / (VISIBLE_ITEMS / 2 + 1) ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        mPaint.setTextSize(mTextSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                break;
            // On release, the nearest item is chosen at once, with no fling or settling animation,
            // unlike WheelView, which flings with the drag speed and scrolls smoothly into place.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down by one item height selects the item before.
                int target = mSelectedItemPosition - Math.round(mScrollOffset / mItemHeight);
                if (mCyclic) {
                    target = ((target % mData.size()) + mData.size()) % mData.size();
                } else {
                    target = Math.max(0, Math.min(mData.size() - 1, target));
                }
                setSelectedItemPosition(target);
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
