/*
 * Binds the launcher screen layout: the root, a countdown view and an advertising image, with
 * countdown clicks routed to a LauncherActivity.Presenter. Setting the presenter raises bit 0x1 in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears the flags under the
 * object lock and attaches or removes the click listener. Every static inflate and bind overload
 * ends in the constructor, and bind requires the root to carry this layout's tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.ui.activity.LauncherActivity;

public class AcitivtyLauncherBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the advertising image is reached by view id, at slot 2; slots 0 and 1 come from
        // layout tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.advertise_img, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView advertiseImg;
    @NonNull
    public final com.android.commonlibs.widget.CountDownView countDownView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private LauncherActivity.Presenter mPresenter;
    private com.android.jinwang.databinding.AcitivtyLauncherBinding.OnClickListenerImpl mPresenterClickListener;

    public AcitivtyLauncherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the countdown view and 2 the advertising image,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.advertiseImg = (android.widget.ImageView) bindings[2];
        this.countDownView = (com.android.commonlibs.widget.CountDownView) bindings[1];
        this.countDownView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value to 0x2, so the first pass sets the click listener even
        // before a presenter arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id changes nothing and returns false.
        if (6 == variableId) {
            setPresenter((LauncherActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is stored before the flag is raised, so the pass triggered by requestRebind
     * reads the new value; a null presenter clears the listener on that pass.
     */
    public void setPresenter(@Nullable LauncherActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public LauncherActivity.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass raises a
            // fresh flag for a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.databinding.AcitivtyLauncherBinding.OnClickListenerImpl presenterClickListener = null;
        com.android.jinwang.ui.activity.LauncherActivity.Presenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (mPresenterClickListener == null) {
                        mPresenterClickListener = new OnClickListenerImpl();
                    }
                    // One listener object is reused across passes; setValue only swaps the
                    // presenter it forwards to.
                    presenterClickListener = mPresenterClickListener.setValue(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // When presenter is null, presenterClickListener stays null and this removes any
            // earlier listener.
            this.countDownView.setOnClickListener(presenterClickListener);
        }
    }
    @NonNull
    public static AcitivtyLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AcitivtyLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AcitivtyLauncherBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.acitivty_launcher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AcitivtyLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AcitivtyLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.acitivty_launcher, null, false), bindingComponent);
    }
    @NonNull
    public static AcitivtyLauncherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AcitivtyLauncherBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from acitivty_launcher are rejected here, before the constructor
        // casts its slots.
        if (!"layout/acitivty_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AcitivtyLauncherBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LauncherActivity.Presenter value;
        public OnClickListenerImpl setValue(LauncherActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings clear the listener rather
            // than install one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
