/*
 * Binds the login layout to an optional presenter whose onViewClicked receives clicks from the
 * login and register buttons and three text links, while the phone and password fields are handed
 * out by id for the screen to read. The constructor maps eight slots, clears the tags of the six
 * tagged views, then invalidateAll sets the full-refresh bit and asks for a rebind. setPresenter
 * sets bit 0x1 and asks again. executeBindings takes and clears the flags under the lock and, when
 * bit 0x1 or 0x2 is set, gives all five clickable views one shared listener, or null when there is
 * no presenter.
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

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.LoginFragment;

/**
 * Binding for fragment_login. The presenter's onViewClicked handles login, register, forgotten
 * password, code login and later; the inputs are fields.
 */
public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take the slots after the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 follow the root (0) and the five clickable views (1-5).
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_password, 7);
    }

    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLogin;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnRegister;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.TextView forgetPassword;
    @NonNull
    public final android.widget.TextView loginUserVerify;
    @NonNull
    public final android.widget.TextView registerLater;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2; after that
     * 0x1 marks a new presenter and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LoginFragment.Presenter mPresenter;
    /**
     * Made on first need and reused; each new presenter is written into this same instance.
     */
    private OnClickListenerImpl mPresenterOnClickListener;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the five tagged clickable views and the two id-mapped fields;
        // each cast below depends on this numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLogin = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1];
        // Clears the binding tag mapBindings used to find the button.
        this.btnLogin.setTag(null);
        this.btnRegister = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.btnRegister.setTag(null);
        this.etPassword = (android.widget.EditText) bindings[7];
        this.etPhone = (android.widget.EditText) bindings[6];
        this.forgetPassword = (android.widget.TextView) bindings[3];
        this.forgetPassword.setTag(null);
        this.loginUserVerify = (android.widget.TextView) bindings[4];
        this.loginUserVerify.setTag(null);
        this.registerLater = (android.widget.TextView) bindings[5];
        this.registerLater.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // Last, since the rebind it schedules sets listeners on the five views assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending presenter bit; 0x2 is still inside the 0x3 mask, so the
            // listener is reset either way.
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
        // 6 is the id of the "presenter" variable in BR.
        if (6 == variableId) {
            setPresenter((LoginFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable LoginFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Set under the same lock as the read-and-clear in executeBindings, so a presenter set
            // during a pass stays dirty for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's presenter property; the listeners change only when
        // the scheduled rebind runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public LoginFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no observed change reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps flags set after this point for the next pass.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterOnClickListener = null;
        LoginFragment.Presenter presenter = mPresenter;

        // Example: setPresenter alone leaves 0x1 and 0x1 & 0x3 = 0x1, so the listener is rebuilt;
        // a pass with no flags set changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnClickListener == null) {
                    mPresenterOnClickListener = new OnClickListenerImpl();
                }
                // With a non-null presenter this returns the same listener instance; with null the
                // branch is skipped and the local stays null.
                presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one listener, so the presenter tells them apart by the view
            // passed to onViewClicked.
            this.btnLogin.setOnClickListener(presenterOnClickListener);
            this.btnRegister.setOnClickListener(presenterOnClickListener);
            this.forgetPassword.setOnClickListener(presenterOnClickListener);
            this.loginUserVerify.setOnClickListener(presenterOnClickListener);
            this.registerLater.setOnClickListener(presenterOnClickListener);
        }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class by layout id and inflates into root.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_login carries this tag; any other view throws before a cast
        // can fail.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginFragment.Presenter value;

        public OnClickListenerImpl setValue(LoginFragment.Presenter value) {
            this.value = value;
            // A null result means the five views are given no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the presenter from the last setValue call.
            this.value.onViewClicked(arg0);
        }
    }
}
