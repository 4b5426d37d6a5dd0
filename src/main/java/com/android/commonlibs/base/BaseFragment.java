/*
 * Base fragment that inflates a subclass's data-bound layout, chooses whether its root fits system
 * windows, and implements the same view contract as the activity base. onCreateView inflates the
 * layout, onActivityCreated looks up the optional empty_view and calls initUI, and the
 * SupportFragment callback onLazyInitView calls initData. Unlike the activity, the loading, error
 * and content methods check mEmptyView for null and only log when the layout has no such view. It
 * also has helpers for reading and checking text input and for dimming the host window.
 */
package com.android.commonlibs.base;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.commonlibs.R;
import com.android.commonlibs.common.LogKw;
import com.android.commonlibs.mvp.BaseContract;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Collection;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 在XML中应添加一个ID为empty_view的{@link QMUIEmptyView}，
 * 否则加载、错误和内容状态无法显示，只会输出日志
 */
public abstract class BaseFragment<D extends ViewDataBinding> extends SupportFragment implements BaseContract.IBaseView {
    protected D mDataBinding;
    protected Toast mToast;
    protected QMUITipDialog mProgressDialog;
    protected QMUIEmptyView mEmptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is not attached here; the framework attaches the returned root view
        // itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        View view = mDataBinding.getRoot();

        // When translucentFull() is true the root ignores system-window insets so content can draw
        // under the status bar; the default false makes it take insets as padding.
        if (translucentFull()) {
            view.setFitsSystemWindows(false);
        } else {
            view.setFitsSystemWindows(true);
        }

        // Asks the window to apply its insets again so the fitsSystemWindows setting just made
        // takes effect.
        QMUIViewHelper.requestApplyInsets(_mActivity.getWindow());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the root returned by onCreateView; mEmptyView stays null when the layout
        // has no view with the id empty_view.
        mEmptyView = getView().findViewById(R.id.empty_view);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogKw.e("Top fragment is--->" + this.getClass().getSimpleName());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();

    protected boolean translucentFull() {
        return false;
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
            // Built with the host activity as context, then kept and reused with new text as in
            // the activity base.
            mToast = Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new QMUITipDialog.Builder(_mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(_mActivity.getString(R.string.loading_tip))
                    .create();
            // Unlike the activity's dialog, this one can be closed with back or by touching
            // outside it.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
        }

        // The isShowing check makes repeated calls harmless while the dialog is already visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

        // A missing empty view is only logged, so a layout without one just never shows these
        // states.
        if (mEmptyView == null) {
            LogKw.e("you show add QmuiEmptyView in your XML file and make sure it's id is empty_view");
        } else {
            mEmptyView.show(true, getString(R.string.loading_tip), null, null, null);
        }
    }

    @Override
    public void showError() {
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
        if (mEmptyView == null) {
            LogKw.e("you show add QmuiEmptyView in your XML file and make sure it's id is empty_view");
        } else {
            mEmptyView.show(false, title, description, btnText, onClickListener);
        }
    }

    /**
     * After a failed load: the error view when no rows are shown, otherwise the rows stay in view.
     */
    public void showErrorIfEmpty(Collection<?> shown) {
        // shown must not be null; an empty collection shows the data_empty_tip error, and any
        // element keeps the content in view.
        if (shown.isEmpty()) {
            showError();
        } else {
            showContent();
        }
    }

    /** The same for a list whose rows live in its adapter: a footer (load-more) is no row. */
    public void showErrorIfEmpty(ListView shown) {
        // getCount includes header and footer views. For example, 0 rows plus 1 footer gives 1 <=
        // 1 and shows the error, while 3 rows plus 1 footer gives 4 > 1 and shows the content. A
        // header view would count as a row here.
        if (shown.getCount() <= shown.getFooterViewsCount()) {
            showError();
        } else {
            showContent();
        }
    }

    @Override
    public void showContent() {
        if (mEmptyView == null) {
            LogKw.e("you show add QmuiEmptyView in your XML file and make sure it's id is empty_view");
        } else {
            mEmptyView.hide();
        }
    }

    /**
     * 获取Input中的字符串，为防止报空，做了预处理
     */
    protected String getInputText(TextView editTxt) {
        // A null view gives an empty string, and surrounding whitespace is removed, so "  ab "
        // becomes "ab".
        return editTxt == null ? "" : editTxt.getText().toString().trim();
    }

    /**
     * 判断是否输入，主要包括被各种空格占位符号
     */
    protected boolean isTextInput(TextView editTxt, @StringRes int messageResId) {

        // Input made only of spaces trims to empty, so "   " shows the messageResId toast and
        // returns false.
        if (TextUtils.isEmpty(getInputText(editTxt))) {
            showToast(_mActivity.getString(messageResId));

            return false;
        }
        return true;
    }

    /**
     * 降低窗口透明度，使界面变暗
     */
    protected void lightoff(){
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        // Lowers the alpha of the whole host window to 0.3; the window stays dim until lighton()
        // sets it back.
        lp.alpha = 0.3f;
        _mActivity.getWindow().setAttributes(lp);
    }

    protected void lighton(){
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        // Restores full opacity and undoes lightoff(); the two calls should be paired, for example
        // around a popup.
        lp.alpha = 1f;
        _mActivity.getWindow().setAttributes(lp);
    }
}
