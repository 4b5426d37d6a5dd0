/*
 * Binds the fragment_modify_address layout to a presenter so that taps on the city-selection row
 * reach the presenter's onViewClicked. setPresenter ORs bit 0x1 into mDirtyFlags and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings then clears the bits under lock and, if
 * either was set, installs or removes the row's listener. The area text, detail edit box and
 * loading view are only exposed as fields; no expression writes to them. Instances come from the
 * static inflate and bind methods, which check the root view's layout tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.ModifyAddressFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentModifyAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 2 to 4 hold views with ids only; slots 0 and 1, the root and the selection row,
        // are found by binding tag.
        sViewsWithIds.put(R.id.address_area_text, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.et_detail_address, 4);
    }

    // views
    @NonNull
    public final TextView addressAreaText;
    @NonNull
    public final EditText etDetailAddress;
    @NonNull
    public final QMUILoadingView loading;
    @NonNull
    public final RelativeLayout selectCityClick;
    // variables
    @Nullable
    private ModifyAddressFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Starts all-ones so everything is pending until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentModifyAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots, indexes 0 to 4, covering the highest slot (4) used above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addressAreaText = (TextView) bindings[2];
        this.etDetailAddress = (EditText) bindings[4];
        this.loading = (QMUILoadingView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectCityClick = (RelativeLayout) bindings[1];
        this.selectCityClick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone lies inside the 0x3 mask, so the first pass sets the row's listener even
            // before a presenter is given.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; every other id returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setPresenter((ModifyAddressFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ModifyAddressFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Marked dirty before the rebind request so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ModifyAddressFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing outside the setter triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear together under the lock so a later setPresenter sets a fresh bit
            // instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.ui.fragment.user.ModifyAddressFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // With a null presenter the listener stays null, and the call below clears any listener
        // set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {


            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The same OnClickListenerImpl is kept and retargeted rather than a new one made
                // per presenter.
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.selectCityClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Routes each click to the current presenter; setValue returns null for a null presenter so
     * that nothing is installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ModifyAddressFragment.Presenter value;

        public OnClickListenerImpl setValue(ModifyAddressFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, since the listener is installed only after setValue returned
            // it for a non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
    // 获得绑定器(Inflate)
    @NonNull
    public static FragmentModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_modify_address, null, false), bindingComponent);
    }

    // 绑定并获得绑定器
    @NonNull
    public static FragmentModifyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps fragment_modify_address to this binding class.
        return (FragmentModifyAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_modify_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 绑定Holder视图并获得绑定器
    @NonNull
    public static FragmentModifyAddressBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is missing or different throws rather than binding the wrong layout.
        if (!"layout/fragment_modify_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
