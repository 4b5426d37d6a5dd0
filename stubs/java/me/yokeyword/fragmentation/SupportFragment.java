/**
 * Stand-in for Fragmentation's SupportFragment, with the swipe-back add-on's attachToSwipeBack
 * (me.yokeyword.fragmentation, library not served for the support library), on the support library's
 * Fragment. start/startForResult/startWithPop add the new fragment on this fragment's container and hide
 * this one (on the back stack); pop/popTo go back, showing the fragment below again, and hand a
 * setFragmentResult result to the fragment that called startForResult. loadRootFragment,
 * loadMultipleRootFragment and showHideFragment work on the child fragments.
 * Visibility: onLazyInitView runs once per view, the first time the fragment is visible to the user
 * (resumed, not hidden, user-visible hint set, parent visible); onEnterAnimationEnd follows it once
 * (there are no animations); onSupportVisible/onSupportInvisible follow each change.
 * Swipe-back: no gesture; attachToSwipeBack returns the view unchanged (setSwipeBackEnable is not
 * called by the app, so it is not written).
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment {
    public static final int RESULT_OK = -1;
    private static final int RESULT_CANCELED = 0;

    protected FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private boolean mEnterAnimationEndDone;
    private Bundle mSavedInstanceState;

    // Set on a fragment started for a result: who gets it, and what it is so far.
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mResumed) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSupportVisible = false;
        mLazyInitDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed by a pop that could not run at once: hand the result over when it is done.
        if (mResultTarget != null && isRemoving() && !FragmentStack.sPoppingNow) {
            new Handler(Looper.getMainLooper()).post(this::deliverResult);
        }
    }

    private void updateSupportVisible() {
        boolean visible = mResumed && getView() != null && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            if (!mEnterAnimationEndDone) {
                mEnterAnimationEndDone = true;
                onEnterAnimationEnd(mSavedInstanceState);
            }
            if (mSupportVisible) {
                onSupportVisible();
            }
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    /** Called once per view, the first time the fragment is visible to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Called once, right after the first lazy init (no enter animation is run). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Back pressed while this fragment is shown: return true to consume it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(SupportFragment toFragment) {
        FragmentStack.start(this, toFragment);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        FragmentStack.start(this, toFragment);
    }

    public void startWithPop(SupportFragment toFragment) {
        FragmentStack.startWithPop(this, toFragment);
    }

    public void pop() {
        if (getFragmentManager() != null) {
            FragmentStack.pop(getFragmentManager());
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (getFragmentManager() != null) {
            FragmentStack.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment);
        }
    }

    /** Sets the result handed to the fragment that started this one for a result, when this one is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    void deliverResult() {
        SupportFragment target = mResultTarget;
        if (target == null) {
            return;
        }
        mResultTarget = null;
        if (target.isAdded()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentStack.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one fragment and hides another of the same parent (how tabs switch). */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentStack.showHide(showFragment.getFragmentManager() != null ? showFragment.getFragmentManager()
                : getChildFragmentManager(), showFragment, hideFragment);
    }

    /** The latest fragment of this class beside this one, else among the child fragments. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        if (getFragmentManager() == null) {
            return null;
        }
        return FragmentStack.findIn(getFragmentManager(), fragmentClass, true);
    }

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Swipe-back add-on: no swipe gesture here, the view is returned as it is. */
    public View attachToSwipeBack(View view) {
        return view;
    }
}
