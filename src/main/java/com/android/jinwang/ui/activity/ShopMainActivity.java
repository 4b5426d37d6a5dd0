/*
 * start launches the mall from a given context. onCreate makes the status bar translucent before
 * setting the layout and, on first creation, loads ShopMainFragment as the root.
 */
package com.android.jinwang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The mall: hosts ShopMainFragment (home, information, cart and me tabs) as its root.
 */
public class ShopMainActivity extends SupportActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_shop_main);
        // Skipped after recreation, when the restored fragment is already in the container.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.shop_main_container, ShopMainFragment.newInstance());
        }
    }
}
