/*
 * Connects the shop-manager content layout's views to two bound variables, a presenter and a
 * ShopManagerData. Setting either variable sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags. It rewires the click listeners when the
 * presenter bit or the invalidate-all bit is set, and rewrites ten text views from the data's
 * getters when the data bit or the invalidate-all bit is set. Every clickable view shares one
 * reused OnClickListenerImpl that forwards to the presenter's onViewClicked. The static inflate
 * and bind methods create instances, and the constructor starts with everything dirty so the first
 * pass binds all views.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.ShopManagerData;
import com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment;

public class ZoomShopManagerContentLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the recycler view is located by resource id, into slot 25 of the bindings array. It is
   * also the one mapped view whose tag the constructor does not clear.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_view, 25);
  }
  // views
  @NonNull
  public final LinearLayout addCustomerMenu;
  @NonNull
  public final LinearLayout llBillList;
  @NonNull
  public final LinearLayout llComingMoney;
  @NonNull
  public final LinearLayout llMineWallet;
  @NonNull
  public final LinearLayout llShopYearVip;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final LinearLayout menuManager;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout rlAllOrder;
  @NonNull
  public final RelativeLayout rlAllRefundOrder;
  @NonNull
  public final RelativeLayout rlHasComplete;
  @NonNull
  public final RelativeLayout rlHasDelivery;
  @NonNull
  public final RelativeLayout rlHasReceiving;
  @NonNull
  public final RelativeLayout rlRefunding;
  @NonNull
  public final RelativeLayout rlWaitDeliver;
  @NonNull
  public final RelativeLayout rlWaitPay;
  @NonNull
  public final TextView tvAllOrder;
  @NonNull
  public final TextView tvAllRefundOrder;
  @NonNull
  public final TextView tvComingWalletAmount;
  @NonNull
  public final TextView tvHasComplete;
  @NonNull
  public final TextView tvHasDelivery;
  @NonNull
  public final TextView tvHasReceiving;
  @NonNull
  public final TextView tvRefunding;
  @NonNull
  public final TextView tvWaitDeliver;
  @NonNull
  public final TextView tvWaitPay;
  @NonNull
  public final TextView tvWalletAmount;
  // variables
  @Nullable
  private ShopManagerFragment.Presenter mPresenter;
  /**
   * Source of the ten text values; when it is null, every bound text view is given null text.
   */
  @Nullable
  private ShopManagerData mData;
  // listeners
  private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
  // dirty flags: 0x1 presenter, 0x2 data, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  /**
   * Maps all layout slots in one pass, casts each slot to its view type and clears the tags on the
   * bound views. It ends with invalidateAll, so the first executeBindings sets every listener and
   * text even before any variable has been set.
   */
  public ZoomShopManagerContentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 26 is the slot count, so indices run from 0 to 25 and every index read below must stay in
    // that range.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
    this.addCustomerMenu = (LinearLayout) bindings[23];
    this.addCustomerMenu.setTag(null);
    this.llBillList = (LinearLayout) bindings[6];
    this.llBillList.setTag(null);
    this.llComingMoney = (LinearLayout) bindings[4];
    this.llComingMoney.setTag(null);
    this.llMineWallet = (LinearLayout) bindings[2];
    this.llMineWallet.setTag(null);
    this.llShopYearVip = (LinearLayout) bindings[1];
    this.llShopYearVip.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.menuManager = (LinearLayout) bindings[24];
    this.menuManager.setTag(null);
    this.recyclerView = (RecyclerView) bindings[25];
    this.rlAllOrder = (RelativeLayout) bindings[17];
    this.rlAllOrder.setTag(null);
    this.rlAllRefundOrder = (RelativeLayout) bindings[21];
    this.rlAllRefundOrder.setTag(null);
    this.rlHasComplete = (RelativeLayout) bindings[15];
    this.rlHasComplete.setTag(null);
    this.rlHasDelivery = (RelativeLayout) bindings[11];
    this.rlHasDelivery.setTag(null);
    this.rlHasReceiving = (RelativeLayout) bindings[13];
    this.rlHasReceiving.setTag(null);
    this.rlRefunding = (RelativeLayout) bindings[19];
    this.rlRefunding.setTag(null);
    this.rlWaitDeliver = (RelativeLayout) bindings[9];
    this.rlWaitDeliver.setTag(null);
    this.rlWaitPay = (RelativeLayout) bindings[7];
    this.rlWaitPay.setTag(null);
    this.tvAllOrder = (TextView) bindings[18];
    this.tvAllOrder.setTag(null);
    this.tvAllRefundOrder = (TextView) bindings[22];
    this.tvAllRefundOrder.setTag(null);
    this.tvComingWalletAmount = (TextView) bindings[5];
    this.tvComingWalletAmount.setTag(null);
    this.tvHasComplete = (TextView) bindings[16];
    this.tvHasComplete.setTag(null);
    this.tvHasDelivery = (TextView) bindings[12];
    this.tvHasDelivery.setTag(null);
    this.tvHasReceiving = (TextView) bindings[14];
    this.tvHasReceiving.setTag(null);
    this.tvRefunding = (TextView) bindings[20];
    this.tvRefunding.setTag(null);
    this.tvWaitDeliver = (TextView) bindings[10];
    this.tvWaitDeliver.setTag(null);
    this.tvWaitPay = (TextView) bindings[8];
    this.tvWaitPay.setTag(null);
    this.tvWalletAmount = (TextView) bindings[3];
    this.tvWalletAmount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the flags with 0x4 instead of OR-ing into them. Both masks in executeBindings include
   * this bit, so the next pass rebinds listeners and texts whichever variable changed.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Reports true while any dirty bit remains. There are no included layouts, so no child bindings
   * need checking.
   */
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
    else if (3 == variableId) {
      setData((ShopManagerData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores the presenter, sets dirty bit 0x1 under the lock, notifies observers of property 6 and
   * then schedules a rebind. Only the listener blocks of executeBindings react to this bit; the
   * text views are left as they are.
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

  /**
   * Follows the same sequence as setPresenter, with bit 0x2 and property 3. For example, a
   * data-only change leaves the flags at 0x2. Then 0x2 & 0x5 is 0, so the listeners are skipped,
   * while 0x2 & 0x6 is 2, so all ten texts are rewritten.
   */
  public void setData(@Nullable ShopManagerData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Nullable
  public ShopManagerData getData() {
    return mData;
  }

  /**
   * No observable fields are tracked because the super constructor is given 0, so there is no
   * field change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags in one locked step means a setter that runs during this pass
    // sets fresh bits and requests another rebind, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataInTransit = null;
    com.android.jinwang.ui.fragment.shop.shopmgr.ShopManagerFragment.Presenter presenter = mPresenter;
    java.lang.String dataAlreadyCompletedCount = null;
    android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
    com.android.jinwang.bean.ShopManagerData data = mData;
    java.lang.String dataAlreadyShippedCount = null;
    java.lang.String dataUserMoney = null;
    java.lang.String dataInReturnCount = null;
    java.lang.String dataPendingPaymentCount = null;
    java.lang.String dataPendingDeliveryCount = null;
    java.lang.String dataAllCount = null;
    java.lang.String dataAllReturnCount = null;
    java.lang.String dataAlreadyReceivedCount = null;

    // 0x5 is the presenter bit (0x1) or invalidate-all (0x4). The single listener instance is
    // created once and then reused: setValue swaps its presenter and returns the same object.
    if ((dirtyFlags & 0x5L) != 0) {
      if (presenter != null) {
        // read presenter::onViewClicked
        if (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
          mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        presenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
      }
    }
    // 0x6 is the data bit (0x2) or invalidate-all (0x4). With null data the locals stay null, and
    // the block below then clears every text view.
    if ((dirtyFlags & 0x6L) != 0) {
      if (data != null) {
        // read data.in_transit
        dataInTransit = data.getIn_transit();
        // read data.already_completed_count
        dataAlreadyCompletedCount = data.getAlready_completed_count();
        // read data.already_shipped_count
        dataAlreadyShippedCount = data.getAlready_shipped_count();
        // read data.user_money
        dataUserMoney = data.getUser_money();
        // read data.in_return_count
        dataInReturnCount = data.getIn_return_count();
        // read data.pending_payment_count
        dataPendingPaymentCount = data.getPending_payment_count();
        // read data.pending_delivery_count
        dataPendingDeliveryCount = data.getPending_delivery_count();
        // read data.all_count
        dataAllCount = data.getAll_count();
        // read data.all_return_count
        dataAllReturnCount = data.getAll_return_count();
        // read data.already_received_count
        dataAlreadyReceivedCount = data.getAlready_received_count();
      }
    }
    // All fourteen clickable views receive the same listener, so onViewClicked can only tell which
    // one was tapped from its view argument. When the presenter is null the local is null, and
    // every one of these views loses its click handler.
    if ((dirtyFlags & 0x5L) != 0) {

      this.addCustomerMenu.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.llBillList.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.llComingMoney.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.llMineWallet.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.llShopYearVip.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.menuManager.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlAllOrder.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlAllRefundOrder.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlHasComplete.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlHasDelivery.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlHasReceiving.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlRefunding.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlWaitDeliver.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.rlWaitPay.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
    }
    // Each of the ten values is passed unformatted, as the String its getter returns.
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.tvAllOrder, dataAllCount);
      TextViewBindingAdapter.setText(this.tvAllRefundOrder, dataAllReturnCount);
      TextViewBindingAdapter.setText(this.tvComingWalletAmount, dataInTransit);
      TextViewBindingAdapter.setText(this.tvHasComplete, dataAlreadyCompletedCount);
      TextViewBindingAdapter.setText(this.tvHasDelivery, dataAlreadyShippedCount);
      TextViewBindingAdapter.setText(this.tvHasReceiving, dataAlreadyReceivedCount);
      TextViewBindingAdapter.setText(this.tvRefunding, dataInReturnCount);
      TextViewBindingAdapter.setText(this.tvWaitDeliver, dataPendingDeliveryCount);
      TextViewBindingAdapter.setText(this.tvWaitPay, dataPendingPaymentCount);
      TextViewBindingAdapter.setText(this.tvWalletAmount, dataUserMoney);
    }
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ZoomShopManagerContentLayoutBinding)DataBindingUtil.<ZoomShopManagerContentLayoutBinding>inflate(inflater, R.layout.zoom_shop_manager_content_layout, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.zoom_shop_manager_content_layout, null, false), bindingComponent);
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ZoomShopManagerContentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/zoom_shop_manager_content_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ZoomShopManagerContentLayoutBinding(bindingComponent, view);
  }
  /**
   * Click adapter holding one presenter reference. setValue returns null for a null presenter, and
   * executeBindings only calls it with a non-null one; onClick itself does not check for null.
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
