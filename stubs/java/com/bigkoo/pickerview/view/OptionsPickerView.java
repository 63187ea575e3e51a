// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): a bottom dialog
// with a cancel / submit bar over two linked columns (the second column lists the options of
// the first column's choice); submit hands the chosen positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mOptions1;
    private final NumberPicker mOptions2;
    private List<T> mOptions1Items = new ArrayList<>();
    private List<List<T>> mOptions2Items = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        TextView cancel = barText(builder.cancelText, builder.cancelColor, padding);
        // The title text is always empty in this stub, while the library's builder can set a
        // title.
        TextView title = barText("", Color.BLACK, padding);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        final TextView submit = barText(builder.submitText, builder.submitColor, padding);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        mOptions1 = column(context);
        mOptions2 = column(context);
        mOptions1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillOptions2(newVal);
            }
        });
        LinearLayout columns = new LinearLayout(context);
        columns.addView(mOptions1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(mOptions2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mBuilder.listener != null) {
                    // This stub has only two columns, so the third position passed is always 0.
                    mBuilder.listener.onOptionsSelect(mOptions1.getValue(), mOptions2.getValue(), 0, v);
                }
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        setValues(mOptions1, mOptions1Items);
        fillOptions2(mOptions1.getValue());
    }

    public void show() {
        mDialog.show();
    }

    private void fillOptions2(int options1) {
        setValues(mOptions2, options1 < mOptions2Items.size() ? mOptions2Items.get(options1) : new ArrayList<T>());
    }

    private void setValues(NumberPicker picker, List<T> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // The old texts must go before the range changes, or a shorter array fails the check.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }

    private NumberPicker column(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Below Android 10 this stub ignores the builder's content text size, because
        // NumberPicker.setTextSize needs API 29; the library draws its own wheels and applies the
        // size on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private TextView barText(String text, int color, int padding) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
