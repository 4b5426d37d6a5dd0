/*
 * Binds the order-pay layout to typed view fields and sends clicks on the pay button and the three
 * row layouts to a single presenter. The constructor maps the inflated tree into a slot array,
 * keeps the views, and calls invalidateAll so the first binding pass runs even with no presenter.
 * setPresenter stores the presenter and raises a dirty bit. executeBindings reads and clears the
 * bits under the instance lock, then attaches one shared OnClickListenerImpl to all four clickable
 * views, or null when no presenter is set. The static inflate and bind overloads create the
 * instances.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.order.OrderPayFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentOrderPayBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag are listed here with their slot in the
        // bindings array: the amount text and the three check boxes take slots 5 to 8, slots 1 to
        // 4 are filled from tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.cb_zhifu, 6);
        sViewsWithIds.put(R.id.cb_weixin, 7);
        sViewsWithIds.put(R.id.cb_balance, 8);
    }
    // views
    @NonNull
    public final QMUIRoundButton btnPayNow;
    @NonNull
    public final CheckBox cbBalance;
    @NonNull
    public final CheckBox cbWeixin;
    @NonNull
    public final CheckBox cbZhifu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBalance;
    @NonNull
    public final RelativeLayout rlWeixin;
    @NonNull
    public final RelativeLayout rlZhifubao;
    @NonNull
    public final TextView tvAmount;
    // variables
    @Nullable
    private OrderPayFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed presenter and bit 0x2 a full invalidation. The all-ones start value
     * is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOrderPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The nine slots cover the root (0), the four tagged clickable views (1 to 4) and the four
        // id-located views (5 to 8), so each cast below must use the matching index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnPayNow = (QMUIRoundButton) bindings[4];
        this.btnPayNow.setTag(null);
        this.cbBalance = (CheckBox) bindings[8];
        this.cbWeixin = (CheckBox) bindings[7];
        this.cbZhifu = (CheckBox) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBalance = (RelativeLayout) bindings[3];
        this.rlBalance.setTag(null);
        this.rlWeixin = (RelativeLayout) bindings[2];
        this.rlWeixin.setTag(null);
        this.rlZhifubao = (RelativeLayout) bindings[1];
        this.rlZhifubao.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        setRootTag(root);
        // Setting the invalidation bit here makes the first pass run with mPresenter still null,
        // so the clickable views start with no click listener.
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
        // Id 6 is the only variable this binding accepts. Any other id returns false and changes
        // nothing, and a value of the wrong type fails the cast.
        if (6 == variableId) {
            setPresenter((OrderPayFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable OrderPayFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // After construction the flags are 0x2; this OR makes them 0x3, and the next
            // executeBindings clears them back to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public OrderPayFragment.Presenter getPresenter() {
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
            // Reading and zeroing the flags in one locked step means a setPresenter that lands
            // during the pass sets a fresh bit and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        OrderPayFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter the local listener stays null, so the calls below remove
                // any listener that an earlier pass attached.
                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        this.mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter.onViewClicked(view)
                }
            // The same listener serves all four views, so the presenter's onViewClicked has to
            // tell them apart by the View it is given.
            this.btnPayNow.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlBalance.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlWeixin.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlZhifubao.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OrderPayFragment.Presenter value;
        public OnClickListenerImpl setValue(OrderPayFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which clears the listener instead of attaching one with nothing
            // to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
	// static methods
    @NonNull
    public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOrderPayBinding>inflate(inflater, R.layout.fragment_order_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_order_pay, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this exact layout. Any other view throws a
        // RuntimeException that shows its actual tag, before any slot is cast.
        if (!"layout/fragment_order_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderPayBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): presenter
    flag 1 (0x2L): null
flag mapping end*/
}
