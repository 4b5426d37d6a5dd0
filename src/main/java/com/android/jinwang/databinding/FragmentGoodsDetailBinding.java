/*
 * Wires the views of the goods-detail layout into typed fields and sends their clicks to one
 * presenter. The static id table and the constructor's mapBindings call locate each view once.
 * setPresenter, or setVariable with id 6, stores the presenter, raises a dirty bit and requests a
 * rebind. The next executeBindings pass then gives every clickable view one shared listener that
 * forwards each click to the presenter's onViewClicked. The dirty bits are read and written only
 * under the binding's own lock, so a setter called during a pass leaves fresh bits rather than
 * losing them.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;

public class FragmentGoodsDetailBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots of the bindings array. Views listed here, in slots 14 to 24,
     * are found by their id, while slots 0 to 13 are filled from views that carry binding tags in
     * the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.coordinator_layout, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.buy_now_btn, 18);
        sViewsWithIds.put(R.id.header_container, 19);
        sViewsWithIds.put(R.id.header1, 20);
        sViewsWithIds.put(R.id.red_point1, 21);
        sViewsWithIds.put(R.id.header, 22);
        sViewsWithIds.put(R.id.red_point, 23);
        sViewsWithIds.put(R.id.empty_view, 24);
    }

    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means a full refresh was requested. The
     * start value of -1 sets every bit, so the first pass treats everything as stale.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.Button addCartBtn;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.RelativeLayout buyContainer;
    @NonNull
    public final TextView buyNowBtn;
    @NonNull
    public final TextView collectionBtn;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout contentView;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView customerService;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIEmptyView emptyView;
    @NonNull
    public final TextView enterStoreBtn;
    @NonNull
    public final TextView headLeftText;
    @NonNull
    public final TextView headLeftText1;
    @NonNull
    public final TextView headRightText;
    @NonNull
    public final TextView headRightText1;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final android.widget.RelativeLayout header1;
    @NonNull
    public final android.widget.RelativeLayout headerContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    public final ImageView redPoint;
    @NonNull
    public final ImageView redPoint1;
    @NonNull
    public final com.ecloud.pulltozoomview.PullToZoomScrollViewEx scrollView;
    @NonNull
    public final android.widget.RelativeLayout showMessageLayout;
    @NonNull
    public final android.widget.RelativeLayout showMessageLayout1;
    @Nullable
    private GoodsDetailFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    /**
     * The root must be inflated from this layout; bind checks its tag before calling here.
     * mapBindings fills 25 slots, because the highest index in the table is 24. Views located
     * through binding tags have the tag cleared with setTag(null) once mapped, while views found
     * only by id keep theirs. The constructor ends by tagging the root with this binding and
     * scheduling the first pass.
     */
    public FragmentGoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.addCartBtn = (android.widget.Button) bindings[6];
        this.addCartBtn.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[17];
        this.buyContainer = (android.widget.RelativeLayout) bindings[7];
        this.buyContainer.setTag(null);
        this.buyNowBtn = (TextView) bindings[18];
        this.collectionBtn = (TextView) bindings[5];
        this.collectionBtn.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (FrameLayout) bindings[14];
        this.contentView = (android.widget.LinearLayout) bindings[1];
        this.contentView.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[15];
        this.customerService = (TextView) bindings[4];
        this.customerService.setTag(null);
        this.emptyView = (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[24];
        this.enterStoreBtn = (TextView) bindings[3];
        this.enterStoreBtn.setTag(null);
        this.headLeftText = (TextView) bindings[11];
        this.headLeftText.setTag(null);
        this.headLeftText1 = (TextView) bindings[8];
        this.headLeftText1.setTag(null);
        this.headRightText = (TextView) bindings[12];
        this.headRightText.setTag(null);
        this.headRightText1 = (TextView) bindings[9];
        this.headRightText1.setTag(null);
        this.header = (android.widget.RelativeLayout) bindings[22];
        this.header1 = (android.widget.RelativeLayout) bindings[20];
        this.headerContainer = (android.widget.RelativeLayout) bindings[19];
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.redPoint = (ImageView) bindings[23];
        this.redPoint1 = (ImageView) bindings[21];
        this.scrollView = (com.ecloud.pulltozoomview.PullToZoomScrollViewEx) bindings[16];
        this.showMessageLayout = (android.widget.RelativeLayout) bindings[13];
        this.showMessageLayout.setTag(null);
        this.showMessageLayout1 = (android.widget.RelativeLayout) bindings[10];
        this.showMessageLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 2 instead of OR-ing it in, which drops a pending 0x1 bit. The loss
     * is harmless because executeBindings tests both bits together with the mask 0x3.
     */
    @Override
    public void invalidateAll() {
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

    /**
     * Only variable id 6 is accepted, and its object is cast to the presenter type, so an object
     * of another type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((GoodsDetailFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 6 and schedules a rebind. Passing null removes
     * all the click listeners on the next pass.
     */
    public void setPresenter(@Nullable GoodsDetailFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailFragment.Presenter getPresenter() {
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
        GoodsDetailFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // When either bit is set and a presenter exists, one OnClickListenerImpl is created on the
        // first pass, cached in the field and re-pointed at the current presenter on later passes.
        // With a null presenter the local listener stays null.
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
        // Every clickable view receives the same listener, or null, which removes click handling.
        // Example: setPresenter(null) sets 0x1, 0x1 & 0x3 is nonzero, and all eleven views lose
        // their listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addCartBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.buyContainer.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.collectionBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.customerService.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.enterStoreBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.headLeftText.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.headLeftText1.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.headRightText.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.headRightText1.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.showMessageLayout.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.showMessageLayout1.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GoodsDetailFragment.Presenter value;
        /**
         * Returns null for a null presenter, so the caller installs no listener rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(GoodsDetailFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
    /**
     * Delegates to the four-argument form with the default binding component.
     */
    @NonNull
    public static FragmentGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentGoodsDetailBinding)DataBindingUtil.<FragmentGoodsDetailBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_goods_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_goods_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGoodsDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGoodsDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGoodsDetailBinding(bindingComponent, view);
    }
}
