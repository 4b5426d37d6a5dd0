/*
 * Binds the shop-info edit layout to a ModifyShopInfoFragment.Presenter. It exposes nine views
 * found through mapBindings, and it sends clicks on the shop-address and shop-photo rows to the
 * presenter's onViewClicked. Setting the presenter or calling invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, then attaches or removes the two listeners. The static inflate and bind methods create the
 * binding, and bind rejects any root view that lacks this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.ModifyShopInfoFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentModifyShopInfoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_register_phone, 3);
    sViewsWithIds.put(R.id.et_shop_nick, 4);
    sViewsWithIds.put(R.id.et_contact_name, 5);
    sViewsWithIds.put(R.id.et_contact_phone, 6);
    sViewsWithIds.put(R.id.tv_shop_address, 7);
    sViewsWithIds.put(R.id.loading, 8);
    sViewsWithIds.put(R.id.tv_shop_photo, 9);
  }

  // views
  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final EditText etShopNick;

  @NonNull
  public final LinearLayout llShopAddressClick;

  @NonNull
  public final LinearLayout llShopPhotoClick;

  @NonNull
  public final QMUILoadingView loading;

  @NonNull
  public final TextView tvRegisterPhone;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopPhoto;
  // variables
  @Nullable
  private ModifyShopInfoFragment.Presenter mPresenter;

  private OnClickListenerImpl mPresenterOnClickListener;
  @NonNull
  private final LinearLayout mRootLayout;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentModifyShopInfoBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Fills an array of 10 slots, indices 0 to 9; each cast below relies on its index holding that
    // view type.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.etContactName = (EditText) bindings[5];
    this.etContactPhone = (EditText) bindings[6];
    this.etShopNick = (EditText) bindings[4];
    this.llShopAddressClick = (LinearLayout) bindings[1];
    // The tag only served to locate this view during mapBindings, so it is reset to null once the
    // view is held in a field.
    this.llShopAddressClick.setTag(null);
    this.llShopPhotoClick = (LinearLayout) bindings[2];
    this.llShopPhotoClick.setTag(null);
    this.loading = (QMUILoadingView) bindings[8];
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.tvRegisterPhone = (TextView) bindings[3];
    this.tvShopAddress = (TextView) bindings[7];
    this.tvShopPhoto = (TextView) bindings[9];
    setRootTag(root);
    // Schedules a first pass, so listeners are applied even if no presenter is ever set; in that
    // case they are set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x2 lies inside the 0x3 mask tested in executeBindings, so
        // every binding reruns.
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
      // 6: presenter
      if (6 == variableId) {
            setPresenter((ModifyShopInfoFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  /**
   * Stores the presenter before setting bit 0x1, so the scheduled pass reads the new value; a null
   * presenter removes both click listeners on that pass.
   */
  public void setPresenter(@Nullable ModifyShopInfoFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ModifyShopInfoFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given 0 observed fields, so there is never a field change to
    // handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the same lock the setters use, so a change made during this
    // pass sets fresh bits and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ModifyShopInfoFragment.Presenter presenter = mPresenter;
    android.view.View.OnClickListener presenterOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (presenter != null) {
            // read presenter::onViewClicked
            if (mPresenterOnClickListener == null) {
                mPresenterOnClickListener = new OnClickListenerImpl();
            }
            // One OnClickListenerImpl is reused across passes; setValue swaps in the current
            // presenter and returns the same instance.
            presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both rows share one listener, so onViewClicked must tell them apart by the View it
        // receives; a null listener detaches the old one.
        this.llShopAddressClick.setOnClickListener(presenterOnClickListener);
        this.llShopPhotoClick.setOnClickListener(presenterOnClickListener);
    }
  }
  // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ModifyShopInfoFragment.Presenter value;
        public OnClickListenerImpl setValue(ModifyShopInfoFragment.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
  @NonNull
  public static FragmentModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentModifyShopInfoBinding)DataBindingUtil.<FragmentModifyShopInfoBinding>inflate(inflater, R.layout.fragment_modify_shop_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind, so the tag check
    // applies to the new root.
    return bind(inflater.inflate(R.layout.fragment_modify_shop_info, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentModifyShopInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentModifyShopInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Example: a root whose tag is null or belongs to another layout throws a RuntimeException
    // naming that tag, before any view is looked up.
    if (!"layout/fragment_modify_shop_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentModifyShopInfoBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): presenter
    flag 1 (0x2L): null
    flag mapping end*/
}
