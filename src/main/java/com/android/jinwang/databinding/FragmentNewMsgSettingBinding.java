/*
 * Keeps typed references to the message-setting layout: three clickable rows and the three switch
 * widgets inside them. Clicks on the rows go to one presenter. setPresenter stores the presenter
 * and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock, wraps the presenter in a reusable OnClickListenerImpl, and installs that same
 * listener on all three rows. The presenter's onViewClicked therefore receives the clicked row as
 * its argument. The switches get no listener here and are not bound to any value.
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
import com.android.jinwang.ui.fragment.user.NewMsgSettingFragment;

/**
 * Binding for fragment_new_msg_setting. Each switch row's click goes to the presenter's
 * onViewClicked; the switches are fields.
 */
public class FragmentNewMsgSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id take the slots after the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_notify, 4);
        sViewsWithIds.put(R.id.switch_sound, 5);
        sViewsWithIds.put(R.id.switch_vibrate, 6);
    }

    /**
     * Slots 1 to 3 are the rows, found by their binding tags because they carry the bound click
     * listener. Slots 4 to 6 are the switches, found by id.
     */
    @NonNull
    public final android.widget.RelativeLayout rlSwitchNotify;
    @NonNull
    public final android.widget.RelativeLayout rlSwitchSound;
    @NonNull
    public final android.widget.RelativeLayout rlSwitchVibrate;
    @NonNull
    public final com.hyphenate.easeui.widget.EaseSwitchButton switchNotify;
    @NonNull
    public final com.hyphenate.easeui.widget.EaseSwitchButton switchSound;
    @NonNull
    public final com.hyphenate.easeui.widget.EaseSwitchButton switchVibrate;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; bit 0x1
     * stands for the presenter.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NewMsgSettingFragment.Presenter mPresenter;
    /**
     * Created on first need and reused on every later pass, so a new presenter is rebound without
     * a new listener object.
     */
    private OnClickListenerImpl mPresenterOnClickListener;

    public FragmentNewMsgSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root, three rows and three switches.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rlSwitchNotify = (android.widget.RelativeLayout) bindings[1];
        // Each row's binding tag is cleared once the row has been found.
        this.rlSwitchNotify.setTag(null);
        this.rlSwitchSound = (android.widget.RelativeLayout) bindings[2];
        this.rlSwitchSound.setTag(null);
        this.rlSwitchVibrate = (android.widget.RelativeLayout) bindings[3];
        this.rlSwitchVibrate.setTag(null);
        this.switchNotify = (com.hyphenate.easeui.widget.EaseSwitchButton) bindings[4];
        this.switchSound = (com.hyphenate.easeui.widget.EaseSwitchButton) bindings[5];
        this.switchVibrate = (com.hyphenate.easeui.widget.EaseSwitchButton) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 satisfies the 0x3 mask in executeBindings by itself, so one full pass rebinds
            // the rows.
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
            setPresenter((NewMsgSettingFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable NewMsgSettingFragment.Presenter Presenter) {
        // The field is written before the dirty bit, so the scheduled pass reads this presenter.
        this.mPresenter = Presenter;
        synchronized (this) {
            // ORed in so a pending full-rebind bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public NewMsgSettingFragment.Presenter getPresenter() {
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
            // Snapshot and clear happen under one lock, so a concurrent setPresenter either lands
            // in this pass or leaves a bit for the next.
            mDirtyFlags = 0;
        }
        // Stays null when the presenter is null; passing null to the rows below removes their
        // click listeners.
        OnClickListenerImpl presenterOnClickListener = null;
        NewMsgSettingFragment.Presenter presenter = mPresenter;

        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::onViewClicked
                if (mPresenterOnClickListener == null) {
                    mPresenterOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null presenter, setValue returns the wrapper itself. The wrapper is
                // shared, so the new presenter replaces the old one for every row at once.
                presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
            }
        }
        // Same 0x3 test as above: the rows are touched only when the presenter bit or the
        // full-rebind bit was set. Example: setPresenter(null) gives flags 0x1, a null listener,
        // and all three rows lose their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rlSwitchNotify.setOnClickListener(presenterOnClickListener);
            this.rlSwitchSound.setOnClickListener(presenterOnClickListener);
            this.rlSwitchVibrate.setOnClickListener(presenterOnClickListener);
        }
    }

    @NonNull
    public static FragmentNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this class for it, adding the tree to
        // root only when attachToRoot is true.
        return DataBindingUtil.<FragmentNewMsgSettingBinding>inflate(inflater, R.layout.fragment_new_msg_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewMsgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.fragment_new_msg_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewMsgSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewMsgSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one with no tag, is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_new_msg_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewMsgSettingBinding(bindingComponent, view);
    }

    /**
     * Adapts a presenter to View.OnClickListener by forwarding each click, with its view, to
     * onViewClicked. The binding keeps one instance and swaps its target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private NewMsgSettingFragment.Presenter value;

        public OnClickListenerImpl setValue(NewMsgSettingFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets callers pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked row, so the presenter can tell the three rows apart by the view
            // it receives.
            this.value.onViewClicked(arg0);
        }
    }
}
