/**
 * Stand-in for the WeChat open SDK's IWXAPI (payment service, can't be had): sends requests to WeChat and
 * reads WeChat's answers. See WXAPIFactory for how the stand-in answers.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
