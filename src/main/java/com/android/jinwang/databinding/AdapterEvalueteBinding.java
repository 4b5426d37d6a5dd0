/*
 * Binds a comment row layout to a GoodsComment. The comment's content goes into evaDesc, and its
 * user_portrait is passed to MineBindingAdapter.loadAvatar for storeImg. setData stores the
 * comment, sets dirty bit 0x1, notifies property id 3 and requests a rebind. executeBindings then
 * takes and clears the bits under the lock, reads both fields when bit 0x1 or 0x2 is set, and
 * writes them to the two views. username, timeText, gridView and both containers are public fields
 * that this binding itself never writes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsComment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class AdapterEvalueteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and get slots 4 to 7, after the tagged
        // slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.grid_view, 6);
        sViewsWithIds.put(R.id.append_item_container, 7);
    }
    // views
    @NonNull
    public final LinearLayout appendContainer;
    @NonNull
    public final LinearLayout appendItemContainer;
    @NonNull
    public final TextView evaDesc;
    @NonNull
    public final NoScrollerGridView gridView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final QMUIRadiusImageView storeImg;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView username;
    // variables
    @Nullable
    private GoodsComment mData;

    /**
     * -1 has every bit set, so a pending bind is reported even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterEvalueteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, 1 to 3 are tagged views and 4 to 7 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appendContainer = (LinearLayout) bindings[3];
        // Only the tagged views (slots 0 to 3) have their tags cleared here; the views found by id
        // keep their own.
        this.appendContainer.setTag(null);
        this.appendItemContainer = (LinearLayout) bindings[7];
        this.evaDesc = (TextView) bindings[2];
        this.evaDesc.setTag(null);
        this.gridView = (NoScrollerGridView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storeImg = (QMUIRadiusImageView) bindings[1];
        this.storeImg.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.username = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the bits rather than OR-ing them, since 0x2 alone already makes
                // executeBindings recompute everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is routed to setData; for any other id the method returns false.
        if (3 == variableId) {
            setData((GoodsComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GoodsComment Data) {
        this.mData = Data;
        synchronized(this) {
            // OR-ing keeps a pending full-invalidation bit 0x2 in place alongside the data bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3 so listeners on this binding see the new comment, then schedules
        // the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public GoodsComment getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before any view is touched. If setData runs during the writes,
            // it sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        String dataContent = null;
        java.lang.String userUserPortrait = null;
        GoodsComment data = mData;

        // The mask 0x3 covers both data (0x1) and full invalidation (0x2). For example, right
        // after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero, so the fields
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null comment leaves both values null, so null is passed to both the text
                // setter and loadAvatar.
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.user_portrait
                    userUserPortrait = data.getUser_portrait();
                }
        }
        // Same mask as above, so the views are written only in a pass where the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.evaDesc, dataContent);
            MineBindingAdapter.loadAvatar(this.storeImg, userUserPortrait);
        }
    }
    @NonNull
    public static AdapterEvalueteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterEvalueteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterEvalueteBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_evaluete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterEvalueteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterEvalueteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_evaluete, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterEvalueteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterEvalueteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view makes bind throw.
        if (!"layout/adapter_evaluete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterEvalueteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
