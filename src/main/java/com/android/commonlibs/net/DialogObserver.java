/*
 * ApiObserver that shows the view's progress dialog in onStart and dismisses it from onComplete
 * and onError; with a null view it makes no dialog calls.
 */
package com.android.commonlibs.net;

import com.android.commonlibs.mvp.BaseContract;

/**
 * dialog提示加载中
 */
public abstract class DialogObserver<T> extends ApiObserver<T> {

    private BaseContract.IBaseView mBaseView;

    public DialogObserver(BaseContract.IBaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    protected void onStart() {
        // Shown first: offline, super.onStart ends the request and onComplete closes it again.
        if (mBaseView != null) {
            mBaseView.showProgressDialog();
        }
        super.onStart();
    }

    @Override
    protected void onApiError(ApiErrorException apiErrorException) {
        super.onApiError(apiErrorException);
        if (mBaseView != null) {
            mBaseView.showProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (mBaseView != null) {
            mBaseView.dismissProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        // Also reached from ApiObserver.onStart when offline and from ApiObserver.onError, so the
        // dialog closes on those paths as well.
        if (mBaseView != null) {
            mBaseView.dismissProgressDialog();
        }
    }
}
