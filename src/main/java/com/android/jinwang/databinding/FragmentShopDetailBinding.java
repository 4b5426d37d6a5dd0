/*
 * Binds the fragment_shop_detail layout by mapping the inflated view tree into typed fields and
 * three nested bindings (header, search, footer), then keeping them in step. The constructor fills
 * an 11-slot array through mapBindings and then calls invalidateAll, which marks this binding
 * dirty, invalidates each child and schedules a rebind. When a child reports a change,
 * onFieldChange sets one bit in mDirtyFlags. executeBindings then clears the bits and runs each
 * child's pending bindings.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class FragmentShopDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 3 (the LinearLayout) holds the footer include at slot 6, slot 1 (the
    // CollapsingToolbarLayout) holds the header at slot 4, and slot 2 (the Toolbar) holds the
    // search bar at slot 5; the 11 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(3, 
    new String[] {"shop_detail_footer"},
    new int[] {6},
    new int[] {R.layout.shop_detail_footer});
    sIncludes.setIncludes(1, 
    new String[] {"shop_detail_header"},
    new int[] {4},
    new int[] {R.layout.shop_detail_header});
    sIncludes.setIncludes(2, 
    new String[] {"search_layout"},
    new int[] {5},
    new int[] {R.layout.search_layout});
    // Views looked up by id rather than by binding tag go to slots 7 to 10, after the include
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 7);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.view_pager, 9);
    sViewsWithIds.put(R.id.empty_view, 10);
  }
  // views
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final QMUIEmptyView emptyView;
  @Nullable
  public final ShopDetailFooterBinding footer;
  @Nullable
  public final ShopDetailHeaderBinding header;
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final CollapsingToolbarLayout mboundView1;
  @NonNull
  private final LinearLayout mboundView3;
  @Nullable
  public final SearchLayoutBinding search;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final Toolbar vipToolbar;

  /**
   * Bits 0x1, 0x2 and 0x4 mark header, footer and search changes, and 0x8 marks a full
   * invalidation; starting at -1 leaves every bit set until the constructor's invalidateAll
   * replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentShopDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of observed children, whose local field ids 0, 1 and 2 are what
    // onFieldChange switches on.
    super(bindingComponent, root, 3);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.appBarLayout = (AppBarLayout) bindings[7];
    this.emptyView = (QMUIEmptyView) bindings[10];
    this.footer = (ShopDetailFooterBinding) bindings[6];
    // Registering each included binding as contained sends its rebind requests through this
    // binding.
    setContainedBinding(this.footer);
    this.header = (ShopDetailHeaderBinding) bindings[4];
    setContainedBinding(this.header);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.search = (SearchLayoutBinding) bindings[5];
    setContainedBinding(this.search);
    this.tabLayout = (TabLayout) bindings[8];
    this.viewPager = (ViewPager) bindings[9];
    this.vipToolbar = (Toolbar) bindings[2];
    this.vipToolbar.setTag(null);
    setRootTag(root);
    // Must come after every field is assigned, because invalidateAll calls into header, search and
    // footer.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning instead of OR-ing drops any pending child bits, since the children are
            // invalidated on their own just below.
            mDirtyFlags = 0x8L;
    }
    header.invalidateAll();
    search.invalidateAll();
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's own flags first and then each child, so a rebind pending only
        // inside a nested layout still counts.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (search.hasPendingBindings()) {
        return true;
    }
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids map to children as in the flag mapping below: 0 header, 1 footer, 2 search;
    // any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ShopDetailHeaderBinding) object, fieldId);
      case 1 :
        return onChangeFooter((ShopDetailFooterBinding) object, fieldId);
      case 2 :
        return onChangeSearch((SearchLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(ShopDetailHeaderBinding Header, int fieldId) {
    // Only field id 0 marks the header dirty; for example, flags of 0x0 become 0x1 and true is
    // returned, so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(ShopDetailFooterBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearch(SearchLayoutBinding Search, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each child runs its own pending bindings, in the order header, search, footer.
    executeBindingsOn(header);
    executeBindingsOn(search);
    executeBindingsOn(footer);
  }
  /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): footer
        flag 2 (0x4L): search
        flag 3 (0x8L): null
    flag mapping end*/
  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentShopDetailBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then bind checks the root tag before building the binding.
    return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_detail, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag on the root marks a view inflated from fragment_shop_detail; any other view,
    // including one with no tag, is rejected.
    if (!"layout/fragment_shop_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentShopDetailBinding(bindingComponent, view);
  }
}
