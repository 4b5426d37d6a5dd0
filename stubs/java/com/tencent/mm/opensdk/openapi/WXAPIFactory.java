/**
 * Stand-in for the WeChat open SDK's WXAPIFactory (payment service, can't be had). Its IWXAPI answers a
 * PayReq the way WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity with the answer,
 * which the activity hands to IWXAPI.handleIntent. The answer is always unpaid (errCode -2, cancelled),
 * unless a test's own call to setNextPayResultForTest sets the next one; nothing in the app sets it.
 * sendReq returns false when the app has no such activity, or for requests other than PayReq.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "standin_wxapi_err_code";
    private static final String EXTRA_ERR_STR = "standin_wxapi_err_str";
    private static final String EXTRA_TRANSACTION = "standin_wxapi_transaction";
    private static final String EXTRA_PREPAY_ID = "standin_wxapi_prepay_id";
    private static final String EXTRA_EXT_DATA = "standin_wxapi_ext_data";

    private static Integer sNextPayResult;

    /**
     * For tests only: the errCode of the answer to the next PayReq (once), e.g. 0 for paid.
     */
    public static synchronized void setNextPayResultForTest(int errCode) {
        sNextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int errCode = sNextPayResult != null ? sNextPayResult : BaseResp.ErrCode.ERR_USER_CANCEL;
        sNextPayResult = null;
        return errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            String pkg = mContext.getPackageName();
            Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            if (mContext.getPackageManager().resolveActivity(answer, 0) == null) {
                return false;
            }
            int errCode = takePayResult();
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            answer.putExtra(EXTRA_ERR_STR, errCode == BaseResp.ErrCode.ERR_OK ? "" : "支付未完成");
            answer.putExtra(EXTRA_TRANSACTION, pay.transaction);
            answer.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            answer.putExtra(EXTRA_EXT_DATA, pay.extData);
            if (!(mContext instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
