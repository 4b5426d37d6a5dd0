/*
 * Exposes the business-hours screen's views and routes its clicks to a presenter's onViewClicked.
 * Screen code builds the binding through inflate or bind and then calls setPresenter. That call
 * raises the presenter dirty bit and schedules a rebind; executeBindings later hands the same
 * listener to every clickable view. The listener wrapper is created once and re-pointed on later
 * passes, and a null presenter removes the click handlers. Dirty flags are read and written under
 * the object's lock, so a setter running during a pass re-marks work for the next pass instead of
 * losing it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.CommuterTimeFragment;

/**
 * Binds the business-hours form to CommuterTimeFragment.Presenter: both time rows and the
 * confirm button share one click listener; the two time texts are found by id.
 */
public class FragmentCommuterTimeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_on_duty, 4);
        sViewsWithIds.put(R.id.tv_off_duty, 5);
    }

    @NonNull
    public final TextView btnOk;
    @NonNull
    public final LinearLayout llOffDutyClick;
    @NonNull
    public final LinearLayout llOnDutyClick;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvOffDuty;
    @NonNull
    public final TextView tvOnDuty;
    /**
     * Null until setPresenter is called; while it is null, no click listener is attached.
     */
    @Nullable
    private CommuterTimeFragment.Presenter mPresenter;
    /**
     * Cached wrapper reused across rebinds. It is created only when this field is still null.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // dirty flags: 0x1 presenter, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentCommuterTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 the views above, so 6 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slots 1 to 3 hold the clickable views tagged for expressions. Their tags are cleared
        // once they are mapped.
        this.btnOk = (TextView) bindings[3];
        this.btnOk.setTag(null);
        this.llOffDutyClick = (LinearLayout) bindings[2];
        this.llOffDutyClick.setTag(null);
        this.llOnDutyClick = (LinearLayout) bindings[1];
        this.llOnDutyClick.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOffDuty = (TextView) bindings[5];
        this.tvOnDuty = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, replacing any pending presenter bit. This is harmless
            // because the 0x3 mask in executeBindings treats both bits alike.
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
        // Only id 6 is the presenter; any other id is declined with false.
        if (6 == variableId) {
            setPresenter((CommuterTimeFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CommuterTimeFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // The bit is set before requestRebind, so the scheduled pass finds it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any registered observers that property 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CommuterTimeFragment.Presenter getPresenter() {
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
        // Local snapshot, so the whole pass uses one presenter even if setPresenter runs
        // concurrently.
        CommuterTimeFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Either the presenter bit or the full-rebind bit recomputes the listener. Example: after
        // setPresenter the flags are 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so the listener is
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, which clears the click listeners.
            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null presenter, setValue returns the wrapper itself, so one object
                // goes to all three views.
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        // All three views share one listener, so the presenter distinguishes them by the View it
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOk.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llOffDutyClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llOnDutyClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentCommuterTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommuterTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the parent's layout params and lets DataBindingUtil create the binding
        // from the layout id.
        return (FragmentCommuterTimeBinding) DataBindingUtil.<FragmentCommuterTimeBinding>inflate(inflater, R.layout.fragment_commuter_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCommuterTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommuterTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then verifies the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_commuter_time, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCommuterTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommuterTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_commuter_time carries this root tag; any other throws.
        if (!"layout/fragment_commuter_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommuterTimeBinding(bindingComponent, view);
    }

    /**
     * Adapts the presenter's onViewClicked to View.OnClickListener. Each binding keeps one
     * instance and re-points it on each rebind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private CommuterTimeFragment.Presenter value;

        public OnClickListenerImpl setValue(CommuterTimeFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view. A click only reaches this method while the wrapper is
            // installed, which requires a non-null presenter.
            value.onViewClicked(arg0);
        }
    }
}
