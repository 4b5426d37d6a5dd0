/*
 * Binds one EaseUser to a row of the adapter_choose_user layout, loading its avatar URL into the
 * image view and its true name into the name text. A factory checks the root's tag and constructs
 * the binding. setData and invalidateAll set dirty bits under the lock and request a rebind, and
 * executeBindings applies them in one pass. The checkbox and signature views are found by id and
 * exposed as fields, but nothing from the user reaches them here.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;

public class AdapterChooseUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 3 and 4 hold the views found by id; slots 0 to 2 are the tagged root, avatar and
        // name.
        viewsWithIds.put(R.id.signature, 3);
        viewsWithIds.put(R.id.cb_choose, 4);
    }

    // views
    @NonNull
    public final EaseImageView avatar;
    @NonNull
    public final CheckBox cbChoose;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView signature;
    // variables
    @Nullable
    private EaseUser mData;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x2, so a new
     * binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public AdapterChooseUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.avatar = (EaseImageView) bindings[1];
        this.avatar.setTag(null);
        this.cbChoose = (CheckBox) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        // signature keeps its tag because only views located by tag are cleared.
        this.signature = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending data bit with 0x2; both bits fall under the same 0x3 mask, so
            // either one rebinds both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable. A value that is not an EaseUser throws
            // ClassCastException, and other ids return false.
            case 3:
                setData((EaseUser) variable);
                return variableSet;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable EaseUser Data) {
        // No equality check: setting the same user again still sets the flag and requests another
        // rebind.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public EaseUser getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String dataAvatar = null;
        String dataUser_truename = null;
        long dirtyFlags = 0;
        // Flags are copied and zeroed atomically, so changes made during the pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EaseUser data = mData;

        // When no user is set, both getters are skipped and the locals stay null. The views below
        // are still written, because only the mask test decides that.
        if (((dirtyFlags & 0x3L) != 0) && (data != null)) {
            // read data.avatar
            dataAvatar = data.getAvatar();
            // read data.user_truename
            dataUser_truename = data.getUser_truename();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives a null URL when no user is set.
            MineBindingAdapter.loadImage(this.avatar, dataAvatar);
            TextViewBindingAdapter.setText(this.name, dataUser_truename);
        }
    }

    @NonNull
    public static AdapterChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterChooseUserBinding>inflate(inflater, R.layout.adapter_choose_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_choose_user, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterChooseUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterChooseUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/adapter_choose_user_0; any other view throws a
        // RuntimeException that names its tag.
        if (!"layout/adapter_choose_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterChooseUserBinding(bindingComponent, view);
    }
}
