/*
 * Binds one BojianData to layout_bojian_header: the portrait string goes to the avatar image
 * through MineBindingAdapter.loadAvatar, and the nickname and time go to two TextViews. setData or
 * setVariable with id 3 stores the data, sets dirty bit 0x1 and schedules a rebind. invalidateAll
 * sets bit 0x2. executeBindings swaps the flags out under the lock and rewrites all three views
 * when either bit is set. The VIP and arrow images are only mapped by id.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds layout_bojian_header, the author row of a post (included by the post rows and detail
 * headers): avatar, nickname and time come from the data; the VIP badge and the menu arrow are set by
 * the screens.
 */
public class LayoutBojianHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 belong to the bound avatar, name and time, so the id-only images take slots
        // 4 and 5, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.vip_status, 4);
        sViewsWithIds.put(R.id.arrow_down, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final QMUIRadiusImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView vipStatus;
    @NonNull
    public final ImageView arrowDown;
    /**
     * Read by executeBindings; null is allowed and sends null to all three views.
     */
    @Nullable
    private BojianData mData;
    /**
     * Bit 1 marks the variable, bit 2 a full rebind; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutBojianHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, three bound views and the two id-only images.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar = (QMUIRadiusImageView) bindings[1];
        // Each bound view's tag is cleared once mapping has found it, as is done for the root.
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.time = (TextView) bindings[3];
        this.time.setTag(null);
        this.vipStatus = (ImageView) bindings[4];
        // The two id-only images are only captured here; no pass in this class writes to them.
        this.arrowDown = (ImageView) bindings[5];
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the first pass writes all three views even with
        // no data set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit; the 0x3 mask still makes the
            // pass write the data.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the id setData passes to notifyPropertyChanged; any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            setData((BojianData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable BojianData Data) {
        this.mData = Data;
        synchronized (this) {
            // OR-ing in 0x1 keeps a pending 0x2, so both requests merge into a single pass.
            mDirtyFlags |= 1L;
        }
        // Listeners are told about id 3 before the rebind is requested; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BojianData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so a setData made during the pass sets 0x1
        // again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BojianData data = mData;
        String avatarValue = null;
        String nameValue = null;
        String timeValue = null;
        // Example: after setData the flags are 0x1 and 0x1 & 0x3 = 1, so the views update; after
        // invalidateAll 0x2 & 0x3 = 2, also updating; only 0 skips.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data all three values stay null, and the views are set from null rather
            // than keeping old content.
            if (data != null) {
                avatarValue = data.getUser_portrait();
                nameValue = data.getUser_nickname();
                timeValue = data.getTime();
            }

            // The portrait string, possibly null, goes to MineBindingAdapter.loadAvatar together
            // with the avatar view.
            MineBindingAdapter.loadAvatar(this.avatar, avatarValue);
            TextViewBindingAdapter.setText(this.name, nameValue);
            // All three views are written in the same pass whenever a dirty bit is set.
            TextViewBindingAdapter.setText(this.time, timeValue);
        }
    }

    @NonNull
    public static LayoutBojianHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches when attachToRoot is true and returns this
        // binding.
        return DataBindingUtil.<LayoutBojianHeaderBinding>inflate(inflater, R.layout.layout_bojian_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBojianHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then passed to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.layout_bojian_header, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBojianHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with a
        // null tag, throws.
        if (!"layout/layout_bojian_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first pass.
        return new LayoutBojianHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
