/*
 * Wraps the inflated shop message screen. It looks up the root and its child views once, exposes
 * them as fields, and routes clicks on four row layouts to a MessageFragment.Presenter. The static
 * inflate and bind methods build an instance, and the constructor maps the views and calls
 * invalidateAll, which marks the binding dirty and requests a rebind. setPresenter stores the
 * presenter and sets a dirty bit. executeBindings later reads and clears the bits under the
 * instance lock and, when bit 0x1 or 0x2 is set, attaches one shared listener to all four rows;
 * that listener forwards each click to the presenter's onViewClicked with the tapped view.
 */
package com.android.jinwang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.home.MessageFragment;

public class FragmentShopMessageBinding extends android.databinding.ViewDataBinding    {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array for views reached by id rather than by a
     * bound expression; slots 5 to 20 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.sys_unread_count, 6);
        sViewsWithIds.put(R.id.sys_msg_time, 7);
        sViewsWithIds.put(R.id.sys_msg_tip, 8);
        sViewsWithIds.put(R.id.img, 9);
        sViewsWithIds.put(R.id.logistics_unread_count, 10);
        sViewsWithIds.put(R.id.logistics_msg_time, 11);
        sViewsWithIds.put(R.id.logistics_msg_tip, 12);
        sViewsWithIds.put(R.id.img, 13);
        sViewsWithIds.put(R.id.act_unread_count, 14);
        sViewsWithIds.put(R.id.act_msg_time, 15);
        sViewsWithIds.put(R.id.act_msg_tip, 16);
        sViewsWithIds.put(R.id.img, 17);
        sViewsWithIds.put(R.id.refund_unread_count, 18);
        sViewsWithIds.put(R.id.refund_msg_time, 19);
        sViewsWithIds.put(R.id.refund_msg_tip, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout actMsgLayout;
    @NonNull
    public final android.widget.TextView actMsgTime;
    @NonNull
    public final android.widget.TextView actMsgTip;
    @NonNull
    public final android.widget.TextView actUnreadCount;
    @NonNull
    public final android.widget.ImageView img;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView img2;
    @NonNull
    public final android.widget.ImageView img3;
    @NonNull
    public final android.widget.LinearLayout logisticsMsgLayout;
    @NonNull
    public final android.widget.TextView logisticsMsgTime;
    @NonNull
    public final android.widget.TextView logisticsMsgTip;
    @NonNull
    public final android.widget.TextView logisticsUnreadCount;
    // variables
    @Nullable
    private MessageFragment.Presenter mPresenter;
    /**
     * The root LinearLayout at slot 0 is private; it is kept only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout refundMsgLayout;
    @NonNull
    public final android.widget.TextView refundMsgTime;
    @NonNull
    public final android.widget.TextView refundMsgTip;
    @NonNull
    public final android.widget.TextView refundUnreadCount;
    @NonNull
    public final android.widget.TextView sysMsgTime;
    @NonNull
    public final android.widget.TextView sysMsgTip;
    @NonNull
    public final android.widget.TextView sysUnreadCount;
    @NonNull
    public final android.widget.LinearLayout systemMsgLayout;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 0 to the superclass as the count of observed fields, which matches onFieldChange
     * never reporting a change.
     */
    public FragmentShopMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Resolves 21 slots, indices 0 to 20: slot 0 is the root, slots 1 to 4 are the clickable
        // rows, and the rest come from sViewsWithIds. Each cast below reads a fixed index, so
        // these positions must agree with the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.actMsgLayout = (android.widget.LinearLayout) bindings[3];
        // Only views from slots 0 to 4 get setTag(null); the views found through sViewsWithIds
        // keep their tags.
        this.actMsgLayout.setTag(null);
        this.actMsgTime = (android.widget.TextView) bindings[15];
        this.actMsgTip = (android.widget.TextView) bindings[16];
        this.actUnreadCount = (android.widget.TextView) bindings[14];
        this.img = (android.widget.ImageView) bindings[5];
        this.img1 = (android.widget.ImageView) bindings[9];
        this.img2 = (android.widget.ImageView) bindings[13];
        this.img3 = (android.widget.ImageView) bindings[17];
        this.logisticsMsgLayout = (android.widget.LinearLayout) bindings[2];
        this.logisticsMsgLayout.setTag(null);
        this.logisticsMsgTime = (android.widget.TextView) bindings[11];
        this.logisticsMsgTip = (android.widget.TextView) bindings[12];
        this.logisticsUnreadCount = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refundMsgLayout = (android.widget.LinearLayout) bindings[4];
        this.refundMsgLayout.setTag(null);
        this.refundMsgTime = (android.widget.TextView) bindings[19];
        this.refundMsgTip = (android.widget.TextView) bindings[20];
        this.refundUnreadCount = (android.widget.TextView) bindings[18];
        this.sysMsgTime = (android.widget.TextView) bindings[7];
        this.sysMsgTip = (android.widget.TextView) bindings[8];
        this.sysUnreadCount = (android.widget.TextView) bindings[6];
        this.systemMsgLayout = (android.widget.LinearLayout) bindings[1];
        this.systemMsgLayout.setTag(null);
        // Stores this binding on the root view. invalidateAll then schedules the first
        // executeBindings pass, so the rows get their listener state even if setPresenter is never
        // called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than ORing it in, which also overwrites the
                // all-ones starting value. executeBindings tests mask 0x3, so 0x2 counts like a
                // presenter change and the listeners are reapplied from the current presenter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means executeBindings has not yet consumed a change. The starting all-ones
     * value already counts as pending until the constructor narrows it to 0x2.
     */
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
     * Only id 6 is accepted, the same id setPresenter passes to notifyPropertyChanged. Any other
     * id returns false and changes nothing. An object that is not a presenter, passed with id 6,
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((MessageFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock; only the flag update is synchronized. requestRebind
     * schedules executeBindings rather than applying the listener at once.
     */
    public void setPresenter(@Nullable MessageFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public MessageFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Returns false because this binding observes no fields; changes can only arrive through
     * setPresenter or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setPresenter that runs during this
        // pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener PresenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the presenter bit and the invalidate bit. Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs; with a null
        // presenter the local listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            // One OnClickListenerImpl is created on first use and then reused, with setValue
            // pointing it at the current presenter.
            if (presenter != null) {
                // read Presenter::onViewClicked
                PresenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        // Uses the same mask as above, so the listener, or null, is set on all four rows whenever
        // the presenter may have changed. A null value removes any listener set earlier.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actMsgLayout.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.logisticsMsgLayout.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.refundMsgLayout.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.systemMsgLayout.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to; it is replaced on each rebind because one
         * instance is shared by all four rows.
         */
        private MessageFragment.Presenter value;
        public OnClickListenerImpl setValue(MessageFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs no listener rather than
            // one that would throw in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The same presenter method receives clicks from all four rows, and each call carries
            // the row view that was tapped.
            this.value.onViewClicked(arg0);
        }
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static FragmentShopMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates this layout into the given parent and returns the binding
     * created for its root.
     */
    @NonNull
    public static FragmentShopMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentShopMessageBinding)android.databinding.DataBindingUtil.<FragmentShopMessageBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root tag check
        // applies here as well.
        return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_message, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the tag it found when the view's tag is not this layout's
        // marker, for example a root inflated from a different layout.
        if (!"layout/fragment_shop_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
