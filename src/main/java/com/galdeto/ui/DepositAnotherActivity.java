/*
 * Fills the card from cached profile values and the injected extras. When a deposit record was
 * passed in, it places a NATIVE pay order and draws the returned code URL as the QR code. The
 * amount shown comes only from depositBean, never from the order response. The card view is
 * captured by SystemScreenShotShareUtil for both saving and sharing. Sharing first saves the
 * picture, turns its content Uri into a file path and gives that path to SharePopup.
 */
package com.galdeto.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.ClassDetailDTO;
import com.galdeto.base.model.requestmodel.DepositResultDTO;
import com.galdeto.base.model.requestmodel.WXOrderPayDTO;
import com.galdeto.base.util.FilePathUtil;
import com.galdeto.base.util.SystemScreenShotShareUtil;
import com.galdeto.ui.popup.SharePopup;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * "Friend pays": a card asking a friend to pay this class's deposit (the user, the class, the
 * amount due and the QR code to pay it with), which can be shared to WeChat or saved as a picture.
 * Views are bound by DepositAnotherActivity_ViewBinding.
 */
@Route(path = "/base/DepositAnotherActivity")
public class DepositAnotherActivity extends BaseActivity {
    /**
     * contentView is the card area captured as the saved and shared picture.
     */
    View contentView;
    TextView mTvTitle;
    TextView mTvShare;
    TextView mTvMerchantName;
    ImageView mIvPaymentQrCode;
    TextView mTvPayAmount;
    ImageView mIvUserPic;
    TextView mTvNickname;
    TextView mTvClassName;

    /**
     * depositBean and data may be null, and init skips the parts that need them. classId becomes
     * the order's targetId and is part of the saved file name.
     */
    @Autowired
    DepositResultDTO.DataBean depositBean;
    @Autowired
    String classId;
    @Autowired
    ClassDetailDTO.DataBean data;

    /**
     * Both helpers are created on first use and then reused, so repeated shares reuse one popup.
     */
    private SystemScreenShotShareUtil mSystemScreenShotShareUtil;
    private SharePopup mSharePopup;

    @Override
    protected int initLayout() {
        return R.layout.activity_deposit_another;
    }

    @Override
    protected void init() {
        mTvTitle.setText("朋友代付");
        mTvShare.setText("分享");
        mTvMerchantName.setText(getString(R.string.app_name));
        Glide.with(this).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).into(mIvUserPic);
        // The nickname is stored Base64-encoded.
        String nickname = SPUtils.getInstance().getString("USER_NICKNAME");
        if (!TextUtils.isEmpty(nickname)) {
            // The decoded bytes become text in the platform default charset, UTF-8 on Android. An
            // empty or missing nickname leaves the view's layout text.
            mTvNickname.setText(new String(Base64.decode(nickname, Base64.NO_WRAP)));
        }
        if (data != null) {
            mTvClassName.setText(data.getName());
        }
        // The amount due as DepositActivity shows it: cents to yuan, the renewal amount for a
        // renewal.
        String amount = "0.00";
        // With no depositBean the card shows ¥0.00 and no order is placed, so the QR code stays
        // empty.
        if (depositBean != null) {
            String cents = depositBean.getDepositAmount();
            // A renewal is a deposit with status "3" and a score of exactly 0. Only then, and only
            // if a renewal amount is present, does that amount replace the deposit amount.
            boolean renewal = "3".equals(depositBean.getStatus()) && depositBean.getScore() == 0;
            if (renewal && !ObjectUtils.isEmpty(depositBean.getRenewalDepositAmount())) {
                cents = depositBean.getRenewalDepositAmount();
            }
            if (!ObjectUtils.isEmpty(cents)) {
                // Cents are divided by 100 and rounded half-up to two places. For example, "1999"
                // gives "19.99" and "5" gives "0.05". A non-numeric string would make BigDecimal
                // throw.
                amount = new BigDecimal(cents).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
            }
            // payOrder's 1-based type, as DepositActivity sends it: 1 a first deposit, 2 a renewal.
            placeOrder(renewal ? 2 : 1);
        }
        // The amount is shown before the order response arrives because it does not depend on that
        // response.
        mTvPayAmount.setText(String.format("¥%s", amount));
    }

    /**
     * Places the deposit order for WeChat's scan-to-pay and shows its code URL as the payment QR code.
     */
    private void placeOrder(int orderType) {
        // The JSON body carries orderType 1 or 2, the class as targetId, and tradeType "NATIVE".
        // NATIVE is the WeChat Pay type whose result is a code URL meant to be shown as a QR code.
        Map<String, Object> map = new HashMap<>();
        map.put("orderType", orderType);
        map.put("targetId", classId);
        map.put("tradeType", "NATIVE");
        mHttpRequestManager.post("https://api.app-service.example/api/fitnow-tools/pay/payOrder", mGson.toJson(map), true, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                WXOrderPayDTO resultDTO = mGson.fromJson(response.body(), WXOrderPayDTO.class);
                // Only a "200" code with non-null data updates the QR image. Other codes show the
                // server's message as a toast, and a 200 without data leaves the image blank.
                if ("200".equals(resultDTO.getCode())) {
                    if (resultDTO.getData() != null) {
                        // qrCode returns null if encoding fails, and a null bitmap clears the
                        // image.
                        mIvPaymentQrCode.setImageBitmap(qrCode(resultDTO.getData().getCodeUrl()));
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), resultDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("", "");
            }
        });
    }

    /**
     * The text drawn as a black-on-white QR code.
     */
    private static Bitmap qrCode(String text) {
        try {
            // QRCodeWriter scales the modules to the requested 400 by 400 and adds a quiet-zone
            // border, so the matrix is at least that size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            // Pixels are stored row by row at index y * width + x, which is the layout
            // Bitmap.createBitmap expects when the stride equals the width.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A WriterException, for example from text too long for a QR code, yields null.
            return null;
        }
    }

    /**
     * Chooses the action by the clicked view's id. Back closes the screen; share saves the card
     * and opens the share popup on the saved file; save-image only saves and reports the result.
     */
    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_share) {
            // Sharing needs a file path, so the card is saved first. Each share writes a new
            // picture because the file name carries the current time.
            String uri = saveCard();
            // A null Uri skips the path lookup. In either case an empty path stops here with a
            // toast.
            String filePath = uri == null ? null : FilePathUtil.getFilePathFromContentUri(Uri.parse(uri), getContentResolver());
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.show(getApplicationContext(), "获取图片失败！");
                return;
            }
            // The popup is built once, and setUrl points it at the newest picture before each
            // show.
            if (mSharePopup == null) {
                mSharePopup = new SharePopup(this);
            }
            mSharePopup.setUrl(filePath);
            mSharePopup.showPopupWindow();
        } else if (id == R.id.btn_save_image) {
            ToastUtils.show(getApplicationContext(), saveCard() == null ? "图片保存失败，请重试" : "图片已保存");
        }
    }

    /**
     * Saves a picture of the card to the gallery; returns its content Uri, or null.
     */
    private String saveCard() {
        if (mSystemScreenShotShareUtil == null) {
            mSystemScreenShotShareUtil = new SystemScreenShotShareUtil();
        }
        // The file name joins classId and the current time in milliseconds, so successive saves
        // get distinct names.
        return mSystemScreenShotShareUtil.getBitmapByView(contentView, "deposit_" + classId + "_" + System.currentTimeMillis() + ".jpg");
    }
}
