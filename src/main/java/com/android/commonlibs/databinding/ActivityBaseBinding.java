/*
 * Data-binding class for activity_base. The constructor resolves views through mapBindings into
 * slots and tags the root so the binding can be found again. inflate and bind create instances,
 * and bind accepts only a root carrying this layout's tag. With no variables or observed fields,
 * the dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.android.commonlibs.databinding;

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
import android.widget.LinearLayout;

import com.android.commonlibs.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binding for the activity_base layout: a top bar over a container for the screen's own layout,
 * with an empty view laid over the container. It declares no variables.
 */
public class ActivityBaseBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers match the indexes read back from bindings in the constructor; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.topbar, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
  }
  // views
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final QMUIEmptyView emptyView;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final QMUITopBar topbar;

  /**
   * Starts with every bit set, so a fresh binding reports pending bindings.
   */
  private long mDirtyFlags = -1L;
  public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // 4 slots: the root at slot 0 and the three id-mapped views.
      final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
      this.container = (FrameLayout) bindings[2];
      this.emptyView = (QMUIEmptyView) bindings[3];
      this.mboundView0 = (LinearLayout) bindings[0];
      // Clears the layout tag from the root view now that the binding has been built.
      this.mboundView0.setTag(null);
      this.topbar = (QMUITopBar) bindings[1];
      // Links this binding to the root, so DataBindingUtil.getBinding(root) returns it.
      setRootTag(root);
      invalidateAll();
  }
  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Marks a rebind as pending; requestRebind schedules executeBindings.
              mDirtyFlags = 0x1L;
      }
      requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Stays true from invalidateAll until executeBindings resets the flags to 0.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables, so no id is matched and nothing is stored.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so changes never trigger a rebind.
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are taken and cleared under the lock; there are no expressions to evaluate.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBaseBinding)DataBindingUtil.<ActivityBaseBinding>inflate(inflater, com.android.jinwang.R.layout.activity_base, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.android.jinwang.R.layout.activity_base, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Data binding gives the root of this layout the tag "layout/activity_base_0"; any other view
    // is rejected.
    if (!"layout/activity_base_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityBaseBinding(bindingComponent, view);
  }
}
