/*
 * Binds body-measurement rows, each with a title, an icon and a value field, and collects the
 * typed values back into the items. In editable mode each row's EditText carries its current item
 * as a tag, and a single text watcher writes every change into that item; getEditData then checks
 * all rows and serializes the list. When not editable, the field is disabled and only shows the
 * stored value, or 0 when there is none.
 */
package com.galdeto.ui.adapter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.R;
import com.galdeto.base.model.BodyInfoBean;

import java.util.List;

public class SelfCheckingBodyInfoAdapter extends BaseQuickAdapter<BodyInfoBean, BaseViewHolder> {
    /**
     * Read both when binding and inside each row's watcher, so turning it off stops writes into
     * items even from fields already bound; rows show the new mode only once they are bound again.
     */
    private boolean editable;

    public SelfCheckingBodyInfoAdapter(List<BodyInfoBean> data, boolean editable) {
        super(R.layout.item_self_checking_bodyinfo, data);
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyInfoBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView icon = helper.getView(R.id.iv_icon);
        // Five known titles each pick a drawable; any other title loads no image into the icon.
        switch (item.getTitle()) {
            case "体重":
                Glide.with(mContext).load(R.drawable.ic_body_weight).into(icon);
                break;
            case "胸围":
                Glide.with(mContext).load(R.drawable.ic_body_xw).into(icon);
                break;
            case "腰围":
                Glide.with(mContext).load(R.drawable.ic_body_yw).into(icon);
                break;
            case "臀围":
                Glide.with(mContext).load(R.drawable.ic_body_tw).into(icon);
                break;
            case "身高":
                Glide.with(mContext).load(R.drawable.ic_body_sg).into(icon);
                break;
        }
        EditText edtValue = helper.getView(R.id.edt_value);
        edtValue.setEnabled(editable);
        if (editable) {
            // The row keeps what is typed in its item, so a rebound row shows it again.
            if (edtValue.getTag() == null) {
                edtValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (editable) ((BodyInfoBean) edtValue.getTag()).setValue(s.toString());
                    }
                });
            }
            // The tag must change before setText, because setText fires the watcher; in the other
            // order the previous item would receive this item's value.
            edtValue.setTag(item);
            edtValue.setText(item.getValue());
            edtValue.setHint("请输入" + item.getTitle());
            edtValue.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
            // 5dp rounded to pixels; at density 3.0 that is 15 + 0.5 = 15.5, truncated to 15.
            int dp2px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics()) + 0.5f);
            edtValue.setPadding(edtValue.getPaddingLeft(), edtValue.getPaddingTop(), dp2px, edtValue.getPaddingBottom());
        } else {
            edtValue.setPadding(edtValue.getPaddingLeft(), edtValue.getPaddingTop(), 0, edtValue.getPaddingBottom());
            edtValue.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            // An empty or null value is shown as 0.
            edtValue.setText(TextUtils.isEmpty(item.getValue()) ? "0" : item.getValue());
        }
    }

    /**
     * Reads each row's field by position, or the item's typed value for a row with no view. On the
     * first empty row it shows a toast naming that item and returns null; items before it already
     * hold their new values by then. Otherwise it stores the trimmed values and returns the whole
     * list as JSON.
     */
    public String getEditData() {
        BodyInfoBean item;
        for (int i = 0; i < getData().size(); i++) {
            item = getData().get(i);
            EditText editText = (EditText) getViewByPosition(i, R.id.edt_value);
            CharSequence text = editText == null ? item.getValue() : editText.getText();
            // Trimming makes a value of only spaces count as empty.
            String value = text == null ? null : text.toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show(mContext, "请输入" + item.getTitle());
                return null;
            } else {
                item.setValue(value);
            }
        }
        return new Gson().toJson(getData());
    }
}
