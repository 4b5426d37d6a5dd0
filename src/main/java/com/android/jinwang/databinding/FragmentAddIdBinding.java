/*
 * Links the add-ID layout to a presenter, whose onViewClicked receives clicks on the submit view.
 * The constructor maps seven slots, keeps the radio group, its three buttons, the phone field and
 * submit as fields, and marks everything dirty. setPresenter records the presenter, raises bit 0x1
 * and requests a rebind. executeBindings later swaps the flags out under the lock and sets the
 * listener, or sets null when there is no presenter. Inflation either goes through DataBindingUtil
 * with a parent, or inflates detached and then checks the root tag in bind.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopAddIdFragment;

/**
 * Binds the add-shop-ID form to ShopAddIdFragment.Presenter: the submit button calls
 * onViewClicked; the type choice and the phone field are found by id.
 */
public class FragmentAddIdBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // The constructor casts these slot numbers back: 2 is the group, 3 to 5 are the buttons
        // and 6 is the phone field, so the two places must stay in step.
        sViewsWithIds.put(R.id.rg_id_type, 2);
        sViewsWithIds.put(R.id.rb_customer, 3);
        sViewsWithIds.put(R.id.rb_employee, 4);
        sViewsWithIds.put(R.id.rb_biz_person, 5);
        sViewsWithIds.put(R.id.et_phone_num, 6);
    }

    @NonNull
    public final EditText etPhoneNum;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbBizPerson;
    @NonNull
    public final RadioButton rbCustomer;
    @NonNull
    public final RadioButton rbEmployee;
    @NonNull
    public final RadioGroup rgIdType;
    @NonNull
    public final TextView submit;
    /**
     * Read once per pass; a null value leaves submit without a click listener.
     */
    @Nullable
    private ShopAddIdFragment.Presenter mPresenter;
    /**
     * Built lazily on the first pass that sees a presenter and then reused; setValue retargets it.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // dirty flags: 0x1 presenter, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentAddIdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observed fields, so onFieldChange never has a change to react to.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 6 the views above, so 7 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etPhoneNum = (EditText) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the binding tag the layout left on the root. setRootTag below stores this binding
        // there instead, so calling bind again on this root throws.
        this.mboundView0.setTag(null);
        this.rbBizPerson = (RadioButton) bindings[5];
        this.rbCustomer = (RadioButton) bindings[3];
        this.rbEmployee = (RadioButton) bindings[4];
        this.rgIdType = (RadioGroup) bindings[2];
        this.submit = (TextView) bindings[1];
        // Submit is found by its tag rather than through sViewsWithIds because its onClick is an
        // expression; the tag is cleared once the view is mapped.
        this.submit.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass sets the listener even when no presenter was
        // ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 6 matches notifyPropertyChanged in setPresenter. Other ids return false so the caller
        // sees that the variable was not taken, and a wrong type under id 6 throws
        // ClassCastException.
        if (6 == variableId) {
            setPresenter((ShopAddIdFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ShopAddIdFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Only schedules the pass; the click listener changes when executeBindings runs.
        super.requestRebind();
    }

    @Nullable
    public ShopAddIdFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and reset under the lock, so a bit set by a concurrent setPresenter falls into
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopAddIdFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // With flags at 0x1 from setPresenter, 0x1 & 0x3 = 0x1, so the listener is rebuilt; once
        // the flags are cleared to 0 the branch is skipped and submit keeps its listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, which clears the click listeners.
            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.submit.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentAddIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddIdBinding) DataBindingUtil.<FragmentAddIdBinding>inflate(inflater, R.layout.fragment_add_id, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root gets no LayoutParams from a
        // parent; bind checks the tag next.
        return bind(inflater.inflate(R.layout.fragment_add_id, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddIdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_add_id carries this root tag; any other throws.
        if (!"layout/fragment_add_id_0".equals(view.getTag())) {
            // A missing tag ends up here as well, since the literal never equals null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddIdBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ShopAddIdFragment.Presenter value;

        public OnClickListenerImpl setValue(ShopAddIdFragment.Presenter value) {
            this.value = value;
            // A null presenter gives null, which removes the listener from submit.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onViewClicked(arg0);
        }
    }
}
