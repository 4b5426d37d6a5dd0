/*
 * Binds the choose-user-to-group layout so that clicks on its create button reach a presenter. The
 * list view is exposed only as a field and gets no bound data. setPresenter stores the presenter,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and installs a reused click adapter that wraps the presenter. The constructor maps
 * three slots and calls invalidateAll, so the first pass runs even if no presenter is ever set.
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
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerListView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.contacts.ChooseUserToGroupFragment;

public class FragmentChooseUserToGroupBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The list at slot 2 has no binding expression and is located by ID. Slots 0 and 1 carry
    // layout tags, which the constructor clears.
    sViewsWithIds.put(R.id.list_item, 2);
  }
  // views
  @NonNull
  public final TextView btnCreate;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  public final NoScrollerListView listItem;
  // variables
  @Nullable
  private ChooseUserToGroupFragment.Presenter mPresenter;

  /**
   * Created on the first bind with a non-null presenter and re-pointed, not reallocated, on later
   * binds.
   */
  private OnClickListenerImpl mPresenterClickListener;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentChooseUserToGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots in this order: 0 root frame, 1 create button, 2 list.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.btnCreate = (TextView) bindings[1];
    this.btnCreate.setTag(null);
    this.listItem = (NoScrollerListView) bindings[2];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 is the extra bit (flag 1) and lies inside mask 0x3, so the next pass sets the button's
      // listener.
      mDirtyFlags = 2L;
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
    // Only variable ID 6 (presenter) belongs to this layout. Any other ID returns false.
    if (6 == variableId) {
      setPresenter((ChooseUserToGroupFragment.Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable ChooseUserToGroupFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The rebind is scheduled, so repeated setPresenter calls before the next frame produce a
    // single pass.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ChooseUserToGroupFragment.Presenter getPresenter() {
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
      // Reading and clearing together under the lock keeps a concurrent setter's bit for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener presenterClickListener = null;
    // presenter
    ChooseUserToGroupFragment.Presenter presenter = mPresenter;

    // Mask 0x3 covers the presenter bit and the initial bit. A null presenter leaves the listener
    // null, and setOnClickListener(null) then removes the button's handler.
    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // read presenter::onViewClicked
        presenterClickListener = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1
      this.btnCreate.setOnClickListener(presenterClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ChooseUserToGroupFragment.Presenter value;
    public OnClickListenerImpl setValue(ChooseUserToGroupFragment.Presenter value) {
      this.value = value;
      // A null presenter yields null, so no listener that would fail on click gets installed.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null because this instance is only installed after setValue returned this.
      this.value.onViewClicked(arg0);
    }
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates and binds in one call, attaching to root only when attachToRoot is
    // true.
    return (FragmentChooseUserToGroupBinding)DataBindingUtil.<FragmentChooseUserToGroupBinding>inflate(inflater, R.layout.fragment_choose_user_to_group, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then routes through bind so the tag check applies.
    return bind(inflater.inflate(R.layout.fragment_choose_user_to_group, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChooseUserToGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view not tagged "layout/fragment_choose_user_to_group_0", including an untagged one,
    // throws RuntimeException.
    if (!"layout/fragment_choose_user_to_group_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentChooseUserToGroupBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
}
