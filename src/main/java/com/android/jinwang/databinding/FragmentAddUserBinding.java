/*
 * Binds the add-user layout to an AddUserFragment.Presenter so that clicks on the add-contact row
 * reach the presenter's onViewClicked. The constructor maps two slots found by binding tag, clears
 * their tags and calls invalidateAll. setPresenter stores the presenter, raises dirty bit 1 and
 * requests a rebind. executeBindings reads and clears the flags under the lock. When bit 1 or 2
 * was set, it installs the cached OnClickListenerImpl for a non-null presenter, or null otherwise.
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
import com.android.jinwang.ui.fragment.contacts.AddUserFragment;

public class FragmentAddUserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because both mapped views are reached by binding tag, so no id-to-slot table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout addContactClick;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a presenter change and bit 2 a full invalidation; -1 keeps the binding pending
     * until the constructor's invalidateAll sets exactly 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private AddUserFragment.Presenter mPresenter;
    /**
     * Created on the first rebind that has a presenter and reused afterwards, with only its
     * presenter replaced on each rebind.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentAddUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root layout and slot 1 the add-contact row.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addContactClick = (LinearLayout)bindings[1];
        this.addContactClick.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 6 is the presenter; a value of another type throws ClassCastException, and any other id
     * returns false with no change.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.setPresenter((AddUserFragment.Presenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * OR-ing bit 1 keeps a pending invalidation, so the flags go from 2 to 3 if this runs before
     * the first rebind; property callbacks then hear about id 6 and a rebind is requested.
     */
    public void setPresenter(@Nullable AddUserFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AddUserFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock keeps a bit set by setPresenter or invalidateAll from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AddUserFragment.Presenter presenter = this.mPresenter;
        OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // A listener is prepared only when bit 1 or 2 is set and a presenter exists; otherwise the
        // local stays null.
        if ((dirtyFlags & 3L) != 0L && presenter != null) {
            if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                presenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mPresenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener;
            } else {
                presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
            }

            presenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }

        // Example: flags 3 with a presenter installs the listener on the row; flags 1 after
        // setPresenter(null) installs null, so the row stops handling clicks; flags 0 leaves it
        // unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            this.addContactClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddUserBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_user, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the expected layout tag, null included, with a
        // RuntimeException naming that tag.
        if (!"layout/fragment_add_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAddUserBinding(bindingComponent, view);
        }
    }

    /**
     * Adapts a presenter to View.OnClickListener by passing the clicked view to onViewClicked;
     * setValue returns null rather than this instance when the presenter is null.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddUserFragment.Presenter value;

        public OnClickListenerImpl setValue(AddUserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
}
