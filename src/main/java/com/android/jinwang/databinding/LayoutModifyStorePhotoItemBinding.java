/*
 * Wraps the views of layout_modify_store_photo_item (a container, an image, a delete icon and an
 * add button) behind typed public fields, for a layout that binds no data. The inflate overloads
 * end either in DataBindingUtil or in bind, which checks the root tag and then builds the object.
 * The constructor fills the fields from mapBindings, moves the root tag over to this binding and
 * calls invalidateAll. executeBindings then only clears the dirty flags.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;

/**
 * One tile of the shop photo editor: a photo with its delete button, or the add button. The
 * screen inflates it without binding and finds the views by id.
 */
public class LayoutModifyStorePhotoItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression, in the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which array index each typed field reads in the constructor.
        // Changing one means changing the matching cast.
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.item_img, 2);
        sViewsWithIds.put(R.id.del_iv, 3);
        sViewsWithIds.put(R.id.add_photo_btn, 4);
    }

    @NonNull
    public final TextView addPhotoBtn;
    @NonNull
    public final ImageView delIv;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final ImageView itemImg;
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;

    public LayoutModifyStorePhotoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 the views above, so 5 slots are mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The fields are filled out of slot order. Each cast must match the view type in the
        // layout, or a ClassCastException is thrown here.
        this.addPhotoBtn = (TextView) bindings[4];
        this.delIv = (ImageView) bindings[3];
        this.itemContainer = (FrameLayout) bindings[1];
        this.itemImg = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the full-rebind value is 1 rather than the 2 used by the other bindings. Only a
            // non-zero value matters to hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check runs under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only the flag reset has an effect. With no expressions there is nothing to push into
            // the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. DataBindingUtil still
        // returns the binding for the inflated layout.
        return (LayoutModifyStorePhotoItemBinding) DataBindingUtil.<LayoutModifyStorePhotoItemBinding>inflate(inflater, R.layout.layout_modify_store_photo_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, and bind checks the tag before construction.
        return bind(inflater.inflate(R.layout.layout_modify_store_photo_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding bind(@NonNull View view) {
        // Uses the default component, which is null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutModifyStorePhotoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_modify_store_photo_item carries this root tag; any other throws.
        if (!"layout/layout_modify_store_photo_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutModifyStorePhotoItemBinding(bindingComponent, view);
    }
}
