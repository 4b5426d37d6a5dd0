/*
 * Declares the MVP contract: a view offers toast, error-page, loading, content and progress-dialog
 * states, and a presenter is bound to a single view type, which it attaches and later detaches.
 */
package com.android.commonlibs.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * 基础契约类
 */
public interface BaseContract {
    interface IBaseView {

        void showError();

        void showError(String msg);

        void showError(@NonNull String title, @NonNull String desc);

        void showToast(@StringRes int resId);

        void showToast(String msg);

        /**
         * Error page with a custom button label whose click goes to the given listener.
         */
        void showError(@NonNull String title, @NonNull String desc
                , @NonNull String buttonText, @NonNull View.OnClickListener onClickListener);

        void showError(@NonNull String title, @NonNull String desc
                , @NonNull View.OnClickListener onClickListener);

        void showLoading();

        void showContent();

        void showProgressDialog();

        void dismissProgressDialog();

    }

    /**
     * The view type is fixed per presenter, so getView in BasePresenter returns the concrete view
     * without casting.
     */
    interface IBasePresenter<T extends IBaseView> {

        void attachView(T view);

        void detachView();
    }
}
