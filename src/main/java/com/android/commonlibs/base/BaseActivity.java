/*
 * Base activity that inflates a subclass's data-bound layout, can wrap it in a shared frame with a
 * top bar and an empty view, and implements the view contract's toast, progress-dialog and state
 * calls. onCreate sets this order: status bar, inflate the subclass layout, wrap it when
 * useRootLayout() is true, set the content view, then initUI, setUpTitle and initData. The
 * loading, error and content methods all go through mBaseBinding.emptyView. They therefore need
 * useRootLayout() to return true, since mBaseBinding is only assigned in that case.
 */
package com.android.commonlibs.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.commonlibs.R;
import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.databinding.ActivityBaseBinding;
import com.android.commonlibs.mvp.BaseContract;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity<D extends ViewDataBinding> extends SupportActivity implements BaseContract.IBaseView {
    protected Context mContext;
    /**
     * Binding for the layout from getLayoutId(), inflated without a parent and placed either in
     * the frame's container or directly as the content view.
     */
    protected D mDataBinding;
    /**
     * Assigned only when useRootLayout() returns true; stays null otherwise.
     */
    protected ActivityBaseBinding mBaseBinding;
    private QMUITipDialog mProgressDialog;
    /**
     * One Toast is created on first use and then kept, and each later call only replaces its text
     * before showing it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setStatusBar();
        LogKw.e("top activity is ---> " + this.getClass().getSimpleName());

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A null parent and attachToRoot false leave the root detached, so it can be added to the
        // frame container or set as content below.
        mDataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false);

        if (useRootLayout()) {
            mBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_base, null, false);
            mBaseBinding.container.addView(mDataBinding.getRoot());
        }

        // useRootLayout() is asked again here and in setUpTitle, so an override must give the same
        // answer on every call or mBaseBinding may be null where it is used.
        setContentView(useRootLayout() ? mBaseBinding.getRoot() : mDataBinding.getRoot());

        // Runs after setContentView so subclasses can reach their views; initData is called last,
        // after the title is set up.
        initUI();
        setUpTitle();
        initData();
    }

    protected void setStatusBar() {
        QMUIStatusBarHelper.translucent(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();

    protected boolean useTopBar() {
        return true;
    }

    protected boolean useRootLayout() {
        return true;
    }

    protected void setUpTitle() {
        if (useRootLayout()) {
            // The back button is added even when useTopBar() is false; it just sits in a bar that
            // is GONE.
            mBaseBinding.topbar.setVisibility(useTopBar() ? View.VISIBLE : View.GONE);
            mBaseBinding.topbar
                    .addLeftBackImageButton()
                    .setOnClickListener(view -> popBack());
        }
    }

    private void popBack() {
        finish();
        // Called right after finish() so the closing uses the slide_still and slide_out_right
        // animations instead of the default transition.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so it is not left showing on a
        // window that is going away.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void showToast(@StringRes int stringRes) {
        showToast(getString(stringRes));
    }

    @SuppressLint("ShowToast")
    @Override
    public void showToast(String msg) {

        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showProgressDialog() {
        // Built once with the loading icon and loading_tip text, then reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(getString(R.string.loading_tip)).create();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The first argument true makes the empty view show its loading indicator with the
        // loading_tip text and no detail or button.
        mBaseBinding.emptyView.show(true, getString(R.string.loading_tip), null, null, null);

    }

    @Override
    public void showError() {
        // Every shorter showError overload fills the missing parts with null and ends in the
        // four-argument version; this one uses data_empty_tip as the title.
        showError(getString(R.string.data_empty_tip));
    }

    @Override
    public void showError(String message) {
        showError(message, null);
    }

    @Override
    public void showError(String title, String description) {
        showError(title, description, null, null);
    }

    @Override
    public void showError(String title, String btnText, View.OnClickListener onClickListener) {
        showError(title, null, btnText, onClickListener);
    }

    @Override
    public void showError(String title, String description, String btnText, View.OnClickListener onClickListener) {
        // false shows the message without the loading indicator; a null btnText or listener leaves
        // out the button.
        mBaseBinding.emptyView.show(false, title, description, btnText, onClickListener);
    }

    @Override
    public void showContent() {
        mBaseBinding.emptyView.hide();
    }
}
