/*
 * Shows the deposit screen for one class and lets the user pay the deposit. init fills the header
 * from the injected data, and every onResume refetches the deposit info through initData. That
 * fetch sets the shared state orderType and mDataBean, the tip, the amount and whether confirm and
 * the agreement checkbox can be used. A confirm click first requires the checkbox to be checked,
 * then opens a popup with three payment choices. Balance and WeChat payment read orderType, and
 * friend payment forwards mDataBean. The screen closes after a balance payment succeeds or when a
 * WechatPaySuccessEvent arrives.
 */
package com.galdeto.ui;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.galdeto.base.R;
import com.galdeto.base.event.WechatPaySuccessEvent;
import com.galdeto.base.model.PayTypeBean;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.BaseDTO;
import com.galdeto.base.model.requestmodel.ClassDetailDTO;
import com.galdeto.base.model.requestmodel.DepositResultDTO;
import com.galdeto.base.model.requestmodel.WXOrderPayDTO;
import com.galdeto.base.util.StringUtil;
import com.galdeto.ui.adapter.PayTypeAdapter;
import com.galdeto.ui.popup.ListPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ParallaxBack
public class DepositActivity extends BaseActivity {
    /**
     * The injector assigns classId and data before init runs, which is why they are
     * package-private rather than private.
     */
    String classId;
    ClassDetailDTO.DataBean data;
    /**
     * The view binding class assigns these view fields; they stay null until it runs.
     */
    RelativeLayout mRlTitleContent;
    TextView mTvTitle;
    TextView mTvShare;
    TextView mTvProtocol;
    ImageView mIvClass;
    TextView mTvClassName;
    TextView mTvNum;
    TextView mTvStatus;
    TextView mTvTip;
    Button mBtnConfirm;
    CheckBox checkbox;
    TextView mTvMoney;
    /**
     * Created on the first confirm click and reused after that, so the three choices are added
     * only once.
     */
    private ListPopup mListPopup;
    private PayTypeAdapter mPayTypeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void init() {
        mTvTitle.setText("缴纳押金");
        // The share slot is relabelled as the deposit-records entry; a click on it opens the
        // deposit history.
        mTvShare.setText("押金记录");
        Glide.with(this).load(data.getCampPic()).into(mIvClass);
        mTvClassName.setText(data.getName());
        mTvNum.setText(StringUtil.replaceNull("共" + data.getTotalMember()) + "人");
        // Class status codes 1 to 5 each set a label and a background. Any other value leaves
        // mTvStatus as the layout defines it.
        switch (data.getClassStatus()) {
            case 1:
                mTvStatus.setText("预热期");
                mTvStatus.setBackgroundResource(R.drawable.shape_class_status_preheat);
                break;
            case 2:
                mTvStatus.setText("押金期");
                mTvStatus.setBackgroundResource(R.drawable.shape_class_status_deposit);
                break;
            case 3:
                mTvStatus.setText("进行中");
                mTvStatus.setBackgroundResource(R.drawable.shape_class_status_ongoing);
                break;
            case 4:
                mTvStatus.setText("退押金");
                mTvStatus.setBackgroundResource(R.drawable.shape_class_status_return_deposit);
                break;
            case 5:
                mTvStatus.setText("已结束");
                mTvStatus.setBackgroundResource(R.drawable.shape_class_status_end);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows the current status when the user comes back from friend
        // payment or WeChat.
        initData();
    }

    private void initData() {
        // The classId is appended as the last path segment of the info URL.
        String url = String.format("%s/%s", "https://api.app-service.example/api/fitnow-tools/home/query/class/deposit/info", classId);
        mHttpRequestManager.get(url, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                DepositResultDTO resultDTO = mGson.fromJson(response.body(), DepositResultDTO.class);
                // The code is compared as the string "200". Any other code only shows the server
                // message and leaves the screen as it was.
                if ("200".equals(resultDTO.getCode())) {
                    DepositResultDTO.DataBean dataBean = resultDTO.getData();
                    if (dataBean != null) {
                        mDataBean = dataBean;
                        // The default has no currency sign. A present amount is read as cents and
                        // divided by 100 to two places: "12345" becomes ¥123.45 and "5" becomes
                        // ¥0.05. A non-numeric string makes BigDecimal throw
                        // NumberFormatException.
                        String amount = "0.00";
                        if (!ObjectUtils.isEmpty(dataBean.getDepositAmount())) {
                            amount = String.format("¥%s", new BigDecimal(dataBean.getDepositAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString());
                        }
                        // Status "2" with no deposits yet means a first deposit, so orderType is
                        // 0. Status "3" with score 0 means a renewal, so orderType is 1. Status
                        // "1" is preheat, and everything else counts as already paid. orderType is
                        // assigned only in the first two branches.
                        if ("2".equals(dataBean.getStatus()) && "0".equals(dataBean.getDepositNum())) {
                            orderType = 0;
                            mTvTip.setText("您需要支付押金");
                            mBtnConfirm.setEnabled(true);
                            checkbox.setEnabled(true);
                        } else if ("3".equals(dataBean.getStatus()) && dataBean.getScore() == 0) {
                            orderType = 1;
                            mTvTip.setText("您需要续缴押金");
                            mBtnConfirm.setEnabled(true);
                            checkbox.setEnabled(true);
                            // A renewal shows the renewal amount when the server sends one;
                            // otherwise it keeps the deposit amount computed above.
                            if (!ObjectUtils.isEmpty(dataBean.getRenewalDepositAmount())) {
                                amount = String.format("¥%s", new BigDecimal(dataBean.getRenewalDepositAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString());
                            }
                        } else if ("1".equals(dataBean.getStatus())) {
                            mTvTip.setText("当前预热期，无需支付押金");
                            mBtnConfirm.setEnabled(false);
                            // The checkbox is forced on and locked, so the agreement check in
                            // onClicked can never block here.
                            checkbox.setChecked(true);
                            checkbox.setEnabled(false);
                        } else {
                            mTvTip.setText("您已经支付押金");
                            mBtnConfirm.setEnabled(false);
                            checkbox.setChecked(true);
                            checkbox.setEnabled(false);
                        }
                        // The amount is set after the branches so that a renewal amount replaces
                        // the base deposit.
                        mTvMoney.setText(amount);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), resultDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
                ToastUtils.show(getApplicationContext(), throwable.getMessage());
            }
        });
    }

    /**
     * The value is -1 until a payable state is fetched, 0 for a first deposit and 1 for a renewal.
     * Balance payment sends it unchanged, and WeChat payment adds 1.
     */
    private int orderType = -1;
    /**
     * Holds the latest fetched deposit info and is null until a fetch succeeds. It is forwarded to
     * the friend-payment screen.
     */
    private DepositResultDTO.DataBean mDataBean;

    /**
     * The binding class calls this for the back, confirm, protocol and share views, and the branch
     * is chosen by view id.
     */
    void onClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            if (!checkbox.isChecked()) {
                ToastUtils.show(getApplicationContext(), "请先阅读并同意押金缴纳协议");
            } else {
                if (mListPopup == null) {
                    mListPopup = new ListPopup(this);
                    List<PayTypeBean> list = new ArrayList<>();
                    list.add(new PayTypeBean("余额支付", 1));
                    list.add(new PayTypeBean("微信支付", 2));
                    list.add(new PayTypeBean("朋友代付", 3));
                    mPayTypeAdapter = new PayTypeAdapter(list);
                    mListPopup.setAdapter(mPayTypeAdapter);
                    mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The switch uses each item's type, not its list position: 1 is
                            // balance, 2 is WeChat and 3 is friend payment. The popup is dismissed
                            // after any choice.
                            switch (mPayTypeAdapter.getData().get(position).getType()) {
                                case 1:
                                    balancePay();
                                    break;
                                case 3:
                                    // Friend payment hands classId, the class data and the fetched
                                    // deposit info to another screen.
                                    ARouter.getInstance().build("/base/DepositAnotherActivity")
                                            .withSerializable("classId", classId)
                                            .withSerializable("data", data)
                                            .withSerializable("depositBean", mDataBean)
                                            .navigation(DepositActivity.this);
                                    break;
                                case 2:
                                    wechatPay();
                                    break;
                            }
                            mListPopup.dismiss();
                        }
                    });
                }
                mListPopup.showPopupWindow();
            }
        } else if (view.getId() == R.id.tv_protocol) {
            // Opens the deposit agreement page in the shared web screen.
            ARouter.getInstance().build("/base/CommonWebActivity").withString("url", "https://www.app-service.example/deposit_license.html").navigation();
        } else if (view.getId() == R.id.tv_share) {
            ARouter.getInstance().build("/base/DepositHistoryActivity").withSerializable("classId", classId).navigation(this);
        }
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        // -1 means no payable state has been loaded, so no order is requested.
        if (orderType == -1) {
            ToastUtils.show(getApplicationContext(), "获取支付信息失败");
        } else {
            Map<String, Object> map = new HashMap<>();
            // Shifting by one sends a first deposit as 1 and a renewal as 2.
            map.put("orderType", orderType + 1);
            map.put("targetId", classId);
            map.put("tradeType", "APP");
            mHttpRequestManager.post("https://api.app-service.example/api/fitnow-tools/pay/payOrder", mGson.toJson(map), true, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    WXOrderPayDTO resultDTO = mGson.fromJson(response.body(), WXOrderPayDTO.class);
                    if ("200".equals(resultDTO.getCode())) {
                        // A 200 response without data does nothing, with no toast.
                        if (resultDTO.getData() != null) {
                            WXOrderPayDTO.DataBean dataBean = resultDTO.getData();
                            // The prepay fields from the server are copied one to one into the
                            // WeChat PayReq. The screen closes later, when onEvent receives the
                            // success event.
                            PayReq request = new PayReq();
                            request.appId = dataBean.getAppId();
                            request.partnerId = dataBean.getPartnerId();
                            request.prepayId = dataBean.getPrepayId();
                            request.packageValue = dataBean.getPackageValue();
                            request.nonceStr = dataBean.getNonceStr();
                            request.timeStamp = dataBean.getTimeStamp();
                            request.sign = dataBean.getSign();
                            turnToWXPay(request);
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), resultDTO.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("", "");
                    ToastUtils.show(getApplicationContext(), throwable.getMessage());
                }
            });
        }
    }

    /**
     * 余额支付
     */
    private void balancePay() {
        // The dialog is shown before the check and dismissed on every path, including the early -1
        // exit.
        mLoadingDialog.show();
        if (orderType == -1) {
            mLoadingDialog.dismiss();
            ToastUtils.show(getApplicationContext(), "获取支付信息失败");
        } else {
            HttpParams params = new HttpParams();
            // orderType goes as the type query parameter, and classId is the last path segment.
            params.put("type", orderType);
            mHttpRequestManager.get("https://api.app-service.example/api/fitnow-tools/wallet/pay/deposit/by/balance/" + classId, params, new HttpRequestManager.RequestCallBack() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseDTO resultDTO = mGson.fromJson(response.body(), BaseDTO.class);
                    if ("200".equals(resultDTO.getCode())) {
                        ToastUtils.show(getApplicationContext(), "支付成功");
                        // On success the screen finishes; the dismiss below still runs afterwards
                        // on both outcomes.
                        finish();
                    } else {
                        ToastUtils.show(getApplicationContext(), resultDTO.getMsg());
                    }
                    mLoadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("", "");
                    mLoadingDialog.dismiss();
                    ToastUtils.show(getApplicationContext(), throwable.getMessage());
                }
            });
        }
    }

    /**
     * Runs on the main thread. Any WechatPaySuccessEvent closes this screen, whatever order it
     * came from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatPaySuccessEvent event) {
        finish();
    }
}
