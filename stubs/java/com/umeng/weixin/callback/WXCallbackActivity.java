/**
 * Stand-in for umeng's WXCallbackActivity (umeng share SDK not served; WeChat sign-in and share can't be
 * had): the activity WeChat would call back with a sign-in or share answer. No WeChat answers here, so it
 * closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
