/*
 * Connects the recharge layout's views to a RechargeFragment.Presenter, so that one button and
 * three row layouts pass their clicks to the presenter's onViewClicked. The constructor finds the
 * views with mapBindings and schedules a first bind. setPresenter, which setVariable calls for id
 * 6, stores the presenter and sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings then reads and clears those bits under the object lock, and if either bit was
 * set it attaches one shared OnClickListenerImpl to the four clickable views, or null when no
 * presenter is set. Instances come from the static inflate and bind methods.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.RechargeFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentRechargeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Their values 5 to 8 are slots in the
     * bindings array, placed after slots 0 to 4 that the tagged views use, which is why
     * mapBindings is asked for 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_money, 5);
        sViewsWithIds.put(R.id.cb_zhifu, 6);
        sViewsWithIds.put(R.id.cb_weixin, 7);
        sViewsWithIds.put(R.id.cb_union, 8);
    }

    @NonNull
    public final QMUIRoundButton btnRecharge;
    @NonNull
    public final CheckBox cbUnion;
    @NonNull
    public final CheckBox cbWeixin;
    @NonNull
    public final CheckBox cbZhifu;
    @NonNull
    public final EditText etMoney;
    /**
     * The root view sits at slot 0. It stays private and is used only in the constructor, where
     * its tag is cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlWeixin;
    @NonNull
    public final RelativeLayout rlYinlian;
    @NonNull
    public final RelativeLayout rlZhifubao;
    // variables
    @Nullable
    private RechargeFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Passing 0 to super means no observable fields are watched, which is why onFieldChange can
     * always return false. mDirtyFlags starts at -1L, and invalidateAll at the end replaces that
     * with 0x2 and requests a rebind, so listeners get attached even before any presenter is set.
     */
    public FragmentRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnRecharge = (QMUIRoundButton) bindings[4];
        // After lookup the tag is cleared so that other code can use it. The root view is tagged
        // through setRootTag instead.
        this.btnRecharge.setTag(null);
        this.cbUnion = (CheckBox) bindings[8];
        this.cbWeixin = (CheckBox) bindings[7];
        this.cbZhifu = (CheckBox) bindings[6];
        this.etMoney = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlWeixin = (RelativeLayout) bindings[2];
        this.rlWeixin.setTag(null);
        this.rlYinlian = (RelativeLayout) bindings[3];
        this.rlYinlian.setTag(null);
        this.rlZhifubao = (RelativeLayout) bindings[1];
        this.rlZhifubao.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites a pending 0x1 bit rather than adding to it. Nothing is
            // lost, because executeBindings tests both bits with the same mask 0x3 and rereads
            // mPresenter either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Because the flags start at -1L, this returns true until the first executeBindings
            // run clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. A non-null value of the wrong type makes
        // the cast throw ClassCastException.
        if (6 == variableId) {
            setPresenter((RechargeFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable RechargeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Example: flags of 0 after a bind become 0x1, and 0x1 & 0x3 = 1, so the next
            // executeBindings attaches listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RechargeFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setPresenter that arrives during this
        // run therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener roomPresenterOnViewClickedAndroidViewViewOnClickListener = null;
        RechargeFragment.Presenter it = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read presenter
            it = mPresenter;


            if ((dirtyFlags & 0x3L) != 0) {
                // With a null presenter the local listener stays null. All four views then receive
                // null and stop calling the earlier presenter.
                if (it != null) {
                    // read presenter::onViewClicked
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mPresenterOnViewClickedAndroidViewViewOnClickListener;
                    // The single listener object is kept across rebinds, and setValue swaps the
                    // presenter inside it. Views that already hold this object therefore follow
                    // the new presenter as well.
                    roomPresenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(it);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one listener, so the presenter gets the clicked View and has to
            // tell the four apart by itself.
            this.btnRecharge.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlWeixin.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlYinlian.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlZhifubao.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RechargeFragment.Presenter value;
        /**
         * Returning null for a null presenter lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(RechargeFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after calling setValue with a non-null
            // presenter.
            this.value.onViewClicked(arg0);
        }
    }
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_recharge into root, adds the view to root
        // only when attachToRoot is true, and returns the binding.
        return (FragmentRechargeBinding)DataBindingUtil.<FragmentRechargeBinding>inflate(inflater, R.layout.fragment_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.fragment_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string. Any other tag, including null, throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRechargeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
