/*
 * Binds the main layout and, on first creation, loads the tabs fragment as the root of the
 * container.
 */
package com.android.jinwang.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.android.jinwang.R;
import com.android.jinwang.databinding.ActivityMainBinding;
import com.android.jinwang.ui.fragment.MainFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Main activity: hosts MainFragment (the five tabs) in its container.
 */
public class MainActivity extends SupportActivity {

    private ActivityMainBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // After recreation the fragment manager restores MainFragment itself, so loading it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.container, MainFragment.newInstance());
        }
    }
}
