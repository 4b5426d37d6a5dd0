/**
 * Stand-in for umeng's SHARE_MEDIA (umeng share SDK not served; share services can't be had): the platforms
 * this app configures keys for.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
