/*
 * Binds the fragment_shop_home layout to a ShopHomeFragment.Presenter so that clicks on five views
 * reach the presenter's onViewClicked. The constructor maps an 11-slot view array into fields and
 * calls invalidateAll. setPresenter stores the presenter, sets a dirty bit and asks for a rebind.
 * executeBindings then wraps the presenter in a reused OnClickListenerImpl and installs it on the
 * back, filter, side-select, search-bar and type views, or installs null there when no presenter
 * is set.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.home.ShopHomeFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentShopHomeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 6 to 10 hold views found by id, while slots 1 to 5 are the tagged views whose click
    // listeners are bound in executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_text, 6);
    sViewsWithIds.put(R.id.tab_Segment, 7);
    sViewsWithIds.put(R.id.btn_tag_select, 8);
    sViewsWithIds.put(R.id.tag_list, 9);
    sViewsWithIds.put(R.id.vp_content, 10);
  }
  // views
  @NonNull
  public final QMUIAlphaImageButton btnTagSelect;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivFilterClicked;
  @NonNull
  public final ImageView ivSideSelect;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RelativeLayout searchBar;
  @NonNull
  public final TextView searchText;
  @NonNull
  public final QMUITabSegment tabSegment;
  @NonNull
  public final NoScrollerGridView tagList;
  @NonNull
  public final TextView tvTypeClick;
  @NonNull
  public final ViewPager vpContent;
  // variables
  @Nullable
  private ShopHomeFragment.Presenter mPresenter;
  // listeners
  private FragmentShopHomeBinding.OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a new presenter and 0x2 a full invalidation; -1 keeps every bit set until
   * invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentShopHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observed child fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.btnTagSelect = (QMUIAlphaImageButton) bindings[8];
    this.ivBack = (ImageView) bindings[1];
    this.ivBack.setTag(null);
    this.ivFilterClicked = (ImageView) bindings[5];
    this.ivFilterClicked.setTag(null);
    this.ivSideSelect = (ImageView) bindings[2];
    this.ivSideSelect.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchBar = (RelativeLayout) bindings[4];
    this.searchBar.setTag(null);
    this.searchText = (TextView) bindings[6];
    this.tabSegment = (QMUITabSegment) bindings[7];
    this.tagList = (NoScrollerGridView) bindings[9];
    this.tvTypeClick = (TextView) bindings[3];
    this.tvTypeClick.setTag(null);
    this.vpContent = (ViewPager) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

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
      // 6 is the presenter's variable id, the same id that setPresenter passes to
      // notifyPropertyChanged; any other id is reported as not set.
      if (6 == variableId) {
          setPresenter((ShopHomeFragment.Presenter) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setPresenter(@Nullable ShopHomeFragment.Presenter Presenter) {
    // The presenter is stored before bit 0x1 is set so the rebind sees it; a null presenter is
    // allowed and clears the click listeners on the next pass.
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ShopHomeFragment.Presenter getPresenter() {
    return mPresenter;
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
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
    ShopHomeFragment.Presenter presenter = mPresenter;

    // Either bit triggers the rebuild: right after construction, flags 0x2 give 0x2 & 0x3 = 0x2,
    // and after a later setPresenter, 0x1 & 0x3 = 0x1.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null presenter the listener stays null; otherwise the cached impl is created
            // if needed, and setValue returns it with the presenter swapped in.
            if (presenter != null) {
                // read presenter::onViewClicked
                presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new FragmentShopHomeBinding.OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
            }
    }
    // All five views share one listener, so onViewClicked receives the clicked view to tell them
    // apart.
    if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.ivFilterClicked.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.ivSideSelect.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.searchBar.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.tvTypeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ShopHomeFragment.Presenter value;
    /**
     * Returns null for a null presenter, so the caller installs no listener rather than one
     * holding null.
     */
    public OnClickListenerImpl setValue(ShopHomeFragment.Presenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // When installed through executeBindings, value is non-null here, because that path calls
      // setValue only with a non-null presenter.
      this.value.onViewClicked(arg0); 
    }
  }
  /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates against the parent for layout params, and attachToRoot decides whether the view is
    // added to it.
    return DataBindingUtil.<FragmentShopHomeBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_shop_home, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then bind verifies the root tag before building the binding.
    return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_shop_home, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentShopHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentShopHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag isn't the fragment_shop_home marker, such as a view from another
    // layout, with a RuntimeException showing the tag found.
    if (!"layout/fragment_shop_home_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentShopHomeBinding(bindingComponent, view);
  }
}
