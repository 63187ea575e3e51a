/*
 * Lists the member's messages. init sets the title bar, attaches an adapter that starts with no
 * data and an empty-state view, then requests the messages. A response with code "200" and
 * non-null data replaces the adapter's items. Any other successful response leaves the empty view
 * in place, and a network error shows its message as a toast. The back view's click, forwarded by
 * the view binding, closes the screen.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.MessageDTO;
import com.galdeto.ui.adapter.MessageAdapter;

@ParallaxBack
public class MessageActivity extends BaseActivity {

    TextView mTvTitle;
    RecyclerView mRv;
    private MessageAdapter mMessageAdapter;
    RelativeLayout mRlTitleContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(this.getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("消息中心");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items, so the empty view set below shows until data arrives.
        mMessageAdapter = new MessageAdapter(null);
        mRv.setAdapter(mMessageAdapter);
        // Inflated with no parent because the adapter takes the view itself and places it in the
        // list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_commonempty, null);
        mMessageAdapter.setEmptyView(emptyView);
        initData();
    }

    private void initData() {
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.backend.example/api/app-tools/personal/member/message", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                MessageDTO messageDTO = mGson.fromJson(response.body(), MessageDTO.class);
                // Both a "200" code and a non-null data list are needed; otherwise the list is
                // left unchanged and no message is shown.
                if ("200".equals(messageDTO.getCode()) && messageDTO.getData() != null) {
                    mMessageAdapter.setNewData(messageDTO.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
                // Errors close the dialog, then show the throwable's message.
                mLoadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), throwable.getMessage());
            }
        });
    }

    /**
     * Invoked through the view binding; only the back view is handled, by finishing the activity.
     */
    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
