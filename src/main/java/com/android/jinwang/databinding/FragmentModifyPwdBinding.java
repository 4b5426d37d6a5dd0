/*
 * Binds the fragment_modify_pwd layout to a presenter so that the confirm button forwards its
 * clicks to the presenter's onViewClicked. setPresenter ORs bit 0x1 into mDirtyFlags and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears these bits under lock
 * and, when either is set, installs or clears the button's listener. The three password fields are
 * only exposed for the caller to read; no expression writes to them. Instances come from the
 * static inflate and bind methods, which verify the root's layout tag.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.ModifyPwdFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentModifyPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 2 to 4 are the password fields, looked up by id; slots 0 and 1, the root and the
        // confirm button, are found by binding tag.
        sViewsWithIds.put(R.id.et_original_pwd, 2);
        sViewsWithIds.put(R.id.et_new_pwd, 3);
        sViewsWithIds.put(R.id.et_confirm_new_pwd, 4);
    }

    // views
    @NonNull
    public final QMUIRoundButton btnConfirm;
    @NonNull
    public final EditText etConfirmNewPwd;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final EditText etOriginalPwd;
    // variables
    @Nullable
    private ModifyPwdFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * All bits set at first so nothing is treated as up to date before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentModifyPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots, indexes 0 to 4, enough for the highest slot (4) registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnConfirm = (QMUIRoundButton) bindings[1];
        this.btnConfirm.setTag(null);
        this.etConfirmNewPwd = (EditText) bindings[4];
        this.etNewPwd = (EditText) bindings[3];
        this.etOriginalPwd = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits inside the 0x3 mask, so the first pass runs the listener step even with
            // no presenter yet.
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
        // Only id 6 is handled; other ids return false, and a non-presenter value fails the cast.
        if (6 == variableId) {
            setPresenter((ModifyPwdFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ModifyPwdFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // The bit is set before requestRebind so the pass it schedules includes the new
            // presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ModifyPwdFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so only setPresenter or invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock so a presenter set during this pass triggers a
            // fresh one rather than being dropped.
            mDirtyFlags = 0;
        }
        com.android.jinwang.ui.fragment.user.ModifyPwdFragment.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // A null presenter keeps the listener null, which makes the button call below remove any
        // earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {


            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One OnClickListenerImpl instance is reused; only its target presenter changes.
                presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnConfirm.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    /**
     * Delivers clicks to the current presenter; returning null from setValue for a null presenter
     * keeps a dead listener from being installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ModifyPwdFragment.Presenter value;

        public OnClickListenerImpl setValue(ModifyPwdFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is installed only when setValue
            // returned it for a non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
    // 获得绑定器(inflate)
    @NonNull
    public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the layout tag.
        return bind(inflater.inflate(R.layout.fragment_modify_pwd, null, false), bindingComponent);
    }

    // 绑定并获得绑定器
    @NonNull
    public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping fragment_modify_pwd to this class.
        return (FragmentModifyPwdBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_modify_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentModifyPwdBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 绑定Holder视图并获得绑定器
    @NonNull
    public static FragmentModifyPwdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different root tag throws instead of binding views from another layout.
        if (!"layout/fragment_modify_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyPwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
