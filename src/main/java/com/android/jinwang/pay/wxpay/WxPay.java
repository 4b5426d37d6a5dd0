/*
 * Sends a WeChat pay request built from a prepay id and reports the result through one stored
 * callback. getWxPay returns one shared instance, so the callback that pay stores is the one
 * onResp finds when WeChat's answer is handed to that instance. onResp clears the callback before
 * calling it, so each request's result is delivered once. A later pay replaces a callback that is
 * still waiting.
 */
package com.android.jinwang.pay.wxpay;

import android.app.Activity;

import com.android.jinwang.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Pays an order through WeChat: sends the payment request, and when WeChat answers (through
 * wxapi.WXPayEntryActivity) gives the answer's errCode to the caller: 0 paid, -2 cancelled, else failed.
 */
public class WxPay implements IWXAPIEventHandler {
    private static WxPay sWxPay;

    private WxPayCallBack mCallBack;

    /**
     * synchronized makes the lazy creation yield a single instance even when called from several
     * threads.
     */
    public static synchronized WxPay getWxPay() {
        if (sWxPay == null) {
            sWxPay = new WxPay();
        }
        return sWxPay;
    }

    private WxPay() {
    }

    public void pay(Activity activity, String orderId, String body, String amount, WxPayCallBack callBack) {
        String appId = activity.getString(R.string.wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.prepayId = orderId;
        // A UUID without dashes is 32 hex characters, so the substring(0, 8) below is always in
        // range.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = extData(body, amount);
        // transaction joins "pay", the seconds and the first eight nonce characters, so the answer
        // can be matched to this request.
        req.transaction = "pay" + req.timeStamp + req.nonceStr.substring(0, 8);

        // The callback is stored before sendReq so that the failure path below finds it.
        mCallBack = callBack;
        // If the request cannot be sent, a PayResp with ERR_SENT_FAILED goes through onResp. The
        // caller then gets exactly one result either way.
        if (!api.sendReq(req)) {
            PayResp failed = new PayResp();
            failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            failed.transaction = req.transaction;
            onResp(failed);
        }
    }

    private static String extData(String body, String amount) {
        JSONObject data = new JSONObject();
        try {
            data.put("body", body == null ? "" : body);
            data.put("amount", amount == null ? "" : amount);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-pay responses, and answers that arrive when no callback is waiting, are ignored.
        if (!(resp instanceof PayResp) || mCallBack == null) {
            return;
        }
        WxPayCallBack callBack = mCallBack;
        // The field is cleared before the call, so a second answer for the same request is
        // dropped. A pay started from inside onResult also keeps its new callback.
        mCallBack = null;
        callBack.onResult(resp.errCode);
    }

    public interface WxPayCallBack {
        void onResult(int code);
    }
}
