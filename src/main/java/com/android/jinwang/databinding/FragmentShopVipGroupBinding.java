/*
 * Binds the VIP-group layout to typed fields and sends clicks on the searchBar, scoreManager and
 * groupChat views to the presenter's onViewClicked through one shared listener. setPresenter and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and reattaches or removes the listener. bind checks the root's tag before
 * constructing the binding.
 */
package com.android.jinwang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;

public class FragmentShopVipGroupBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 are the id-mapped views: the refresh layout, the search field and the list.
        // Slots 0 to 3 are the root and the three clickable views.
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.search_text, 5);
        sViewsWithIds.put(R.id.list_view, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout groupChat;
    @NonNull
    public final com.android.commonlibs.widget.NoScrollerLoadMoreListView listView;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout scoreManager;
    @NonNull
    public final android.widget.RelativeLayout searchBar;
    @NonNull
    public final android.widget.EditText searchText;
    // variables
    @Nullable
    private com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentShopVipGroupBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is 7 because the highest index used is 6, for listView. Fields are filled by
        // slot number, so these indices must match the put calls above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.groupChat = (android.widget.LinearLayout) bindings[3];
        // Tags are cleared only on the views in slots 0 to 3; refreshLayout, searchText and
        // listView keep theirs.
        this.groupChat.setTag(null);
        this.listView = (com.android.commonlibs.widget.NoScrollerLoadMoreListView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout) bindings[4];
        this.scoreManager = (android.widget.LinearLayout) bindings[2];
        this.scoreManager.setTag(null);
        this.searchBar = (android.widget.RelativeLayout) bindings[1];
        this.searchBar.setTag(null);
        this.searchText = (android.widget.EditText) bindings[5];
        setRootTag(root);
        // Runs after all fields are set and sets the flags to 0x2, so the first executeBindings
        // wires the listener.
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
        // Only id 6 is accepted: it goes to setPresenter and returns true, while other ids return
        // false. A value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setPresenter((com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and leads executeBindings to clear the click listeners; the change reaches
     * the views only on the next rebind.
     */
    public void setPresenter(@Nullable com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the superclass was given 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means that a setPresenter call made during
        // binding leaves bit 0x1 set for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Either bit triggers the update: 0x1 comes from setPresenter and 0x2 from invalidateAll.
        // For example, flags 0x3 & 0x3 = 3 also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // One cached listener is created on first use and repointed at each new presenter.
                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // A null listener detaches clicks from all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.groupChat.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.scoreManager.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.searchBar.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter value;
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.shopmgr.ShopVipGroupFragment.Presenter value) {
            this.value = value;
            // Returning null for a null value makes the inline call yield no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed so that one presenter method can serve searchBar,
            // scoreManager and groupChat.
            this.value.onViewClicked(arg0); 
        }
    }

    @NonNull
    public static FragmentShopVipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopVipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentShopVipGroupBinding>inflate(inflater, R.layout.fragment_shop_vip_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopVipGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopVipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.fragment_shop_vip_group, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopVipGroupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopVipGroupBinding bind(@NonNull View view,  @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException that names the tag found.
        if (!"layout/fragment_shop_vip_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopVipGroupBinding(bindingComponent, view);
    }
}
