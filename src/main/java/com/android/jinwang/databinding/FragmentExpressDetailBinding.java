/*
 * Wraps an inflated fragment_express_detail tree and exposes an image view, two text views and a
 * LinearLayout as public fields. The static inflate and bind factories check the root's tag, the
 * constructor maps five slots, and one flag bit 0x1 records that the first executeBindings pass is
 * due. Nothing is bound by expression, so executeBindings only clears the flags under the instance
 * lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds fragment_express_detail, a parcel's delivery: the goods image, courier and tracking number
 * over the trace rows. No variables.
 */
public class FragmentExpressDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 to 4 of the bindings array; each cast in the constructor depends on
        // its number.
        sViewsWithIds.put(R.id.express_img, 1);
        sViewsWithIds.put(R.id.tv_express, 2);
        sViewsWithIds.put(R.id.express_id, 3);
        sViewsWithIds.put(R.id.express_status_list, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView expressId;
    @NonNull
    public final ImageView expressImg;
    @NonNull
    public final LinearLayout expressStatusList;
    @NonNull
    public final TextView tvExpress;

    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows the word to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentExpressDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are mapped: the ScrollView root at 0 and the four views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Removes the tag that bind matched, so binding this same root again throws.
        this.mboundView0.setTag(null);
        this.expressImg = (ImageView) bindings[1];
        this.tvExpress = (TextView) bindings[2];
        this.expressId = (TextView) bindings[3];
        this.expressStatusList = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to the super constructor, no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock; the value read is not used.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, attaching only when attachToRoot is true.
        return DataBindingUtil.<FragmentExpressDetailBinding>inflate(inflater, R.layout.fragment_express_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; bind checks the tag before constructing.
        return bind(inflater.inflate(R.layout.fragment_express_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentExpressDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpressDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_express_detail that is not yet bound passes; anything
        // else throws with its tag in the message.
        if (!"layout/fragment_express_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
