/*
 * Binds the shop home header layout. The constructor finds twelve views by binding slot and keeps
 * them as fields. A Presenter given through setPresenter or setVariable becomes the click listener
 * of the four LinearLayouts distanceClick, popularityClick, highEvaluateClick and highSalesClick.
 * mDirtyFlags records pending work: 0x1 when the presenter changes and 0x2 after invalidateAll.
 * Each change calls requestRebind, and executeBindings later takes and clears those bits under the
 * lock and reapplies the listeners. The static inflate and bind methods build instances, and bind
 * rejects any view whose tag does not name this layout.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.home.ShopHomeContentFragment;

public class LayoutShopHomeHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the resource ids of views that have an id but no binding expression to slots 5
        // through 11 of the bindings array; slots 0 to 4 hold the root and the four click rows,
        // which mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.iv_distance_flag, 7);
        sViewsWithIds.put(R.id.iv_popularity_flag, 8);
        sViewsWithIds.put(R.id.iv_evaluate_flag, 9);
        sViewsWithIds.put(R.id.iv_sales_flag, 10);
        sViewsWithIds.put(R.id.home_list_type, 11);
    }
    // views
    @NonNull
    public final com.bigkoo.convenientbanner.ConvenientBanner banner;
    @NonNull
    public final android.widget.LinearLayout distanceClick;
    @NonNull
    public final android.widget.LinearLayout highEvaluateClick;
    @NonNull
    public final android.widget.LinearLayout highSalesClick;
    @NonNull
    public final android.widget.TextView homeListType;
    @NonNull
    public final android.widget.ImageView ivDistanceFlag;
    @NonNull
    public final android.widget.ImageView ivEvaluateFlag;
    @NonNull
    public final android.widget.ImageView ivPopularityFlag;
    @NonNull
    public final android.widget.ImageView ivSalesFlag;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout popularityClick;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private ShopHomeContentFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public LayoutShopHomeHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of 12 must exceed the highest slot used, which is 11 for homeListType; a
        // smaller size would make the index reads below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.banner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[5];
        this.distanceClick = (android.widget.LinearLayout) bindings[1];
        // The row was located through its binding tag, and the tag is reset to null once the view
        // is mapped.
        this.distanceClick.setTag(null);
        this.highEvaluateClick = (android.widget.LinearLayout) bindings[3];
        this.highEvaluateClick.setTag(null);
        this.highSalesClick = (android.widget.LinearLayout) bindings[4];
        this.highSalesClick.setTag(null);
        this.homeListType = (android.widget.TextView) bindings[11];
        this.ivDistanceFlag = (android.widget.ImageView) bindings[7];
        this.ivEvaluateFlag = (android.widget.ImageView) bindings[9];
        this.ivPopularityFlag = (android.widget.ImageView) bindings[8];
        this.ivSalesFlag = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popularityClick = (android.widget.LinearLayout) bindings[2];
        this.popularityClick.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        // Stores this binding on the root view, so DataBindingUtil.getBinding can later return it
        // from that view.
        setRootTag(root);
        // Sets the 0x2 bit so the first executeBindings pass applies the listeners even if no
        // presenter was ever set, in which case null is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; this also replaces the all-ones initial value. Dropping
                // a pending 0x1 bit loses nothing, because executeBindings treats 0x1 and 0x2 the
                // same through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is the only variable this layout accepts; any other id returns false. A
            // non-Presenter object here throws ClassCastException from the cast.
            case 6 :
                setPresenter((ShopHomeContentFragment.Presenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ShopHomeContentFragment.Presenter Presenter) {
        // The field is written before the dirty bit is set, so the rebind that follows reads this
        // presenter in executeBindings.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ShopHomeContentFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit and forces another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopHomeContentFragment.Presenter presenter = mPresenter;
        // Stays null when the presenter is null, which removes the click listeners from all four
        // rows below.
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // One OnClickListenerImpl is created on first use and then reused; setValue points
                // it at the current presenter. For example, setting P1 and then P2 leaves the same
                // listener object forwarding to P2.
                if (presenter != null) {
                    // read presenter::onViewClicked
                    presenterOnViewClickedAndroidViewViewOnClickListener = ((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four rows share one listener, so onViewClicked must tell the rows apart by the
            // View it receives.
            this.distanceClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.highEvaluateClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.highSalesClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.popularityClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards each click to the presenter last passed to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShopHomeContentFragment.Presenter value;
        public OnClickListenerImpl setValue(ShopHomeContentFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs no listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // instead of this for a null presenter.
            this.value.onViewClicked(arg0); 
        }
    }

    @NonNull
    public static LayoutShopHomeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopHomeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it; with attachToRoot
        // false, root only supplies the layout parameters.
        return DataBindingUtil.<LayoutShopHomeHeaderBinding>inflate(inflater, com.android.jinwang.R.layout.layout_shop_home_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShopHomeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopHomeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, which checks the root tag.
        return bind(inflater.inflate(com.android.jinwang.R.layout.layout_shop_home_header, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutShopHomeHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopHomeHeaderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries the tag layout/layout_shop_home_header_0. A view from another
        // layout, or one with a null or changed tag, fails here with a RuntimeException.
        if (!"layout/layout_shop_home_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShopHomeHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
