/*
 * Lists deposit entries the member can ask to have refunded and submits the chosen ones. Selection
 * state lives on the `DataBean` objects held by the adapter. The row-child click handler, the
 * "refund all" toggle and the confirm button all read and write that shared state. Only entries
 * with status 1 count toward the "refund all" state or get submitted. Tapping a row opens its bill
 * detail with its transactionId. A successful refund request closes the screen.
 */
package com.galdeto.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.BaseDTO;
import com.galdeto.base.model.requestmodel.WithDrawListDTO;
import com.galdeto.ui.adapter.WithDrawAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@ParallaxBack
public class WithDrawActivity extends BaseActivity {
    @BindView( R.id.rl_title_content )
    RelativeLayout mRlTitleContent;
    @BindView( R.id.tv_title )
    TextView mTvTitle;
    @BindView( R.id.tv_refund_all )
    TextView mTvRefundAll;
    @BindView( R.id.rv )
    RecyclerView mRv;
    @BindView( R.id.tv_right_text )
    TextView mTvRightText;
    /**
     * Its data list is the only place selection flags are kept; a new list from `setNewData`
     * brings its own flags.
     */
    private WithDrawAdapter mWithDrawAdapter;

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("退还押金");
        mTvRightText.setText("退还记录");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mWithDrawAdapter = new WithDrawAdapter(null);
        mWithDrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The transactionId extra is read into `WithDrawBillDetailActivity.transactionId`
                // by its ARouter injector, so the key must stay "transactionId".
                List<WithDrawListDTO.DataBean> data = adapter.getData();
                ARouter.getInstance()
                        .build("/base/WithDrawBillDetailActivity")
                        .withString("transactionId", data.get(position).getTransactionId())
                        .navigation();
            }
        });
        mWithDrawAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row whatever its status; rows whose status is not 1 can show as
                // selected but are ignored by the count below and by confirm.
                List<WithDrawListDTO.DataBean> data = adapter.getData();
                if (data.get(position).isSelected()) {
                    data.get(position).setSelected(false);
                } else {
                    data.get(position).setSelected(true);
                }
                // Redraws every row rather than just one, since the checkbox state may change on
                // several rows.
                adapter.notifyDataSetChanged();
                // "refund all" is checked when every refundable item (status 1) is selected
                boolean allSelected = false;
                int allSize = 0;
                int selectedSize = 0;
                for (WithDrawListDTO.DataBean dataBean : data) {
                    if (dataBean.getStatus() == 1) {
                        allSize++;
                        if (dataBean.isSelected()) selectedSize++;
                    }
                }
                // Example: three status-1 rows with two selected gives 2 ≠ 3, so the header is
                // cleared. With no status-1 rows, both counts are 0 and the header becomes
                // selected.
                if (selectedSize == allSize) allSelected = true;

                if (allSelected) {
                    mTvRefundAll.setSelected(true);
                } else {
                    mTvRefundAll.setSelected(false);
                }
            }
        });
        mRv.setAdapter(mWithDrawAdapter);
        initData();
    }

    private void initData() {
        // Unlike the other screens, no loading dialog is shown here; failures only toast the
        // throwable's message.
        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/wallet/member/withdraw", new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                WithDrawListDTO withDrawListDTO = mGson.fromJson(response.body(), WithDrawListDTO.class);
                if ("200".equals(withDrawListDTO.getCode())) {
                    // Replaces the list; any earlier selections are dropped along with the old
                    // objects.
                    mWithDrawAdapter.setNewData(withDrawListDTO.getData());
                } else {
                    ToastUtils.show(getApplicationContext(), withDrawListDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e("", "");
                ToastUtils.show(getApplicationContext(), t.getMessage());
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_withdraw;
    }

    @OnClick( {R.id.iv_back, R.id.tv_share, R.id.btn_confirm, R.id.tv_refund_all} )
    void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_share) {
            ARouter.getInstance()
                    .build("/base/RefundHistoryActivity")
                    .navigation();
        } else if (id == R.id.btn_confirm) {
            // Nothing to submit yet (adapter empty), so the tap does nothing, not even a toast.
            if (mWithDrawAdapter == null || mWithDrawAdapter.getData() == null || mWithDrawAdapter.getData().size() == 0)
                return;
            List<String> selectList = new ArrayList<>();
            for (WithDrawListDTO.DataBean datum : mWithDrawAdapter.getData()) {
                // Both checks are needed, because the child-click handler can select rows of any
                // status.
                if (datum.isSelected() && datum.getStatus() == 1) {
                    selectList.add(datum.getTransactionId());
                }
            }
            if (selectList.size() == 0) {
                ToastUtils.show(getApplicationContext(), "请选择需要退款的订单");
                return;
            }
            // The body is a JSON array of ID strings, for example ["a1","b2"] for two selected
            // refundable rows.
            mHttpRequestManager.post("https://api.sports-app.example/api/app-tools/pay/apply/refund", mGson.toJson(selectList), true, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseDTO baseDTO = mGson.fromJson(response.body(), BaseDTO.class);
                    if ("200".equals(baseDTO.getCode())) {
                        // On success the screen closes; the server message is toasted below in
                        // both the success and the failure case.
                        finish();
                    }
                    ToastUtils.show(getApplicationContext(), baseDTO.getMsg());
                }

                @Override
                public void onError(Throwable t) {
                    Log.e("", "");
                    ToastUtils.show(getApplicationContext(), t.getMessage());
                }
            });
        } else if (id == R.id.tv_refund_all) {
            if (mWithDrawAdapter == null || mWithDrawAdapter.getData() == null || mWithDrawAdapter.getData().size() <= 0)
                return;
            List<WithDrawListDTO.DataBean> data = mWithDrawAdapter.getData();
            boolean checked = false;
            for (WithDrawListDTO.DataBean datum : data) {
                if (datum.getStatus() == 1) {
                    // The header state is not changed inside the loop, so every status-1 row gets
                    // the same inverted value. If no row has status 1, `checked` stays false, and
                    // the header is cleared while no row changes.
                    checked = !mTvRefundAll.isSelected();
                    datum.setSelected(checked);
                }
            }
            mTvRefundAll.setSelected(checked);
            // Redraws so the row checkboxes show the flags just set in bulk.
            mWithDrawAdapter.notifyDataSetChanged();
        }
    }
}
