/*
 * Binds the address-list layout to a MyAddressFragment.Presenter. It exposes the create-address
 * button, the pull-to-refresh container and the list, and it sends clicks on the button to the
 * presenter's onViewClicked. A presenter change or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads and clears the bits under the lock and attaches or
 * removes the button's listener. Only the button takes part in binding; the refresh layout and
 * list are looked up by id and left to the caller.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.MyAddressFragment;

public class FragmentMyAddressBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.refresh_layout, 2);
    // Slots 0 and 1 (the root and the create button) are missing here because those views are
    // found through their layout tags; slots 2 and 3 are found by id.
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  // views
  @NonNull
  public final TextView createAddressBtn;

  @NonNull
  public final ListView recyclerView;

  @NonNull
  public final WWPullRefreshLayout refreshLayout;
  // variables
  @Nullable
  private MyAddressFragment.Presenter mPresenter;

  private OnClickListenerImpl mPresenterOnClickListener;
  @NonNull
  private final LinearLayout mRootLayout;
  /**
   * -1 sets all bits, so pending bindings are reported until the first executeBindings clears
   * them.
   */
  private long mDirtyFlags = -1;

  public FragmentMyAddressBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // 4 is the slot count, covering the indices 0 through 3 used below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.createAddressBtn = (TextView) bindings[1];
    // The lookup tag is not needed once the view is held in a field, so it is cleared.
    this.createAddressBtn.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.recyclerView = (ListView) bindings[3];
    this.refreshLayout = (WWPullRefreshLayout) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 stands for all bindings; it falls inside the 0x3 mask, so the button listener is
        // reapplied.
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
    // Only id 6 is accepted; any other id returns false and leaves the binding unchanged.
    boolean variableSet = true;
      // 6: presenter
      if (6 == variableId) {
            setPresenter((MyAddressFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setPresenter(@Nullable MyAddressFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x1 records a presenter change; together with 0x2 it forms the 0x3 mask tested in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public MyAddressFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given zero observed fields, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and resets the flags atomically, so a setter that runs during this pass schedules a
      // pass of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyAddressFragment.Presenter presenter = mPresenter;
    android.view.View.OnClickListener presenterOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null presenter the listener stays null, and the button's click listener is
        // removed below.
        if (presenter != null) {
            // read presenter::onViewClicked
            if (mPresenterOnClickListener == null) {
                mPresenterOnClickListener = new OnClickListenerImpl();
            }
            // Reuses the single listener instance; setValue points it at the current presenter.
            presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.createAddressBtn.setOnClickListener(presenterOnClickListener);
    }
  }
  // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyAddressFragment.Presenter value;
        public OnClickListenerImpl setValue(MyAddressFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands over the clicked view, which here is always the create button.
            this.value.onViewClicked(arg0); 
        }
    }
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMyAddressBinding)DataBindingUtil.<FragmentMyAddressBinding>inflate(inflater, R.layout.fragment_my_address, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflating with a null parent and attachToRoot false keeps the root detached; bind then
    // checks its tag.
    return bind(inflater.inflate(R.layout.fragment_my_address, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentMyAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Example: a root tagged for a different layout fails here with a RuntimeException that shows
    // the actual tag.
    if (!"layout/fragment_my_address_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMyAddressBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): presenter
    flag 1 (0x2L): null
    flag mapping end*/
}
