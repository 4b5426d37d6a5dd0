/*
 * Binds the goods-spec layout: a root LinearLayout, a ListView found by its id, and an add-spec
 * button whose clicks go to a presenter. setPresenter stores the presenter, raises a dirty bit and
 * requests a rebind. executeBindings then gives the button a cached listener that forwards clicks
 * to onViewClicked, or clears the button's listener when no presenter is set.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.GoodsSpecFragment;

public class FragmentGoodsSpecBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the list is found by its id, in slot 2; slots 0 and 1 are filled from views that carry
     * binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full refresh. The start value of -1 makes the
     * first pass treat everything as stale.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView addSpecBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ListView recyclerView;
    @Nullable
    private GoodsSpecFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentGoodsSpecBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover indices 0 to 2. The tagged root and button have their tags cleared,
        // while the list, found by id, keeps its own tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addSpecBtn = (TextView) bindings[1];
        this.addSpecBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.widget.ListView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 2; a pending 0x1 bit is covered anyway by the 0x3 mask in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((GoodsSpecFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 6 and schedules a rebind. A null presenter
     * leaves the button without a listener after the next pass.
     */
    public void setPresenter(@Nullable GoodsSpecFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GoodsSpecFragment.Presenter getPresenter() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsSpecFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // The listener is created once and then reused. Example: setting presenter A and then
        // presenter B keeps the same OnClickListenerImpl, whose value moves from A to B.
        if ((dirtyFlags & 0x3L) != 0) {
                if (presenter != null) {
                    OnClickListenerImpl temporaryPresenterOnViewClickedAndroidViewViewOnClickListener = null;
                    temporaryPresenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener;
                    if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        temporaryPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mPresenterOnViewClickedAndroidViewViewOnClickListener = temporaryPresenterOnViewClickedAndroidViewViewOnClickListener;
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = temporaryPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        // Runs whenever either bit is set, and installs the listener, or null when there is no
        // presenter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addSpecBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GoodsSpecFragment.Presenter value;
        /**
         * A null presenter yields null, so no listener is installed that would fail on click.
         */
        public OnClickListenerImpl setValue(GoodsSpecFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view itself to the presenter.
            this.value.onViewClicked(arg0); 
        }
    }
    @NonNull
    public static FragmentGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGoodsSpecBinding)DataBindingUtil.<FragmentGoodsSpecBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_goods_spec, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsSpecBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the tag through bind.
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_goods_spec, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGoodsSpecBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsSpecBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_goods_spec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsSpecBinding(bindingComponent, view);
    }
}
