/*
 * Shows the deposit records of one class in a vertical list. init sets the title bar and attaches
 * an adapter that starts with no data. It then fetches the records for classId, which the
 * autowired injector fills from the Intent. A response with code "200" replaces the adapter's
 * data; any other code shows the server message as a toast. The back view's click, forwarded by
 * the view binding, closes the screen.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.DepositHistoryDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.ui.adapter.DepositHistoryAdapter;

@ParallaxBack
public class DepositHistoryActivity extends BaseActivity {
    /**
     * Package-private so the injector can write it. It is appended to the request path as is, so a
     * null value becomes the text "null".
     */
    String classId;
    TextView mTvTitle;
    RecyclerView mRv;
    private DepositHistoryAdapter mDepositHistoryAdapter;
    RelativeLayout mRlTitleContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_refund;
    }

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(this.getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("押金记录");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, 20));
        // Starts with no items; setNewData fills the list once the request succeeds.
        mDepositHistoryAdapter = new DepositHistoryAdapter(null);
        mRv.setAdapter(mDepositHistoryAdapter);
        initData();
    }

    private void initData() {
        // The dialog is shown before the request, and each callback path dismisses it.
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.backend.example/api/app-tools/home/query/deposit/record/" + classId, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                DepositHistoryDTO depositHistoryDTO = mGson.fromJson(response.body(), DepositHistoryDTO.class);

                // Comparing from the literal side avoids a NullPointerException when the response
                // has no code.
                if ("200".equals(depositHistoryDTO.getCode())) {
                    mDepositHistoryAdapter.setNewData(depositHistoryDTO.getData());
                } else {
                    ToastUtils.show(getApplicationContext(), depositHistoryDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors only log and close the dialog here; the list stays empty and no toast is
                // shown.
                Log.e(",", "");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Called from the view binding's listener; only the back view is handled.
     */
    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
