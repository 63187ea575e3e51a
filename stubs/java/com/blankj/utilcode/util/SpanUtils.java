// Stand-in for AndroidUtilCode's SpanUtils (com.blankj.utilcode.util): builds styled text into a
// TextView. Each setter styles the text of the latest append; create() puts the text into the
// TextView (made link-clickable when a click span is used) and returns it.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class SpanUtils {
    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;
    private boolean mHasClickSpan;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setBold() {
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mBuilder.setSpan(clickSpan, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHasClickSpan = true;
        return this;
    }

    public SpannableStringBuilder create() {
        if (mTextView != null) {
            if (mHasClickSpan) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mTextView.setHighlightColor(Color.TRANSPARENT);
            }
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }
}
