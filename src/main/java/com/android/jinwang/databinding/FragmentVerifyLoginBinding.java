/*
 * Holds the views of the verify-login layout and routes clicks on its two buttons to a presenter.
 * The constructor maps the inflated view tree into slots, keeps references to the views, and then
 * requests a first rebind. setPresenter records the presenter, sets a dirty bit and asks for
 * another rebind. executeBindings then reads and clears those bits under the lock and gives both
 * buttons one shared listener that forwards clicks to the presenter. The static inflate and bind
 * methods build an instance, and bind refuses any view whose tag does not name this layout.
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

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.VerifyLoginFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentVerifyLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no bound value get their slot here: et_phone goes to slot 3
        // and et_verify to slot 4, filling out the 5 slots used by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_verify, 4);
    }

    public final QMUIRoundButton btnLogin;
    public final EditText etPhone;
    public final EditText etVerify;
    @NonNull
    private final LinearLayout mboundView0;
    public final QMUIRoundButton sendVerifyClick;
    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means a full rebind is needed; starting at
     * -1 sets every bit until the first pass clears them.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VerifyLoginFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnClickListener;

    public FragmentVerifyLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout, 1 is the send-code button and 2 is the login button;
        // slots 3 and 4 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLogin = (QMUIRoundButton) bindings[2];
        // Only the views that receive bound values have their tag cleared after mapping; the two
        // edit texts are found by id and keep theirs.
        this.btnLogin.setTag(null);
        this.etPhone = (EditText) bindings[3];
        this.etVerify = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendVerifyClick = (QMUIRoundButton) bindings[1];
        this.sendVerifyClick.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first executeBindings run the listener step even if
        // setPresenter is never called, in which case the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing into them; 0x2 alone still falls inside
            // the 0x3 mask used in executeBindings.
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
        // 6 is the generated id of the "presenter" variable
        if (6 == variableId) {
            // A variable that is not a Presenter throws ClassCastException here, while null is
            // accepted and clears the presenter.
            setPresenter((VerifyLoginFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable VerifyLoginFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id that setVariable checks.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public VerifyLoginFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing outside the setters ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setPresenter call made during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterOnClickListener = null;
        com.android.jinwang.ui.fragment.user.VerifyLoginFragment.Presenter presenter = mPresenter;

        // 0x3 matches either a presenter change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (mPresenterOnClickListener == null) {
                        mPresenterOnClickListener = new OnClickListenerImpl();
                    }
                    // The one listener object is reused across passes and only retargeted; with a
                    // null presenter this step is skipped and the listener stays null.
                    presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one listener, so the presenter's onViewClicked has to tell them
            // apart by the view it receives; a null listener removes click handling from both.
            this.btnLogin.setOnClickListener(presenterOnClickListener);
            this.sendVerifyClick.setOnClickListener(presenterOnClickListener);
        }
    }
    @NonNull
    public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVerifyLoginBinding)DataBindingUtil.<FragmentVerifyLoginBinding>inflate(inflater, R.layout.fragment_verify_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_verify_login, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVerifyLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVerifyLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; a view inflated from any other layout fails
        // here.
        if (!"layout/fragment_verify_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerifyLoginBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VerifyLoginFragment.Presenter value;
        public OnClickListenerImpl setValue(VerifyLoginFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings install no listener at all
            // instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
}
