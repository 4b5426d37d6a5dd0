/*
 * Base for chat pages. Its back method takes a single View argument so that a layout's onClick
 * attribute can name it, and it finishes the activity.
 */
package com.android.jinwang.chat.ui;

import android.annotation.SuppressLint;
import android.view.View;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 聊天相关页面的基类；布局里的返回按钮以 android:onClick="back" 调用 back
 */
@SuppressLint("Registered")
public class BaseActivity extends SupportActivity {

    public void back(View view) {
        finish();
    }
}
