/*
 * Passes each intent from WeChat to the SDK's handleIntent, with WxPay's handler as the receiver,
 * and then finishes, so the screen never stays open.
 */
package com.android.jinwang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.jinwang.R;
import com.android.jinwang.pay.wxpay.WxPay;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its answer to a payment; the answer goes to WxPay.
 */
public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, not the one from the first launch.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A new API object is created for each intent, keyed by the wx_app_id string resource.
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(intent, WxPay.getWxPay());
        finish();
    }
}
