/*
 * Holds typed references to the views of the fragment_send_tag layout and routes clicks on
 * cbNotLocal and submit to one presenter's onViewClicked. The static inflate and bind factories
 * build an instance from a root whose tag must match the layout marker. The constructor fills a
 * seven-slot view array, copies it into fields and requests a first bind. setPresenter stores the
 * presenter and sets bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings later
 * takes and clears those bits under the instance lock, then sets or removes the click listeners.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.SendTagFragment;

public class FragmentSendTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView areaChargeTip;
    @NonNull
    public final CheckBox cbLocal;
    @NonNull
    public final CheckBox cbNotLocal;
    @NonNull
    public final RecyclerView shopTypeList;
    @NonNull
    public final TextView submit;
    @NonNull
    public final TextView typeChargeTip;
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private SendTagFragment.Presenter mPresenter;
    /**
     * One listener object reused across binding passes; it is created the first time a non-null
     * presenter is bound and is later retargeted through setValue.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cb_local, 3);
        sViewsWithIds.put(R.id.shop_type_list, 4);
        sViewsWithIds.put(R.id.area_charge_tip, 5);
        sViewsWithIds.put(R.id.type_charge_tip, 6);
    }

    public FragmentSendTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0–2 hold the tagged views (root, cbNotLocal, submit), whose tags are cleared
        // below; slots 3–6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.areaChargeTip = (TextView) bindings[5];
        this.cbLocal = (CheckBox) bindings[3];
        this.cbNotLocal = (CheckBox) bindings[1];
        this.cbNotLocal.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopTypeList = (RecyclerView) bindings[4];
        this.submit = (TextView) bindings[2];
        this.submit.setTag(null);
        this.typeChargeTip = (TextView) bindings[6];
        setRootTag(root);
        // Forces the first pass, so listeners are set even before any presenter arrives; with no
        // presenter they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here: 0x2 alone falls inside the 0x3 mask that
            // executeBindings tests, so a pending 0x1 bit being overwritten changes nothing.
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
        // Only variable id 6 is accepted; any other id returns false and leaves the binding
        // untouched. A value that is not a Presenter throws ClassCastException.
        if (6 == variableId) {
            setPresenter((SendTagFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SendTagFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Set under the lock so it cannot interleave with executeBindings' read-and-clear; a
            // change arriving during a pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public SendTagFragment.Presenter getPresenter() {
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
            // Reading and zeroing in one locked step means each dirty bit is consumed by one pass
            // and later changes start a fresh set.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        com.android.jinwang.ui.fragment.shop.shopmgr.SendTagFragment.Presenter presenter = mPresenter;
        // read presenter::onViewClicked
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;


        // When presenter is null the listener variable stays null, so the calls below remove any
        // handler left by an earlier presenter.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {


            if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // For presenter A then presenter B, the same OnClickListenerImpl is returned both
            // times, now targeting B.
            presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so onViewClicked gets the clicked view and must tell
            // cbNotLocal and submit apart itself.
            this.cbNotLocal.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentSendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSendTagBinding>inflate(inflater, R.layout.fragment_send_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSendTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_send_tag, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSendTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSendTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout; the message includes whatever tag was
        // found, including null.
        if (!"layout/fragment_send_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSendTagBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.android.jinwang.ui.fragment.shop.shopmgr.SendTagFragment.Presenter value;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter stored by setValue.
            this.value.onViewClicked(arg0);
        }

        public OnClickListenerImpl setValue(com.android.jinwang.ui.fragment.shop.shopmgr.SendTagFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings hand null to
            // setOnClickListener and so detach the handler.
            return value == null ? null : this;
        }
    }
}
