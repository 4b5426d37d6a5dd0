/*
 * Holds typed references to the fragment_setting layout and sends clicks on its single bound
 * TextView to a SettingFragment presenter's onViewClicked. The inflate and bind factories check
 * the root tag and then construct the binding. The constructor maps a three-slot view array and
 * requests a first bind. setPresenter and invalidateAll mark bits in mDirtyFlags, and
 * executeBindings consumes those bits under the instance lock to attach or remove the listener.
 * groupList is looked up by id only, so nothing is bound to it.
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
import com.android.jinwang.ui.fragment.user.SettingFragment;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class FragmentSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final QMUIGroupListView groupList;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private SettingFragment.Presenter mPresenter;
    /**
     * Shared listener instance, created lazily on the first pass with a non-null presenter and
     * retargeted on later passes instead of being rebuilt.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.group_list, 2);
    }

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout, slot 1 the clickable TextView and slot 2 groupList; the
        // tagged slots 0 and 1 get their tags cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.groupList = (QMUIGroupListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the initial pass so mboundView1 gets a listener state (null until a presenter
        // is set).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing; that is harmless because executeBindings treats either
            // bit within mask 0x3 the same way.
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
        // Variable id 6 is the only one handled; other ids report false. A non-Presenter argument
        // fails the cast with ClassCastException.
        if (6 == variableId) {
            setPresenter((SettingFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SettingFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Flag update is locked against executeBindings so a presenter set mid-pass is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public SettingFragment.Presenter getPresenter() {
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
            // Snapshot and clear the flags atomically; bits set after this point wait for the next
            // pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        SettingFragment.Presenter presenter = mPresenter;
        // read presenter::onViewClicked
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;


        // Either dirty bit triggers the update; with a null presenter this branch is skipped and
        // the listener stays null.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {


            if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the listener itself for a non-null presenter, so the same object
            // serves every presenter bound over time.
            presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any earlier handler from mboundView1.
            this.mboundView1.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view lacking the layout marker tag is refused with RuntimeException before
        // construction.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SettingFragment.Presenter value;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the presenter's onViewClicked.
            this.value.onViewClicked(arg0);
        }

        public OnClickListenerImpl setValue(SettingFragment.Presenter value) {
            this.value = value;
            // Yields null when no presenter is given, so callers can detach the handler with the
            // result directly.
            return value == null ? null : this;
        }
    }
}
