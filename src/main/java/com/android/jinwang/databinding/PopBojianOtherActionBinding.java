/*
 * Passes one View.OnClickListener to the six menu rows of pop_bojian_other_action. setOnClick
 * stores the listener, sets bit 0x1 and requests a rebind. executeBindings wraps the listener in a
 * reusable OnClickListenerImpl and installs that wrapper on every row, or installs null on every
 * row when no listener is set. All seven views are found through binding tags, so no id table is
 * needed, and each tag is cleared after mapping. The wrapper is created on first use and then
 * kept, so later rebinds only change the listener it forwards to.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.android.jinwang.R;

/**
 * Binds pop_bojian_other_action, the menu on another user's post. All six rows share the onClick
 * listener, which tells them apart by id.
 */
public class PopBojianOtherActionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because every view has a binding expression, so mapBindings finds them by tag
        // instead.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout llCollect;
    @NonNull
    public final LinearLayout llFollowQuiet;
    @NonNull
    public final LinearLayout llFollowing;
    @NonNull
    public final LinearLayout llOneWindow;
    @NonNull
    public final LinearLayout llAddToBlack;
    @NonNull
    public final LinearLayout llReport;
    @Nullable
    private View.OnClickListener mOnClick;
    /**
     * Created on the first pass that has a non-null listener, then reused on every later rebind.
     */
    private OnClickListenerImpl mOnClickListener;
    /**
     * Bit 1 marks the variable, bit 2 a full rebind; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PopBojianOtherActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root and the six clickable rows.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llCollect = (LinearLayout) bindings[1];
        // Each row's binding tag is cleared once the row has been mapped.
        this.llCollect.setTag(null);
        this.llFollowQuiet = (LinearLayout) bindings[2];
        this.llFollowQuiet.setTag(null);
        this.llFollowing = (LinearLayout) bindings[3];
        this.llFollowing.setTag(null);
        this.llOneWindow = (LinearLayout) bindings[4];
        this.llOneWindow.setTag(null);
        this.llAddToBlack = (LinearLayout) bindings[5];
        this.llAddToBlack.setTag(null);
        this.llReport = (LinearLayout) bindings[6];
        this.llReport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is the generated id for the onClick variable. Any other id returns false.
        if (4 == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            // ORs in the variable bit so that a pending full rebind survives. For example, 2 | 1
            // gives 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless a non-null listener is bound. In that case the rows below get null and
        // lose any earlier listener.
        OnClickListenerImpl listener = null;
        View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x3L) != 0 && onClick != null) {
            // The wrapper is created only once, so the rows keep the same listener object across
            // rebinds.
            if (mOnClickListener == null) {
                mOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the wrapper itself for a non-null value, so listener becomes the
            // wrapper.
            listener = mOnClickListener.setValue(onClick);
        }
        // This also runs when onClick is null, so clearing the variable clears the listener on all
        // six rows.
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener for every clickable view; the receiver tells them apart by id.
            this.llAddToBlack.setOnClickListener(listener);
            this.llCollect.setOnClickListener(listener);
            this.llFollowQuiet.setOnClickListener(listener);
            this.llFollowing.setOnClickListener(listener);
            this.llOneWindow.setOnClickListener(listener);
            this.llReport.setOnClickListener(listener);
        }
    }

    @NonNull
    public static PopBojianOtherActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianOtherActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopBojianOtherActionBinding>inflate(inflater, R.layout.pop_bojian_other_action, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopBojianOtherActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianOtherActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pop_bojian_other_action, null, false), bindingComponent);
    }

    @NonNull
    public static PopBojianOtherActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianOtherActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/pop_bojian_other_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopBojianOtherActionBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The target that clicks are forwarded to. setValue replaces it on each rebind that has a
         * listener.
         */
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than a wrapper with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view unchanged, so the receiver can branch on its id. value is
            // non-null whenever this wrapper is installed, because it is installed only after
            // setValue was given a non-null target.
            value.onClick(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
