/*
 * Holds a presenter's view and Context only through weak references and collects RxJava
 * subscriptions in one CompositeDisposable. attachView must come first and accepts only an
 * Activity or a platform Fragment. The Context is the Activity itself or the Fragment's host
 * Activity. detachView clears both references and disposes every collected subscription, after
 * which getView and getContext return null.
 */
package com.android.commonlibs.mvp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 基础presenter类
 */
public class BasePresenter<V extends BaseContract.IBaseView> implements BaseContract.IBasePresenter<V> {

    private WeakReference<V> mWeakReferenceView;
    private WeakReference<Context> mWeakReferenceContext;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        if (view instanceof Activity) {
            mWeakReferenceContext = new WeakReference<>((Context) view);
        } else if (view instanceof Fragment) {
            // If the Fragment is not attached yet, getActivity returns null and getContext will
            // later return null.
            mWeakReferenceContext = new WeakReference<>(((Fragment) view).getActivity());
        } else {
            throw new IllegalArgumentException("mvp view should be act or fragment");
        }
        mWeakReferenceView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mWeakReferenceView != null) {
            mWeakReferenceView.clear();
            mWeakReferenceView = null;
        }

        if (mWeakReferenceContext != null) {
            mWeakReferenceContext.clear();
            mWeakReferenceContext = null;
        }

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made after detachView and the presenter can be attached and used again.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public Context getContext() {
        // Null once detached or once the referent has been garbage collected; callers must check.
        return (mWeakReferenceContext == null) ? null : mWeakReferenceContext.get();
    }

    public V getView() {
        return (mWeakReferenceView == null) ? null : mWeakReferenceView.get();
    }
}
