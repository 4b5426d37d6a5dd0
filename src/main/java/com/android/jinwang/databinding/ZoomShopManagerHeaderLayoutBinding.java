/*
 * Connects the shop-manager header's back image and shop-photo area to a presenter's
 * onViewClicked. setPresenter or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits and, when either bit is set, attaches one shared
 * OnClickListenerImpl to both views, or null when there is no presenter. No data variable exists,
 * so nothing else in the header is bound. The zoom image is exposed only as a field for callers to
 * use directly.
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
import android.widget.RelativeLayout;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;

public class ZoomShopManagerHeaderLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the zoom image is found by resource id, into slot 3; it is not tagged here and gets no
   * listener.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_zoom, 3);
  }
  // views
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivZoom;
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  public final RelativeLayout rlModifyShopPhoto;
  // variables
  @Nullable
  private ShopManagerFragment.Presenter mPresenter;
  // listeners
  private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
  // dirty flags: 0x1 presenter, 0x2 invalidate all
  private long mDirtyFlags = -1L;

  /**
   * Maps the four slots 0 to 3 and clears the tags of the two clickable views. The root is not
   * cleared; it is given the marker string that bind() compares against. invalidateAll then
   * schedules a first pass that sets the listeners.
   */
  public ZoomShopManagerHeaderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.ivBack = (ImageView) bindings[1];
    this.ivBack.setTag(null);
    this.ivZoom = (ImageView) bindings[3];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag("layout/zoom_shop_manager_header_layout_0");
    this.rlModifyShopPhoto = (RelativeLayout) bindings[2];
    this.rlModifyShopPhoto.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets 0x2, which the 0x3 mask in executeBindings covers, so the listeners are reattached on the
   * next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setPresenter((ShopManagerFragment.Presenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the presenter, sets bit 0x1, notifies property 6 and requests a rebind. Passing null
   * detaches both click listeners on the next pass.
   */
  public void setPresenter(@Nullable ShopManagerFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ShopManagerFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared together under the lock, so a setPresenter that arrives
    // during this pass triggers a fresh rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment.Presenter presenter = mPresenter;
    android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

    // 0x3 covers both the presenter bit and invalidate-all. With a null presenter the local stays
    // null and both views are cleared below; otherwise the cached instance is reused with its
    // presenter replaced.
    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // read presenter::onViewClicked
        if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
          mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.ivBack.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlModifyShopPhoto.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ZoomShopManagerHeaderLayoutBinding)DataBindingUtil.<ZoomShopManagerHeaderLayoutBinding>inflate(inflater, R.layout.zoom_shop_manager_header_layout, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.zoom_shop_manager_header_layout, null, false), bindingComponent);
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerHeaderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/zoom_shop_manager_header_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ZoomShopManagerHeaderLayoutBinding(bindingComponent, view);
  }
  /**
   * Forwards each click to the stored presenter. setValue returns null for a null presenter, so
   * its result can be used directly as the listener to assign.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment.Presenter value;
    public OnClickListenerImpl setValue(ShopManagerFragment.Presenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      value.onViewClicked(arg0);
    }
  }
}
