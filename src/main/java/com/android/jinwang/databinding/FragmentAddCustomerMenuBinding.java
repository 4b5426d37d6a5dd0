/*
 * Ties the add-custom-menu form to a presenter and forwards clicks on two views to it.
 * setPresenter stores the presenter, sets its dirty bit and requests a rebind; executeBindings
 * later wraps the presenter in one reusable OnClickListenerImpl and installs it on menuImgSelect
 * and submit. The bits in mDirtyFlags are updated under the binding's lock, so bits set by
 * setPresenter and invalidateAll add up until the next pass reads and clears them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.AddCustomerMenuFragment;

/**
 * Binds the custom-menu form to AddCustomerMenuFragment.Presenter: the icon row and the submit
 * button share one click listener; the icon preview and the title field are found by id.
 */
public class FragmentAddCustomerMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.et_title, 4);
    }

    @NonNull
    public final EditText etTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final LinearLayout menuImgSelect;
    @NonNull
    public final TextView submit;
    /**
     * Read only inside executeBindings, so a new value takes effect on the next pass, not at
     * assignment.
     */
    @Nullable
    private AddCustomerMenuFragment.Presenter mPresenter;
    /**
     * Created lazily on the first pass that has a presenter and then reused; each later pass only
     * swaps the presenter inside it.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // dirty flags: 0x1 presenter, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentAddCustomerMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 the views above, so 5 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etTitle = (EditText) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menu = (ImageView) bindings[3];
        this.menuImgSelect = (LinearLayout) bindings[1];
        // menuImgSelect and submit were found by binding tag rather than id, and that tag is
        // cleared now that they sit in slots 1 and 2.
        this.menuImgSelect.setTag(null);
        this.submit = (TextView) bindings[2];
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; a presenter set before the first pass ORs in 0x1,
            // giving 0x3.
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
        // Only id 6, the id setPresenter also notifies, is accepted; any other id returns false
        // and changes nothing. The cast throws ClassCastException for a value of another type.
        if (6 == variableId) {
            setPresenter((AddCustomerMenuFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable AddCustomerMenuFragment.Presenter Presenter) {
        // The field is written before the lock; the bit set inside it is what makes the next
        // executeBindings pick the value up.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings; the pass that follows reads whichever presenter was set last.
        super.requestRebind();
    }

    @Nullable
    public AddCustomerMenuFragment.Presenter getPresenter() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the whole pass uses one presenter even if setPresenter runs meanwhile.
        AddCustomerMenuFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Example: the constructor leaves 0x2, setPresenter adds 0x1, and the pass sees 0x3 and
        // enters; a pass with neither bit set changes no listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, which clears the click listeners.
            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same instance for a non-null presenter, so every pass
                // installs one shared object and views already holding it forward to the newest
                // presenter.
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same listener, so the presenter receives the clicked view as its
            // argument.
            this.menuImgSelect.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddCustomerMenuBinding) DataBindingUtil.<FragmentAddCustomerMenuBinding>inflate(inflater, R.layout.fragment_add_customer_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_customer_menu, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddCustomerMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_add_customer_menu carries this root tag; any other throws.
        if (!"layout/fragment_add_customer_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddCustomerMenuBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddCustomerMenuFragment.Presenter value;

        public OnClickListenerImpl setValue(AddCustomerMenuFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the listener instead of
            // installing one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view, menuImgSelect or submit, to the presenter stored by the
            // latest setValue.
            value.onViewClicked(arg0);
        }
    }
}
