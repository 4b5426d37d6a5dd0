/*
 * Binds the add-address form layout to an AddAddressFragment.Presenter. The constructor exposes
 * etName, etPhone, tvAddress, etAddressDetail and the loading view, and executeBindings connects
 * only llAddressClick to the presenter's onViewClicked. The static inflate and bind methods create
 * the binding. setPresenter and invalidateAll record what changed in mDirtyFlags under a lock and
 * request a rebind, which reads and clears those flags. Nothing here writes to the text fields or
 * reads them; they are only handed out as views.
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

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.AddAddressFragment;

public class FragmentAddAddressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 2 to 6 to the views found by view id; slots 0 and 1, the root and
     * llAddressClick, are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.et_address_detail, 6);
    }
    // views
    @NonNull
    public final android.widget.EditText etAddressDetail;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.LinearLayout llAddressClick;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUILoadingView loading;
    /**
     * The root layout stays private: it is used only to clear its tag during construction.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddress;
    // variables
    @Nullable
    private AddAddressFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * All bits start set until the constructor's invalidateAll sets the flags to 0x2. Bit 0x1
     * tracks a new presenter and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots hold indices 0 to 6, the highest being etAddressDetail in slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etAddressDetail = (android.widget.EditText) bindings[6];
        this.etName = (android.widget.EditText) bindings[2];
        this.etPhone = (android.widget.EditText) bindings[3];
        this.llAddressClick = (android.widget.LinearLayout) bindings[1];
        // Only the two views located by tag, llAddressClick and the root, have their tags cleared;
        // setRootTag then marks the root as belonging to this binding.
        this.llAddressClick.setTag(null);
        this.loading = (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Forces an initial rebind so llAddressClick gets its listener, or an explicit null,
        // before any presenter is known.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind supersedes any pending presenter bit, so the flags are replaced
                // instead of combined.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True whenever a change has been recorded but executeBindings has not yet run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only one accepted; other ids return false and leave the binding untouched.
        if (6 == variableId) {
            setPresenter((AddAddressFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before flagging it dirty, so the scheduled rebind sees the new presenter. A
     * null presenter removes the click listener from llAddressClick on the next pass.
     */
    public void setPresenter(@Nullable AddAddressFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AddAddressFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so this always reports that nothing
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a concurrent setPresenter
            // from being lost: its bit survives for another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        com.android.jinwang.ui.fragment.user.AddAddressFragment.Presenter presenter = mPresenter;
        // For example, after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the first
        // pass always reaches the listener code.
        if ((dirtyFlags & 0x3L) != 0) {

            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    // Made once and reused afterwards; later passes only change the presenter
                    // inside it.
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only llAddressClick gets a listener in this layout; the local is null when there is
            // no presenter, which removes any earlier listener.
            this.llAddressClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddAddressBinding)DataBindingUtil.<FragmentAddAddressBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_add_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout detached from any parent and passes it through bind, which checks the
     * tag before building the binding.
     */
    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_add_address, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAddAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view carrying this layout's expected tag; any other view throws, and the
        // message includes the tag it found.
        if (!"layout/fragment_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.jinwang.ui.fragment.user.AddAddressFragment.Presenter value;
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.user.AddAddressFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so a caller would set no listener rather than one
            // that fails on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so onViewClicked receives llAddressClick itself;
            // value is non-null because the listener is installed only after setValue with a
            // non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
}
