/*
 * Binds the adapter_home_shop layout, whose only mapped view is its root LinearLayout, to an
 * optional SimpleShopInfo. The static inflate overloads either inflate the view detached and pass
 * it to bind, or go through DataBindingUtil with the layout id. bind checks the root tag before it
 * builds the binding. The constructor maps the root and calls invalidateAll, which sets the dirty
 * mask that hasPendingBindings reports and executeBindings clears.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.jinwang.bean.SimpleShopInfo;

public class AdapterHomeShopBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no includes and no id-mapped views, mapBindings needs only the tagged root, so the
    // array it returns has one slot.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  // variables
  @Nullable
  private SimpleShopInfo mData;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, the
   * rebind-all bit, so a new binding reports pending work until executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterHomeShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so DataBindingUtil can find it from the
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // The mask is overwritten rather than ORed, because 0x2 already stands for rebinding
        // everything.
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
        // Only variable id 3 is accepted, and the cast throws if the object is not a
        // SimpleShopInfo; any other id returns false, telling the caller the layout has no such
        // variable.
        if (3 == variableId) {
            setData((SimpleShopInfo) variable);
        }
        else {
            variableSet = false;
        }

    return variableSet;
  }

  public void setData(@Nullable SimpleShopInfo Data) {
    // Stores the value only: no dirty bit is set and no rebind is requested.
    this.mData = Data;
  }
    @Nullable
    public SimpleShopInfo getData() {
      return mData;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dataDirtyFlags = 0;
    synchronized(this) {
        // The mask is read and cleared under the lock, so a bit set by another thread during this
        // pass stays for the next pass.
        dataDirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
  }

    @NonNull
        public static AdapterHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
    public static AdapterHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_home_shop, null, false), bindingComponent);
    }


    @NonNull
      public static AdapterHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
      }

    @NonNull
      public static AdapterHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterHomeShopBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_home_shop, root, attachToRoot, bindingComponent);
      }


    @NonNull
        public static AdapterHomeShopBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
        public static AdapterHomeShopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // A view inflated from another layout fails this check, and so does a null tag.
            if (!"layout/adapter_home_shop_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterHomeShopBinding(bindingComponent, view);
        }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
