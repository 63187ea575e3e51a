/*
 * Shows the member's wallet: the total balance and a list of balance changes. `init` styles the
 * title bar, builds the list and its adapter, then starts the wallet request. On a "200" reply,
 * the payload is stored in `data` and `setData` renders the amount and the list. The adapter must
 * exist before the request, because the success callback feeds it. The back, withdraw and auto-pay
 * buttons either close this screen or open the other screens by ARouter path.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.gyf.immersionbar.ImmersionBar;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.WithDrawResultDTO;
import com.galdeto.base.widget.CommonItemDecoration;
import com.galdeto.ui.adapter.WalletAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class WalletActivity extends BaseActivity {
    @BindView( R.id.rl_title_content )
    RelativeLayout mRlTitleContent;
    @BindView( R.id.tv_title )
    TextView mTvTitle;
    @BindView( R.id.tv_amount )
    TextView mTvAmount;
    @BindView( R.id.rv )
    RecyclerView mRv;
    private WalletAdapter mWalletAdapter;
    /**
     * Payload of the last successful wallet reply; null until a request succeeds, which `setData`
     * checks before rendering.
     */
    private WithDrawResultDTO.DataBean data;

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        mTvTitle.setText("我的钱包");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new CommonItemDecoration(0, 0, 0, 20));
        // The adapter starts empty; rows arrive only through `setNewData` in `setData`.
        mWalletAdapter = new WalletAdapter(null);
        mWalletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRv.setAdapter(mWalletAdapter);
        // Must run after `mRv.setAdapter`, since the success callback reaches `mWalletAdapter`
        // through `setData`.
        initData();
    }

    private void setData() {
        if (data == null) return;
        // An empty total leaves the amount text as laid out, but the change list below is still
        // refreshed.
        if (!ObjectUtils.isEmpty(data.getTotalAmout())) {
            // amount is delivered in cents
            BigDecimal amount = new BigDecimal(data.getTotalAmout());
            BigDecimal divisor = new BigDecimal(100.00);
            // Divides by 100 at scale 2 with half-up rounding: 12345 gives "¥123.45", 5 gives
            // "¥0.05", and 12345.5 gives 123.455, which rounds to "¥123.46".
            mTvAmount.setText(String.format("¥%s", amount.divide(divisor, 2, RoundingMode.HALF_UP).toString()));
        }
        // Replaces the whole list with the reply's entries instead of appending.
        mWalletAdapter.setNewData(data.getBalanceChangeList());
    }

    private void initData() {
        // The dialog is dismissed in both callbacks, so every finished request closes it.
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/wallet/member/wallet", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                WithDrawResultDTO withDrawResultDTO = mGson.fromJson(response.body(), WithDrawResultDTO.class);
                // The code is compared as the string "200"; any other code only shows the server
                // message and leaves the screen as it was.
                if ("200".equals(withDrawResultDTO.getCode())) {
                    data = withDrawResultDTO.getData();
                    setData();
                } else {
                    ToastUtils.show(getApplicationContext(), withDrawResultDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e("", "");
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initStatusBar() {
        // Uses the same colour as the title background set in `init`, so the bars blend with the
        // header; fitsSystemWindows keeps content below the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_f5f5f5)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_f5f5f5)
                .autoDarkModeEnable(true)
                .init();
    }

    @OnClick( {R.id.iv_back, R.id.btn_withdraw, R.id.btn_auto_pay} )
    void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_withdraw) {
            ARouter.getInstance()
                    .build("/base/WithDrawActivity")
                    .navigation();
        } else if (id == R.id.btn_auto_pay) {
            ARouter.getInstance()
                    .build("/base/AutoPayActivity")
                    .navigation();
        }
    }
}
