/*
 * Turns an amount, subject and order id into an Alipay app-pay order string, then runs the SDK's
 * PayTask on a new worker thread, because the pay call blocks until the user leaves Alipay. The
 * resultStatus is read on that thread, and the callback is posted to a main-looper Handler, so
 * onSuccess and onFailure may touch views. buildOrderInfo is static and package-visible, so the
 * string can be built without an Activity.
 */
package com.android.jinwang.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pays an order through Alipay: builds the app-pay order string, hands it to Alipay off the main thread
 * and answers on the main thread. resultStatus "9000" is paid; anything else is passed to onFailure.
 */
public class AliPay {
    private static final String RESULT_PAID = "9000";

    private final Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    public void payV2(String amount, String subject, String orderId, AlipayCallBack callBack) {
        final String orderInfo = buildOrderInfo(amount, subject, orderId);
        // The Handler is bound to the main looper, not to the calling thread, so posting works
        // whichever thread payV2 is called from.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            // A null result map gives a null status, which reaches onFailure as null.
            final String status = result == null ? null : result.get("resultStatus");
            main.post(() -> {
                // This check runs only after the payment has finished, so a null callback still
                // lets the user pay; only the answer is dropped.
                if (callBack == null) {
                    return;
                }
                if (RESULT_PAID.equals(status)) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailure(status);
                }
            });
        }).start();
    }

    /**
     * The app-pay parameters, sorted by name and URL-encoded, with the order in biz_content.
     */
    static String buildOrderInfo(String amount, String subject, String orderId) {
        JSONObject biz = new JSONObject();
        try {
            // Null inputs become empty strings, because JSONObject.put with a null value would
            // remove the key instead.
            biz.put("out_trade_no", orderId == null ? "" : orderId);
            biz.put("total_amount", amount == null ? "" : amount);
            biz.put("subject", subject == null ? "" : subject);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("timeout_express", "30m");
        } catch (JSONException e) {
            // Only strings are put, so the checked exception is rethrown unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
        // The TreeMap iterates keys in ascending order, so the parameters always come out as
        // biz_content, charset, method, timestamp, version, joined by '&'.
        Map<String, String> params = new TreeMap<>();
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // The timestamp has second resolution and uses the device's default time zone. Its space
        // becomes '+' after encoding.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only the values are encoded; the keys are plain ASCII names.
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback does not run in practice.
            return value;
        }
    }

    public interface AlipayCallBack {
        void onSuccess();

        void onFailure(String resultStatus);
    }
}
