/*
 * Connects the views of the car publishing form to a presenter so that the publish button and four
 * tappable rows send their clicks to it. The constructor maps the inflated layout's views into
 * public fields once. setPresenter records the presenter, sets a dirty bit and requests a rebind.
 * executeBindings then wraps the presenter in one shared click listener and attaches it to all
 * five clickable views, or clears them when the presenter is null. The static inflate and bind
 * factories all end up in the constructor, and bind first checks the root tag.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.car.PublishCarFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentPublishCarBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 6–16 of the bindings array; slots 0–5 are views located by their
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.type, 6);
    sViewsWithIds.put(R.id.loading, 7);
    sViewsWithIds.put(R.id.et_title, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(R.id.position_type, 10);
    sViewsWithIds.put(R.id.transaction_type, 11);
    sViewsWithIds.put(R.id.offline_layouot, 12);
    sViewsWithIds.put(R.id.server_money_tip, 13);
    sViewsWithIds.put(R.id.online_layout, 14);
    sViewsWithIds.put(R.id.et_danbao_money, 15);
    sViewsWithIds.put(R.id.online_transaction_money_tip, 16);
  }
  // views
  @NonNull
  public final TextView btnPublish;
  @NonNull
  public final TextView content;
  @NonNull
  public final LinearLayout contentClick;
  @NonNull
  public final EditText etDanbaoMoney;
  @NonNull
  public final EditText etTitle;
  @NonNull
  public final QMUILoadingView loading;
  @NonNull
  public final LinearLayout offlineLayouot;
  @NonNull
  public final LinearLayout onlineLayout;
  @NonNull
  public final TextView onlineTransactionMoneyTip;
  @NonNull
  public final TextView positionType;
  @NonNull
  public final LinearLayout positionTypeClick;
  @NonNull
  public final TextView serverMoneyTip;
  @NonNull
  public final TextView transactionType;
  @NonNull
  public final LinearLayout transactionTypeClick;
  @NonNull
  public final TextView type;
  @NonNull
  public final LinearLayout typeClick;
  // variables
  @Nullable
  private PublishCarFragment.Presenter mPresenter;
  // listeners
  private OnClickListenerImpl mClickListener;

  /**
   * Bit 0x1 means the presenter changed and bit 0x2 means a full rebind. The initial -1 is
   * replaced by 0x2 in the constructor's invalidateAll call.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout boundView0;
  public FragmentPublishCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 17 slots cover indices 0 to 16, the highest being 16 for the online money tip.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.btnPublish = (TextView) bindings[5];
    // Each tag-located view has its tag cleared after mapping; views found by id are left as they
    // are.
    this.btnPublish.setTag(null);
    this.content = (TextView) bindings[9];
    this.contentClick = (LinearLayout) bindings[2];
    this.contentClick.setTag(null);
    this.etDanbaoMoney = (EditText) bindings[15];
    this.etTitle = (EditText) bindings[8];
    this.loading = (QMUILoadingView) bindings[7];
    // The root FrameLayout sits in slot 0 and is kept privately, since it receives no listener.
    this.boundView0 = (FrameLayout) bindings[0];
    this.boundView0.setTag(null);
    this.offlineLayouot = (LinearLayout) bindings[12];
    this.onlineLayout = (LinearLayout) bindings[14];
    this.onlineTransactionMoneyTip = (TextView) bindings[16];
    this.positionType = (TextView) bindings[10];
    this.positionTypeClick = (LinearLayout) bindings[3];
    this.positionTypeClick.setTag(null);
    this.serverMoneyTip = (TextView) bindings[13];
    this.transactionType = (TextView) bindings[11];
    this.transactionTypeClick = (LinearLayout) bindings[4];
    this.transactionTypeClick.setTag(null);
    this.type = (TextView) bindings[6];
    this.typeClick = (LinearLayout) bindings[1];
    this.typeClick.setTag(null);
    setRootTag(root);
    // Forces one binding pass right after construction, so the clickable rows start with a null
    // listener until a presenter arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of ORing, so a pending presenter bit is folded into the full rebind.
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

  /**
   * Variable id 6 is the only one handled. A value of the wrong type throws ClassCastException,
   * and other ids return false without side effects.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setPresenter((PublishCarFragment.Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable PublishCarFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    // The field is written before the flag, so the pass that sees bit 0x1 also sees the new
    // presenter.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public PublishCarFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the binding observes no fields and so field changes never mark it
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swaps the flags to zero under the lock; bits set concurrently by setPresenter survive for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PublishCarFragment.Presenter presenter = mPresenter;
    OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;

    // The mask 0x3 covers both bits. For a presenter set after the first bind, flags are 0x1 and
    // 0x1 & 0x3 = 1, so the listener is rebuilt; an empty pass with flags 0 skips everything.
    if ((dirtyFlags & 0x3L) != 0) {
    // The listener is created lazily on the first non-null presenter and then reused; setValue
    // only swaps its target.
    if (presenter != null) {
        // read presenter::onViewClicked(android.view.View)
        presenterOnViewClickedAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(presenter));
    }
    }
    // Reached with the same condition as above, so a null presenter pushes a null listener to all
    // five views and clears earlier clicks.
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnPublish.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.contentClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.positionTypeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.transactionTypeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.typeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Receives every click from the five views; it is replaced in place on each rebind with a
     * presenter.
     */
    private PublishCarFragment.Presenter value;
    public OnClickListenerImpl setValue(PublishCarFragment.Presenter value) {
      this.value = value;
      // A null result lets the caller treat a missing presenter as no listener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the tapped view so the presenter can tell which of the five views was clicked.
      this.value.onViewClicked(arg0); 
    }
  }
  @NonNull
  public static FragmentPublishCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPublishCarBinding)DataBindingUtil.<FragmentPublishCarBinding>inflate(inflater, R.layout.fragment_publish_car, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentPublishCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and not attached, then routes through bind for the tag check.
    return bind(inflater.inflate(R.layout.fragment_publish_car, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentPublishCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects roots lacking this layout's tag with a RuntimeException naming the tag found, before
    // mapBindings runs.
    if (!"layout/fragment_publish_car_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPublishCarBinding(bindingComponent, view);
  }

}
