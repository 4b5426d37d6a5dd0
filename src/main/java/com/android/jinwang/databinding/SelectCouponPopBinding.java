/*
 * Wraps a view inflated from select_coupon_pop: a LinearLayout root that holds a ListView and a
 * Button, both exposed and both found by id. Nothing is bound through expressions. The dirty flags
 * only track the first pass, and callers fill the list and handle the button themselves. Each
 * inflate overload reaches the constructor, either through DataBindingUtil or through bind, and
 * bind first checks the root tag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.android.jinwang.R;

/**
 * Binds select_coupon_pop, the pop-up that picks a shop's coupon: the list of coupons and the
 * confirm button. No variables.
 */
public class SelectCouponPopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // list_view goes into slot 1 and btn_ok into slot 2. The constructor's casts depend on
        // this numbering.
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.btn_ok, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final ListView listView;

    /**
     * This stays pending at -1 until invalidateAll sets it to 1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SelectCouponPopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root followed by the two id-found views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag. listView and btnOk are found by id, so their tags are
        // left alone.
        this.mboundView0.setTag(null);
        this.listView = (ListView) bindings[1];
        // The casts must agree with the view types in the layout. A mismatch fails here with a
        // ClassCastException.
        this.btnOk = (Button) bindings[2];
        setRootTag(root);
        // The constructor ends with a full invalidate, so the first executeBindings pass clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag this binding keeps. It marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, whether the -1 start value or the 1 from invalidateAll, means a
            // pass is still owed.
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
        // No observable fields are tracked here, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock. There are no views to update afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SelectCouponPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload passes the default component to the full inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates select_coupon_pop into root, attaching it or not as asked, and
        // returns this binding type.
        return DataBindingUtil.<SelectCouponPopBinding>inflate(inflater, R.layout.select_coupon_pop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.select_coupon_pop, null, false), bindingComponent);
    }
    @NonNull
    public static SelectCouponPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectCouponPopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from select_coupon_pop carries this tag. Any other view throws, and
        // the message includes the tag that was found.
        if (!"layout/select_coupon_pop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectCouponPopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
