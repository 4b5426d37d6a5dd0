/*
 * Binds one GoodsClassify to the adapter_classify layout, passing its image URL to an image view
 * and its name to a text view. All three views are found by tag and kept private, so callers reach
 * them only through the layout. setData and invalidateAll set bits in mDirtyFlags under the lock
 * and request a rebind. executeBindings then takes the bits and writes both views whenever either
 * bit is set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.GoodsClassify;

public class AdapterClassifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view here is looked up by id; the root, image and name are all found through
     * their tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final ImageView classifyImg;
    @NonNull
    private final TextView classifyName;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private GoodsClassify mData;
    /**
     * All bits start set, so the binding reports pending work until its first executeBindings; the
     * constructor narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterClassifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the image and 2 the name, read by index below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.classifyImg = (ImageView) bindings[1];
        this.classifyImg.setTag(null);
        this.classifyName = (TextView) bindings[2];
        this.classifyName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind and replaces any pending 0x1; the 0x3 mask treats both
            // the same.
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
            // Id 3 is the only variable; a non-GoodsClassify value throws ClassCastException, and
            // other ids return false.
            case 3:
                setData((GoodsClassify) variable);
                return variableSet;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable GoodsClassify Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Listeners for property 3 are notified first; the views change only when executeBindings
        // runs.
        super.requestRebind();
    }

    @Nullable
    public GoodsClassify getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setData during the pass leaves a fresh bit
        // and another pass is scheduled.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataClassify_name = null;
        GoodsClassify data = mData;
        String dataClassify_img = null;

        // Example: after setData(null) the flags are 0x1, and 0x1 & 0x3 = 1, but data is null, so
        // both locals stay null and the views below are still written with null.
        if (((dirtyFlags & 0x3L) != 0) && (data != null)) {
            // read data.classify_name
            dataClassify_name = data.getClassify_name();
            // read data.classify_img
            dataClassify_img = data.getClassify_img();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image URL goes through MineBindingAdapter.loadImage; the name is set as plain
            // text.
            MineBindingAdapter.loadImage(this.classifyImg, dataClassify_img);
            TextViewBindingAdapter.setText(this.classifyName, dataClassify_name);
        }
    }

    @NonNull
    public static AdapterClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterClassifyBinding>inflate(inflater, R.layout.adapter_classify, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.adapter_classify, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterClassifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/adapter_classify_0 is accepted; others throw a
        // RuntimeException showing the tag found.
        if (!"layout/adapter_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterClassifyBinding(bindingComponent, view);
    }
}
