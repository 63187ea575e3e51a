/*
 * Drives the wallet, refund and deposit screens and checks both what they show and what the API
 * reports afterwards through post. Each test signs in as one of two accounts and reaches its
 * screen through chained helpers. openWallet starts from the main screen's Mine tab, openWithdraw
 * starts from the wallet, and openDeposit starts from a class screen whose term dates are set
 * relative to today. Screens load asynchronously, so each helper waits with idleUntil for a loaded
 * field before it returns. WeChat pay results are fed back by deliverPayResult through the SDK's
 * own message channel, and friend pay is checked by decoding the QR bitmap with ZXing.
 */
package com.galdeto.fitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeto.fitnow.ui.activity.ClassDetailActivity;
import com.galdeto.fitnow.ui.activity.MainActivity;
import com.galdeto.fitnow.wxapi.WXPayEntryActivity;
import com.galdeto.ui.DepositActivity;
import com.galdeto.ui.WalletActivity;
import com.galdeto.ui.WithDrawActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

/** Wallet, deposit refund, deposit payment (balance, WeChat, a friend) and their records (jobs H1-H10). */
public class WalletJobsTest extends AppTestCase {

    @Test
    public void walletShowsBalanceAndChangesFromMineTab() {
        signIn(PHONE, PASSWORD);
        WalletActivity wallet = openWallet();
        assertTrue(screen(wallet).containsAll(Arrays.asList("¥200.00", "押金缴纳", "21天减脂营·12期·3班", "-99.00元")));
    }

    @Test
    public void autoPayShowsTheSettingCachedFromTheProfile() {
        // This account's auto-pay setting is cached from its profile, and the auto-pay screen must
        // show it as enabled.
        signIn("13900139000", "abc123");
        WalletActivity wallet = openWallet();
        click(wallet, R.id.btn_auto_pay);
        assertTrue(screen(follow(wallet)).contains("已开启"));
    }

    @Test
    public void refundOfSelectedDepositsCreditsTheBalance() {
        signIn(PHONE, PASSWORD);
        WithDrawActivity withdraw = openWithdraw();
        // Two taps on refund-all select all rows and then clear them, so confirming with nothing
        // selected shows the toast asking for an order.
        click(withdraw, R.id.tv_refund_all);
        click(withdraw, R.id.tv_refund_all);
        click(withdraw, R.id.btn_confirm);
        assertEquals("请选择需要退款的订单", ShadowToast.getTextOfLatestToast());
        // Selecting the refundable row by its icon marks refund-all as selected again.
        row(root(withdraw), "可退款").findViewById(R.id.iv_select).performClick();
        settle();
        assertTrue(withdraw.findViewById(R.id.tv_refund_all).isSelected());
        // a refund that cannot reach the server says so and keeps the screen
        System.setProperty("fitnow.api", "http://127.0.0.1:1");
        click(withdraw, R.id.btn_confirm);
        System.setProperty("fitnow.api", baseUrl());
        // The failure toast carries the unreachable address, and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertFalse(withdraw.isFinishing());
        // The retry succeeds. 29900 is the 200.00 balance shown in the wallet plus the 99.00
        // deposit, counted in cents.
        click(withdraw, R.id.btn_confirm);
        idleUntil(withdraw::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("29900", balance());
    }

    @Test
    public void billDetailOpensFromARefundRow() {
        signIn(PHONE, PASSWORD);
        WithDrawActivity withdraw = openWithdraw();
        // Tapping the refundable row opens its bill, which then loads its transaction number
        // asynchronously.
        clickRow(root(withdraw), "可退款");
        Activity bill = follow(withdraw);
        idleUntil(() -> screen(bill).contains("T0001"));
        assertTrue(screen(bill).containsAll(Arrays.asList("-99.00元", "押金缴纳", "NO0001")));
    }

    @Test
    public void refundHistoryListsAppliedRefunds() {
        signIn(PHONE, PASSWORD);
        // A refund for T0001 is applied through the API before the screen opens, so the refund
        // history has a row to list.
        post("/api/app-tools/pay/apply/refund", "[\"T0001\"]");
        WithDrawActivity withdraw = openWithdraw();
        click(withdraw, R.id.tv_share);
        Activity history = follow(withdraw);
        idleUntil(() -> screen(history).contains("退款成功"));
        assertTrue(screen(history).containsAll(Arrays.asList("退款记录", "押金退还", "99.00元")));
    }

    @Test
    public void depositPaidFromTheBalance() {
        signIn(PHONE, PASSWORD);
        // Class k2 with a term starting in two days shows 99.00 due.
        DepositActivity deposit = openDeposit("k2", 2);
        assertEquals("¥99.00", text(deposit, R.id.tv_money));
        // Confirming before the agreement box is ticked only raises the agreement toast.
        click(deposit, R.id.btn_confirm);
        assertEquals("请先阅读并同意押金缴纳协议", ShadowToast.getTextOfLatestToast());
        payWith(deposit, "余额支付");
        idleUntil(deposit::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 10100 is the 200.00 balance minus the 99.00 deposit, in cents.
        assertEquals("10100", balance());
    }

    @Test
    public void balancePayRefusedWhenTheBalanceIsTooLow() {
        signIn("13900139000", "abc123");
        // For the second account, class k1 with a term that began 10 days ago asks for a 49.00
        // renewal. The balance cannot cover it, so the screen stays open.
        DepositActivity deposit = openDeposit("k1", -10);
        assertEquals("您需要续缴押金", text(deposit, R.id.tv_tip));
        assertEquals("¥49.00", text(deposit, R.id.tv_money));
        payWith(deposit, "余额支付");
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void wechatPayPlacesAnOrderAndClosesOnAPaidResponse() {
        signIn(PHONE, PASSWORD);
        DepositActivity deposit = openDeposit("k2", 2);
        payWith(deposit, "微信支付");
        settle();
        // the order is placed; with no WeChat app here it stays unpaid
        JsonObject order = post("/api/app-tools/wallet/order/detail/T1001", "").getAsJsonObject("data");
        assertEquals("微信支付", order.get("payType").getAsString());
        assertEquals("", order.get("payTime").getAsString());
        assertFalse(deposit.isFinishing());
        // errCode -2 raises no toast and keeps the screen, -1 shows the failure toast, and 0 shows
        // the success toast and finishes the screen.
        deliverPayResult(-2);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(deposit.isFinishing());
        deliverPayResult(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(deposit.isFinishing());
        deliverPayResult(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deposit.isFinishing());
    }

    @Test
    public void friendPayShowsTheAmountDueAndTheQrCodeOfItsOrder() throws Exception {
        signIn(PHONE, PASSWORD);
        DepositActivity deposit = openDeposit("k2", 2);
        payWith(deposit, "朋友代付");
        Activity card = follow(deposit);
        assertTrue(screen(card).containsAll(Arrays.asList("朋友代付", "¥99.00")));
        // The QR code names an unpaid order titled as a deposit payment.
        assertEquals("押金缴纳", scannedOrder(card).get("title").getAsString());

        // The second account's overdue class yields a renewal order instead, and its title says
        // so.
        signIn("13900139000", "abc123");
        deposit = openDeposit("k1", -10);
        payWith(deposit, "朋友代付");
        assertEquals("押金续缴", scannedOrder(follow(deposit)).get("title").getAsString());
    }

    @Test
    public void depositRecordsOfTheClass() {
        signIn(PHONE, PASSWORD);
        // The first account has already paid k1's deposit, so the tip says so and the records
        // screen lists that payment.
        DepositActivity deposit = openDeposit("k1", -10);
        assertEquals("您已经支付押金", text(deposit, R.id.tv_tip));
        click(deposit, R.id.tv_share);
        Activity records = follow(deposit);
        idleUntil(() -> screen(records).contains("99.00元"));
        assertTrue(screen(records).containsAll(Arrays.asList("押金记录", "押金缴纳", "21天减脂营·12期·3班")));
    }

    // ---- helpers

    /** Main screen, Mine tab, wallet entry: the wallet once its balance has loaded. */
    private WalletActivity openWallet() {
        // Built after the caller's signIn. The wait ends once the amount text starts with the
        // currency sign, meaning the balance has arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_mine);
        click(main, R.id.ll_wallet);
        WalletActivity wallet = follow(main);
        idleUntil(() -> text(wallet, R.id.tv_amount).startsWith("¥"));
        return wallet;
    }

    private WithDrawActivity openWithdraw() {
        WalletActivity wallet = openWallet();
        click(wallet, R.id.btn_withdraw);
        WithDrawActivity withdraw = follow(wallet);
        // Waits until at least one refund row is laid out, so callers can find rows in the list.
        idleUntil(() -> ((RecyclerView) withdraw.findViewById(R.id.rv)).getChildCount() > 0);
        return withdraw;
    }

    /** The class screen (its term starting in startInDays days), then its deposit entry, once the deposit state has loaded. */
    private DepositActivity openDeposit(String classId, int startInDays) {
        // Term start and end are today plus startInDays and today plus startInDays + 20, as ISO
        // dates. For example, -10 gives a term that began 10 days ago and ends in 10.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("classId", classId)
                .putExtra("termStartTime", LocalDate.now().plusDays(startInDays).toString())
                .putExtra("termEndTime", LocalDate.now().plusDays(startInDays + 20).toString());
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.tv_classname).length() > 0);
        // No dialog may be showing over the class screen when its deposit entry is tapped.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(detail, R.id.ll_jnyz);
        DepositActivity deposit = follow(detail);
        // tv_tip is filled once the deposit state has loaded.
        idleUntil(() -> text(deposit, R.id.tv_tip).length() > 0);
        return deposit;
    }

    /** Ticks the agreement, confirms and picks the pay type in the popup. */
    private void payWith(DepositActivity deposit, String payType) {
        ((CheckBox) deposit.findViewById(R.id.checkbox)).setChecked(true);
        // Confirm opens the pay-type popup, and its row is chosen by label; settle then lets the
        // payment request run.
        click(deposit, R.id.btn_confirm);
        clickRow(popup(), payType);
        settle();
    }

    /** WeChat hands a pay result to the app's WXPayEntryActivity, as the WeChat app does. */
    private void deliverPayResult(int errCode) {
        // The response is written into a bundle that carries the token key, then MMessageActV2
        // sends it as an intent addressed to WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", args.token);
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The intent started by that send is captured and used to build WXPayEntryActivity, which
        // handles the response; idle then lets its outcome reach the deposit screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
    }

    /** The order that the friend-pay card's QR code names, decoded as a friend's WeChat scans it; it stays unpaid. */
    private JsonObject scannedOrder(Activity card) throws Exception {
        ImageView qr = card.findViewById(R.id.iv_payment_qr_code);
        idleUntil(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels, copied row by row, feed ZXing's luminance source.
        // HybridBinarizer turns them into the black-and-white matrix that QRCodeReader decodes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must be a WeChat pay URL. The order id follows pr=, and adding 3 to its
        // index skips those three characters.
        assertTrue(url, url.startsWith("weixin://wxpay/bizpayurl?pr="));
        JsonObject order = post("/api/app-tools/wallet/order/detail/" + url.substring(url.indexOf("pr=") + 3), "").getAsJsonObject("data");
        assertEquals("微信支付", order.get("payType").getAsString());
        assertEquals("", order.get("payTime").getAsString());
        return order;
    }

    private String balance() {
        // Balance as the API returns it, a string in cents, for example 29900 for 299.00.
        return post("/api/app-tools/wallet/member/wallet", "").getAsJsonObject("data").get("totalAmout").getAsString();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no row " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void clickRow(View root, String text) {
        row(root, text).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when none
     * does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
