/*
 * Base observer for API calls that unwrap a Result. onStart runs before any request: when offline
 * it reports NETWORK_ERROR, calls onComplete and disposes. onNext sends successful results to
 * onApiSuccess and the rest to onApiError. An exception thrown while handling a result goes to
 * onError, which shows a toast and then calls onComplete.
 */
package com.android.commonlibs.net;

import com.android.commonlibs.core.BaseApplication;
import com.android.commonlibs.util.NetUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * 基础api观察者类
 */
public abstract class ApiObserver<T> extends DisposableObserver<Result<T>> {


    @Override
    protected void onStart() {
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            HandleApiError.handleApiError(new ApiErrorException(ApiErrorCode.NETWORK_ERROR));
            // Called by hand so a subclass's loading UI closes even though no request runs.
            onComplete();
            dispose();
        }
    }

    @Override
    public void onNext(Result<T> tResult) {
        try {
            if (tResult.isSuccess()) {
                onApiSuccess(tResult.getData(), tResult.getMessage());
            } else {
                onApiError(new ApiErrorException(tResult.getCode(), tResult.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dispose();
            onError(e);
        }
    }


    @Override
    public void onError(Throwable e) {
        HandleApiError.handleError(e);
        // RxJava delivers onError or onComplete but never both, so this call lets cleanup in
        // onComplete run after failures too.
        onComplete();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onApiSuccess(T data, String msg);

    protected void onApiError(ApiErrorException apiErrorException) {
        HandleApiError.handleApiError(apiErrorException);
    }

}
