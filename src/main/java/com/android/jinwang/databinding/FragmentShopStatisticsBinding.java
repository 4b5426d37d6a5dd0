/*
 * Binds the inflated shop-statistics layout to typed view fields. It also sends clicks on the
 * year, mouth and day text views to the presenter's onViewClicked through one shared listener. The
 * constructor maps the view tree into 28 slots, assigns the fields and marks the binding dirty.
 * setPresenter and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits and attaches or removes the listener. bind checks the root's
 * layout tag before it constructs the binding.
 */
package com.android.jinwang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;

public class FragmentShopStatisticsBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots for views reached only by id, which fills slots 4 to 27.
     * Slots 0 to 3 hold the root and the year, mouth and day views, which are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_order_mouth, 4);
        sViewsWithIds.put(R.id.tv_order_mouth_num, 5);
        sViewsWithIds.put(R.id.tv_order_day, 6);
        sViewsWithIds.put(R.id.tv_order_day_num, 7);
        sViewsWithIds.put(R.id.tv_amount_mouth, 8);
        sViewsWithIds.put(R.id.tv_amount_mouth_num, 9);
        sViewsWithIds.put(R.id.tv_amount_day, 10);
        sViewsWithIds.put(R.id.tv_amount_day_num, 11);
        sViewsWithIds.put(R.id.tv_see_mouth, 12);
        sViewsWithIds.put(R.id.tv_see_mouth_num, 13);
        sViewsWithIds.put(R.id.tv_see_day, 14);
        sViewsWithIds.put(R.id.tv_see_day_num, 15);
        sViewsWithIds.put(R.id.tv_follower_mouth, 16);
        sViewsWithIds.put(R.id.tv_follower_mouth_num, 17);
        sViewsWithIds.put(R.id.tv_follower_day, 18);
        sViewsWithIds.put(R.id.tv_follower_day_num, 19);
        sViewsWithIds.put(R.id.tv_comment_mouth, 20);
        sViewsWithIds.put(R.id.tv_comment_mouth_num, 21);
        sViewsWithIds.put(R.id.tv_comment_day, 22);
        sViewsWithIds.put(R.id.tv_comment_day_num, 23);
        sViewsWithIds.put(R.id.tv_member_mouth, 24);
        sViewsWithIds.put(R.id.tv_member_mouth_num, 25);
        sViewsWithIds.put(R.id.tv_member_day, 26);
        sViewsWithIds.put(R.id.tv_member_day_num, 27);
    }
    // views
    @NonNull
    public final android.widget.TextView day;
    /**
     * Root LinearLayout in slot 0; it is kept private and used only so its tag can be cleared in
     * the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mouth;
    @NonNull
    public final android.widget.TextView tvAmountDay;
    @NonNull
    public final android.widget.TextView tvAmountDayNum;
    @NonNull
    public final android.widget.TextView tvAmountMouth;
    @NonNull
    public final android.widget.TextView tvAmountMouthNum;
    @NonNull
    public final android.widget.TextView tvCommentDay;
    @NonNull
    public final android.widget.TextView tvCommentDayNum;
    @NonNull
    public final android.widget.TextView tvCommentMouth;
    @NonNull
    public final android.widget.TextView tvCommentMouthNum;
    @NonNull
    public final android.widget.TextView tvFollowerDay;
    @NonNull
    public final android.widget.TextView tvFollowerDayNum;
    @NonNull
    public final android.widget.TextView tvFollowerMouth;
    @NonNull
    public final android.widget.TextView tvFollowerMouthNum;
    @NonNull
    public final android.widget.TextView tvMemberDay;
    @NonNull
    public final android.widget.TextView tvMemberDayNum;
    @NonNull
    public final android.widget.TextView tvMemberMouth;
    @NonNull
    public final android.widget.TextView tvMemberMouthNum;
    @NonNull
    public final android.widget.TextView tvOrderDay;
    @NonNull
    public final android.widget.TextView tvOrderDayNum;
    @NonNull
    public final android.widget.TextView tvOrderMouth;
    @NonNull
    public final android.widget.TextView tvOrderMouthNum;
    @NonNull
    public final android.widget.TextView tvSeeDay;
    @NonNull
    public final android.widget.TextView tvSeeDayNum;
    @NonNull
    public final android.widget.TextView tvSeeMouth;
    @NonNull
    public final android.widget.TextView tvSeeMouthNum;
    @NonNull
    public final android.widget.TextView year;
    // variables
    @Nullable
    private com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    /**
     * Expects root to be the layout's root view. It passes 0 to the superclass because no
     * observable fields are tracked, which is why onFieldChange returns false.
     */
    public FragmentShopStatisticsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 28 is one more than the highest slot used, 27 for tvMemberDayNum. The returned
        // array is indexed by the slot numbers used below, so a mismatched slot would cast the
        // wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.day = (android.widget.TextView) bindings[3];
        // Only the views in slots 0 to 3 have their tags cleared; the id-mapped views keep
        // whatever tag they carry.
        this.day.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mouth = (android.widget.TextView) bindings[2];
        this.mouth.setTag(null);
        this.tvAmountDay = (android.widget.TextView) bindings[10];
        this.tvAmountDayNum = (android.widget.TextView) bindings[11];
        this.tvAmountMouth = (android.widget.TextView) bindings[8];
        this.tvAmountMouthNum = (android.widget.TextView) bindings[9];
        this.tvCommentDay = (android.widget.TextView) bindings[22];
        this.tvCommentDayNum = (android.widget.TextView) bindings[23];
        this.tvCommentMouth = (android.widget.TextView) bindings[20];
        this.tvCommentMouthNum = (android.widget.TextView) bindings[21];
        this.tvFollowerDay = (android.widget.TextView) bindings[18];
        this.tvFollowerDayNum = (android.widget.TextView) bindings[19];
        this.tvFollowerMouth = (android.widget.TextView) bindings[16];
        this.tvFollowerMouthNum = (android.widget.TextView) bindings[17];
        this.tvMemberDay = (android.widget.TextView) bindings[26];
        this.tvMemberDayNum = (android.widget.TextView) bindings[27];
        this.tvMemberMouth = (android.widget.TextView) bindings[24];
        this.tvMemberMouthNum = (android.widget.TextView) bindings[25];
        this.tvOrderDay = (android.widget.TextView) bindings[6];
        this.tvOrderDayNum = (android.widget.TextView) bindings[7];
        this.tvOrderMouth = (android.widget.TextView) bindings[4];
        this.tvOrderMouthNum = (android.widget.TextView) bindings[5];
        this.tvSeeDay = (android.widget.TextView) bindings[14];
        this.tvSeeDayNum = (android.widget.TextView) bindings[15];
        this.tvSeeMouth = (android.widget.TextView) bindings[12];
        this.tvSeeMouthNum = (android.widget.TextView) bindings[13];
        this.year = (android.widget.TextView) bindings[1];
        this.year.setTag(null);
        // invalidateAll runs last so that the first rebind sees every field assigned; it replaces
        // the all-ones initial flag value with 0x2.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. executeBindings treats bit 0x1 and bit 0x2 alike, so
     * the listener is re-evaluated either way.
     */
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

    /**
     * Routes variable id 6 to setPresenter and returns true; any other id is ignored and returns
     * false. A value of the wrong type for id 6 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, which may be null, sets bit 0x1, notifies property 6 and requests a
     * rebind. The views change only later, in executeBindings.
     */
    public void setPresenter(@Nullable com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes: when bit 0x1 or 0x2 is set, the three clickable views get a
     * listener for the current presenter, or null when there is none.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change made during
        // binding therefore sets a fresh bit and is picked up on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x3 = 1, so the listener is
        // rebuilt; after invalidateAll, 0x2 & 0x3 = 2 has the same effect.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter the local stays null. Otherwise the cached
                // OnClickListenerImpl is created on first use and repointed at the current
                // presenter, so all three views share one instance.
                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Passing null here removes any earlier listener, so clearing the presenter stops clicks
        // from reaching the old one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.day.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.mouth.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.year.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter value;
        /**
         * Returns this so the call can be used inline, or null when value is null so that no
         * listener is set.
         */
        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.shopmgr.ShopStatisticsFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view so that onViewClicked can tell year, mouth and day apart,
         * since they share this listener.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }

    @NonNull
    public static FragmentShopStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentShopStatisticsBinding>inflate(inflater, R.layout.fragment_shop_statistics, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the detached result through bind, which checks the root
     * tag.
     */
    @NonNull
    public static FragmentShopStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_shop_statistics, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopStatisticsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopStatisticsBinding bind(@NonNull View view,  @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, ends in a RuntimeException that
        // reports the tag found, so only this layout's root can be bound.
        if (!"layout/fragment_shop_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopStatisticsBinding(bindingComponent, view);
    }
}
