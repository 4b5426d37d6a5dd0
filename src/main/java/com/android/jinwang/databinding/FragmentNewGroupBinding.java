/*
 * Holds the views of the new-group layout and wires one optional click listener, the presenter,
 * onto the create button. The constructor maps the inflated tree into a seven-slot array, keeps
 * typed references to the button, the radio group with its three buttons and the list, and marks
 * everything dirty. setPresenter stores the listener and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings later takes and clears both bits under the object's lock and, if
 * either was set, hands the listener to the button.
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

/**
 * Views of the new-group screen (fragment_new_group): group type radio buttons, the contacts to
 * choose and the create button, whose click goes to the presenter (a click listener).
 */
public class FragmentNewGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to fixed slots in the array that mapBindings fills. Slot 0 is the root, and slot
        // 1 is the create button, found by its binding tag because it carries a bound listener.
        // Slots 2 to 6 are these id-only views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_group_type, 2);
        sViewsWithIds.put(R.id.rb_inner_group, 3);
        sViewsWithIds.put(R.id.rb_work_group, 4);
        sViewsWithIds.put(R.id.rb_open_group, 5);
        sViewsWithIds.put(R.id.list_item, 6);
    }

    @NonNull
    public final android.widget.TextView btnCreate;
    @NonNull
    public final android.widget.ListView listItem;
    @NonNull
    public final android.widget.RadioButton rbInnerGroup;
    @NonNull
    public final android.widget.RadioButton rbOpenGroup;
    @NonNull
    public final android.widget.RadioButton rbWorkGroup;
    @NonNull
    public final android.widget.RadioGroup rgGroupType;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNewGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root, one bound view and five id views. Adding a view to the
        // layout means growing this number and the id table together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCreate = (android.widget.TextView) bindings[1];
        // Clears the binding tag that located the button, leaving the view's tag free.
        this.btnCreate.setTag(null);
        this.listItem = (android.widget.ListView) bindings[6];
        this.rbInnerGroup = (android.widget.RadioButton) bindings[3];
        this.rbOpenGroup = (android.widget.RadioButton) bindings[5];
        this.rbWorkGroup = (android.widget.RadioButton) bindings[4];
        this.rgGroupType = (android.widget.RadioGroup) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a full rebind, so the button's listener is applied on the first pass even
        // before a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already passes the 0x3 test in
            // executeBindings, so a pending presenter bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each setPresenter
            // or invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is known here; any other id returns false and leaves the binding
        // unchanged. A value of id 6 that is not a click listener throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setPresenter((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable android.view.View.OnClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 marks the presenter dirty; ORing keeps a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 6 changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // lead to one pass.
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked block means a racing setPresenter either lands in
            // this snapshot or leaves a fresh bit for the next pass.
            mDirtyFlags = 0L;
        }
        // The field is read once, so the listener applied is the one present now. A setPresenter
        // during the pass sets a new bit and causes another rebind.
        android.view.View.OnClickListener presenter = mPresenter;

        // Example: after construction and setPresenter(p), flags are 0x2 | 0x1 = 0x3, the mask
        // matches and the button gets p. A later pass with flags 0 does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The presenter is the click listener itself; null clears it.
            this.btnCreate.setOnClickListener(presenter);
        }
    }

    @NonNull
    public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates and binds through DataBindingUtil, which matches this layout id to this class;
        // attachToRoot decides whether the inflated tree is added to root.
        return DataBindingUtil.<FragmentNewGroupBinding>inflate(inflater, R.layout.fragment_new_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent-derived layout params, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_new_group, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails here, including one with no tag, since equals
        // on a null tag is false.
        if (!"layout/fragment_new_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewGroupBinding(bindingComponent, view);
    }
}
