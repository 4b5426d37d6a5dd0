/*
 * Connects the refund step-one layout to a RefundSetupOneFragment.Presenter. The two type
 * containers forward their clicks to the presenter's onViewClicked, and the outer container and
 * the goods list only get exposed as fields. mapBindings fills four slots. Slots 0 to 2 hold
 * tagged views, and slot 3 holds the goods list, found by id. setPresenter or invalidateAll marks
 * the binding dirty, and executeBindings clears the flags and then either wires the shared
 * listener or, with no presenter, sets null listeners on both containers.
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

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.order.RefundSetupOneFragment;

public class FragmentRefundOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The goods list is found by id only, so it takes slot 3 after the three tagged views. It
        // never gets a listener.
        sViewsWithIds.put(R.id.order_goods_list, 3);
    }

    /**
     * The root, from slot 0. It is exposed but not clickable here.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout orderGoodsList;
    @NonNull
    public final LinearLayout type1Container;
    @NonNull
    public final LinearLayout type2Container;
    // variables
    @Nullable
    private RefundSetupOneFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Passing 0 to super leaves no observable fields, so onFieldChange has nothing to track.
     * Calling invalidateAll last gives bits 0x2 and causes an initial bind with no presenter.
     */
    public FragmentRefundOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // The tag is cleared after lookup so it is free for other use. orderGoodsList was matched
        // by id and keeps its tag as it was.
        this.container.setTag(null);
        this.orderGoodsList = (LinearLayout) bindings[3];
        this.type1Container = (LinearLayout) bindings[2];
        this.type1Container.setTag(null);
        this.type2Container = (LinearLayout) bindings[1];
        this.type2Container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 remains. executeBindings treats it the same as the presenter bit, since
            // both fall inside mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, which is the id passed to notifyPropertyChanged in setPresenter.
        // Other ids return false, so a caller can detect a variable this layout lacks.
        if (6 == variableId) {
            setPresenter((RefundSetupOneFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable RefundSetupOneFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Example: from a clean state of 0, the flags become 0x1, and 0x1 & 0x3 = 1, which
            // makes the next pass rebind both containers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RefundSetupOneFragment.Presenter getPresenter() {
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
            // The snapshot and the reset happen together under the lock. A concurrent setPresenter
            // therefore lands in a fresh set of flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener roomPresenterOnViewClickedAndroidViewViewOnClickListener = null;
        RefundSetupOneFragment.Presenter it = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read presenter
            it = mPresenter;


            if ((dirtyFlags & 0x3L) != 0) {
                // When the presenter is null, setValue is skipped and the containers get null
                // below, which removes earlier click handling.
                if (it != null) {
                    // read presenter::onViewClicked
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mPresenterOnViewClickedAndroidViewViewOnClickListener;
                    // The same OnClickListenerImpl is reused on later passes, and only its
                    // presenter field changes.
                    roomPresenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(it);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // type1Container and type2Container share one listener. The View passed to
            // onViewClicked is the only thing that tells them apart.
            this.type1Container.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
            this.type2Container.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RefundSetupOneFragment.Presenter value;
        public OnClickListenerImpl setValue(RefundSetupOneFragment.Presenter value) {
            // A null presenter yields a null listener instead of one that would fail when clicked.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
    @NonNull
    public static FragmentRefundOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_refund_one into root and attaches it only when attachToRoot
        // is true.
        return (FragmentRefundOneBinding)DataBindingUtil.<FragmentRefundOneBinding>inflate(inflater, R.layout.fragment_refund_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRefundOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent or attachment, and bind then verifies the root
        // tag.
        return bind(inflater.inflate(R.layout.fragment_refund_one, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRefundOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is missing or different causes a RuntimeException naming that tag,
        // before any binding is built.
        if (!"layout/fragment_refund_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRefundOneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
