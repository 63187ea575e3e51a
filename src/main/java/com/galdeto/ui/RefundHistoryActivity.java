/*
 * Lists refund records. init sets up a vertical RecyclerView whose adapter starts with no data,
 * then initData sends one GET request while a loading dialog is shown. The JSON reply is parsed
 * with Gson into RefundHistoryDTO, and only a code of "200" replaces the adapter's contents; any
 * other code shows the server message as a toast. The dialog is dismissed in both the success and
 * error callbacks.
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
import com.galdeto.base.R2;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.RefundHistoryDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.ui.adapter.RefundHistoryAdapter;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class RefundHistoryActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv)
    RecyclerView mRv;
    @BindView(R2.id.rl_title_content)
    RelativeLayout mRlTitleContent;
    private RefundHistoryAdapter mRefundHistoryAdapter;

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("退款记录");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, 20));
        // Passing null leaves the list empty until a successful reply fills it.
        mRefundHistoryAdapter = new RefundHistoryAdapter(null);
        mRv.setAdapter(mRefundHistoryAdapter);
        // The request starts only after the adapter is attached, because onSuccess writes into
        // mRefundHistoryAdapter.
        initData();
    }

    private void initData() {
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.sportsapp.example/api/sports-tools/wallet/wx/refund/record", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before parsing, so it is already closed even if the body
                // cannot be parsed.
                mLoadingDialog.dismiss();
                RefundHistoryDTO refundHistoryDTO = mGson.fromJson(response.body(), RefundHistoryDTO.class);
                // Putting the constant first means a null code takes the toast branch instead of
                // throwing.
                if ("200".equals(refundHistoryDTO.getCode()))
                    mRefundHistoryAdapter.setNewData(refundHistoryDTO.getData());
                else
                    ToastUtils.show(getApplicationContext(), refundHistoryDTO.getMsg());
            }

            // On failure the dialog closes, the list stays as it was and the error is shown.
            @Override
            public void onError(Throwable throwable) {
                Log.e(",", "");
                mLoadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), throwable.getMessage());
            }
        });
    }

    @OnClick(R2.id.iv_back)
    void onClicked(View view) {
        // Only iv_back is bound, so this check always matches on a bound click.
        if (view.getId() == R.id.iv_back) finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refund;
    }
}
