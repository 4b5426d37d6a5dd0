/*
 * Starts the count-down view in initUI and sends both its finish listener and the presenter's
 * click to openMain. The mOpened flag lets the first of these win, so the main screen opens once.
 */
package com.android.jinwang.ui.activity;

import android.content.Intent;
import android.view.View;

import com.android.commonlibs.base.BaseActivity;
import com.android.jinwang.R;
import com.android.jinwang.databinding.AcitivtyLauncherBinding;

/**
 * Start screen: shows the advertisement with a three-second count-down, then opens the main
 * activity. Tapping the count-down skips the wait.
 */
public class LauncherActivity extends BaseActivity<AcitivtyLauncherBinding> {

    /**
     * Set by the first openMain, so a count-down that finishes after a tap is ignored.
     */
    private boolean mOpened;

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_launcher;
    }

    @Override
    protected boolean useRootLayout() {
        return false;
    }

    @Override
    protected void initUI() {
        mDataBinding.setPresenter(new Presenter());
        mDataBinding.countDownView.setOnCountDownFinishListener(this::openMain);
        mDataBinding.countDownView.start();
    }

    @Override
    protected void initData() {

    }

    private void openMain() {
        if (mOpened) {
            return;
        }
        mOpened = true;
        // Stops the count-down so it does not keep running while this screen finishes.
        mDataBinding.countDownView.stop();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also stops the count-down when the screen is closed before it ends, for example with
        // back, so the listener cannot open the main screen afterwards.
        mDataBinding.countDownView.stop();
        super.onDestroy();
    }

    public class Presenter {
        public void onViewClicked(View view) {
            openMain();
        }
    }
}
