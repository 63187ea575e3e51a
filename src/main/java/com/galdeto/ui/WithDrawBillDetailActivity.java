/*
 * Shows one bill's details for the transaction chosen on the refund list. `transactionId` is
 * injected from the intent and appended to the detail URL. `init` sets the title and starts the
 * request, with a loading dialog shown around it. A "200" reply is passed to `updateView`, which
 * fills the text fields. Any other code or a network error produces a toast with the server or
 * throwable message.
 */
package com.galdeto.ui;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.WithDrawDetailDTO;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
@Route( path = "/base/WithDrawBillDetailActivity" )
public class WithDrawBillDetailActivity extends BaseActivity {
    @BindView( R.id.rl_title_content )
    RelativeLayout mRlTitleContent;
    @BindView( R.id.tv_title )
    TextView mTvTitle;
    @BindView( R.id.tv_amount )
    TextView mTvAmount;
    @BindView( R.id.tv_bill_status )
    TextView mTvBillStatus;
    @BindView( R.id.tv_goods_name )
    TextView mTvGoodsName;
    @BindView( R.id.tv_merchant_name )
    TextView mTvMerchantName;
    @BindView( R.id.tv_pay_time )
    TextView mTvPayTime;
    @BindView( R.id.tv_pay_type )
    TextView mTvPayType;
    @BindView( R.id.tv_transaction_no )
    TextView mTvTransactionNo;
    @BindView( R.id.tv_merchant_order_no )
    TextView mTvMerchantOrderNo;
    @Autowired
    String transactionId;

    @Override
    protected void init() {
        mTvTitle.setText("账单详情");
        initData();
    }

    private void initData() {
        mLoadingDialog.show();
        // The ID goes into the last path segment as-is, without encoding.
        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/wallet/order/detail/" + transactionId, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed first so the dialog closes even if parsing or rendering below throws.
                mLoadingDialog.dismiss();
                WithDrawDetailDTO withDrawDetailDTO = mGson.fromJson(response.body(), WithDrawDetailDTO.class);
                if ("200".equals(withDrawDetailDTO.getCode())) {
                    updateView(withDrawDetailDTO.getData());
                } else {
                    ToastUtils.show(getApplicationContext(), withDrawDetailDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e("", "");
                mLoadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), t.getMessage());
            }
        });
    }

    private void updateView(WithDrawDetailDTO.DataBean data) {
        // A null payload leaves every field showing its layout default.
        if (data != null) {
            // Division by 100 always terminates, so the exact `divide` cannot throw; the result is
            // then fixed to two places. For example, 250 gives 2.5, then 2.50, shown as "-2.50元".
            // `toPlainString` avoids exponent notation for large or small values.
            mTvAmount.setText("-" + new BigDecimal(data.getPayAmount()).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元");
            mTvGoodsName.setText(data.getTitle());
            mTvMerchantName.setText(data.getMerchantName());
            mTvPayTime.setText(data.getPayTime());
            mTvPayType.setText(data.getPayType());
            mTvTransactionNo.setText(data.getTransactionId());
            mTvMerchantOrderNo.setText(data.getOutTradeNo());
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_withdraw_bill_detail;
    }

    @OnClick( R.id.iv_back )
    void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
    }
}
