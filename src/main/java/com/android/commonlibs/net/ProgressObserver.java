package com.android.commonlibs.net;

import com.android.commonlibs.mvp.BaseContract;

/**
 * 页面对应progress显示加载中
 */
public abstract class ProgressObserver<T> extends ApiObserver<T> {

    private BaseContract.IBaseView mBaseView;

    public ProgressObserver(BaseContract.IBaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    protected void onStart() {
        // Shown first: offline, super.onStart ends the request and onComplete hides it again.
        if (mBaseView != null) {
            mBaseView.showLoading();
        }
        super.onStart();
    }

    @Override
    public void onComplete() {
        if (mBaseView != null) {
            mBaseView.showContent();
        }
    }
}
