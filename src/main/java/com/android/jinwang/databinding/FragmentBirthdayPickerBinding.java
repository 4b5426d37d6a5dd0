/*
 * Connects the fragment_birthday_picker layout, a root LinearLayout and one clickable text view,
 * to a BirthdayPickerFragment.Presenter, so that clicks on the text view reach the presenter's
 * onViewClicked. Setting the presenter sets a dirty bit and requests a rebind. executeBindings
 * then installs, replaces or removes the click listener. One OnClickListenerImpl is created on
 * first use and reused for every later presenter.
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
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.BirthdayPickerFragment;

public class FragmentBirthdayPickerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the presenter was set and 2 a full invalidate; executeBindings acts when either
     * bit is set, as mask 3.
     */
    private long mDirtyFlags;
    @Nullable
    private BirthdayPickerFragment.Presenter mPresenter;
    /**
     * Cached listener, so a later presenter change only swaps its target instead of allocating a
     * new one.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBirthdayClick;

    /**
     * Forwards clicks from the text view to the presenter last given through setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BirthdayPickerFragment.Presenter value;

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings
            // attaches it only after setValue received a non-null presenter.
            this.value.onViewClicked(arg0);
        }

        public OnClickListenerImpl setValue(BirthdayPickerFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return value == null ? null : this;
        }
    }

    public FragmentBirthdayPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBirthdayClick = (TextView) bindings[1];
        this.tvBirthdayClick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Example: 2 & 3 = 2, so the first pass after construction installs the listener even
            // if no presenter was ever set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setPresenter((BirthdayPickerFragment.Presenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(@Nullable BirthdayPickerFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BirthdayPickerFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int arg) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BirthdayPickerFragment.Presenter presenter = this.mPresenter;
        OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // A null presenter skips this block, so the listener variable stays null and the handler
        // is removed below; the cached listener keeps its old target but is no longer attached.
        if ((dirtyFlags & 3) != 0 && presenter != null) {
            if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                presenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mPresenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener;
            } else {
                presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
            }
            // setValue hands back the same cached object when the presenter is non-null.
            presenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs whenever the presenter bit or the full-invalidate bit is set, so changing the
            // presenter to null still reaches this line and clears the click handler.
            this.tvBirthdayClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBirthdayPickerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_birthday_picker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_birthday_picker, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBirthdayPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBirthdayPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; any other tag, or none, throws instead of being
        // bound.
        if ("layout/fragment_birthday_picker_0".equals(view.getTag())) {
            return new FragmentBirthdayPickerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
