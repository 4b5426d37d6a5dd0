/**
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler (payment service, can't be had): receives what
 * IWXAPI.handleIntent finds in the intent WeChat answers with.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
