/**
 * Stand-in for the WeChat open SDK's BaseReq (payment service, can't be had): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
