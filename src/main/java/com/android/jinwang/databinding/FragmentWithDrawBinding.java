/*
 * Binds the withdrawal screen's views to typed fields and routes clicks on the recharge button and
 * the three payment rows to a WithdrowFragment.Presenter. The constructor maps the inflated
 * hierarchy into 14 slots, keeps references to the amount, name, bank and account inputs and the
 * three check boxes, then marks everything dirty and asks for a rebind. setPresenter stores the
 * presenter and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears those bits under the object's lock, then puts one shared click listener on the four
 * clickable views. The two bind methods check the root's tag and then call the constructor.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.WithdrowFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentWithDrawBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 13 of the bindings array; slots 0 to 5 hold the views that take
     * part in bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the casts in the constructor: R.id.et_money goes to slot 6,
        // and slot 6 is read back as etMoney.
        sViewsWithIds.put(R.id.et_money, 6);
        sViewsWithIds.put(R.id.has_money, 7);
        sViewsWithIds.put(R.id.cb_zhifu, 8);
        sViewsWithIds.put(R.id.cb_weixin, 9);
        sViewsWithIds.put(R.id.cb_union, 10);
        sViewsWithIds.put(R.id.et_realname, 11);
        sViewsWithIds.put(R.id.et_bank_type, 12);
        sViewsWithIds.put(R.id.et_account, 13);
    }
    // views
    @NonNull
    public final QMUIRoundButton btnRecharge;
    @NonNull
    public final CheckBox cbUnion;
    @NonNull
    public final CheckBox cbWeixin;
    @NonNull
    public final CheckBox cbZhifu;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etBankType;
    @NonNull
    public final EditText etMoney;
    @NonNull
    public final EditText etRealname;
    @NonNull
    public final TextView hasMoney;
    /**
     * Slot 0, the root of the hierarchy; kept private because nothing outside needs it.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RelativeLayout rlWeixin;
    @NonNull
    public final RelativeLayout rlYinlian;
    @NonNull
    public final RelativeLayout rlZhifubao;
    // variables
    @Nullable
    private WithdrowFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentWithDrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks root and fills 14 slots, one for each index read below; a cast fails
        // if the layout puts a different view type at a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnRecharge = (QMUIRoundButton) bindings[5];
        // Views that take part in bindings have their locating tag cleared once they are captured;
        // views found only by id keep their tags.
        this.btnRecharge.setTag(null);
        this.cbUnion = (CheckBox) bindings[10];
        this.cbWeixin = (CheckBox) bindings[9];
        this.cbZhifu = (CheckBox) bindings[8];
        this.etAccount = (EditText) bindings[13];
        this.etBankType = (EditText) bindings[12];
        this.etMoney = (EditText) bindings[6];
        this.etRealname = (EditText) bindings[11];
        this.hasMoney = (TextView) bindings[7];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlWeixin = (RelativeLayout) bindings[3];
        this.rlWeixin.setTag(null);
        this.rlYinlian = (RelativeLayout) bindings[4];
        this.rlYinlian.setTag(null);
        this.rlZhifubao = (RelativeLayout) bindings[2];
        this.rlZhifubao.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Forces a first pass with bit 0x2, so the listeners are installed (as null if no
        // presenter has been set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; the 0x3 mask in
                // executeBindings still treats this as a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setPresenter and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted; any other id returns false and changes nothing, and a value
     * of the wrong type for id 6 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((WithdrowFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; the next pass then removes click handling from all four views.
     */
    public void setPresenter(@Nullable WithdrowFragment.Presenter Presenter) {
        // The field is set before the flag, so the pass triggered here sees the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public WithdrowFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Nothing observable is watched, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed atomically; a setPresenter during this pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        WithdrowFragment.Presenter presenter = mPresenter;
        // presenter::onViewClicked, or null when there is no presenter
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // The listener is only built when a presenter exists; otherwise it stays null.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            OnClickListenerImpl impl;
            // One impl is reused across passes and pointed at the current presenter by setValue.
            if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                impl = new OnClickListenerImpl();
                mPresenterOnViewClickedAndroidViewViewOnClickListener = impl;
            } else {
                impl = mPresenterOnViewClickedAndroidViewViewOnClickListener;
            }
            presenterOnViewClickedAndroidViewViewOnClickListener = impl.setValue(presenter);
        }

        // All four views share one listener; passing null clears their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnRecharge.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlWeixin.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlYinlian.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlZhifubao.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that receives clicks; replaced on each pass through setValue.
         */
        private WithdrowFragment.Presenter value;
        /**
         * Returns null for a null presenter, so callers install no listener rather than one that
         * would dereference null in onClick.
         */
        public OnClickListenerImpl setValue(WithdrowFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which lets the presenter tell btnRecharge apart from the
            // three rows.
            this.value.onViewClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentWithDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWithDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and attachment; the result is cast to this class.
        return (FragmentWithDrawBinding)DataBindingUtil
            .<FragmentWithDrawBinding>inflate(inflater, R.layout.fragment_with_draw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWithDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.fragment_with_draw, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWithDrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWithDrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout: a root tagged with another layout name throws a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_with_draw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWithDrawBinding(bindingComponent, view);
    }

}
