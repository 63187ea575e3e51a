/*
 * Receives WeChat payment results. Every incoming intent, whether at creation or when a running
 * instance gets a new one, goes to an IWXAPI's handleIntent with this activity as the event
 * handler. onResp closes the page. For pay responses it shows a success or failure toast, and on
 * success it posts a WechatPaySuccessEvent on the default EventBus for other screens.
 */
package com.galdeto.fitnow.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.luzx.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galdeto.base.event.WechatPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    private static final String TAG = "WXPayEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newer intent so later getIntent calls return it too.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override

    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // finish only schedules the close, so the logging, toast and event below still run.
        finish();
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.show(this, "支付成功");
                    EventBus.getDefault().post(new WechatPaySuccessEvent());
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.show(this, "支付失败");
                    break;
                // Any other code, such as a user cancel, closes the page with no message.
                default:

            }
        }
    }
}
