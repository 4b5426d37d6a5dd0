/*
 * Binds the personal-info layout to a MyInfoFragment.Presenter and an avatar string. Clicks on the
 * avatar image and on the select-picture row both go to the presenter's onViewClicked. The avatar
 * value is passed with the image view to MineBindingAdapter.loadAvatar. Each setter sets its own
 * bit in mDirtyFlags (presenter 0x1, avatar 0x2) and requests a rebind, and invalidateAll sets
 * 0x4. executeBindings takes and clears the bits, then tests separate masks, so a change to one
 * variable reruns only the work that depends on it.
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

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.MyInfoFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class FragmentMyInfoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the group list is found by id; the root, the select-picture row and the avatar image
    // are located through their layout tags as slots 0 to 2.
    sViewsWithIds.put(R.id.group_list, 3);
  }

  // views
  @NonNull
  public final QMUIGroupListView groupList;

  @NonNull
  public final QMUIRadiusImageView ivUserIcon;

  @NonNull
  public final LinearLayout selectPic;
  // variables
  @Nullable
  private MyInfoFragment.Presenter mPresenter;

  private OnClickListenerImpl mPresenterOnClickListener;
  @Nullable
  private String mAvatar;
  @NonNull
  private final LinearLayout mRootLayout;
  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1;

  public FragmentMyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.groupList = (QMUIGroupListView) bindings[3];
    this.ivUserIcon = (QMUIRadiusImageView) bindings[2];
    this.ivUserIcon.setTag(null);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.selectPic = (LinearLayout) bindings[1];
    this.selectPic.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of both masks, 0x5 and 0x6, so invalidateAll redoes both the avatar load and
        // the listeners.
        mDirtyFlags = 0x4L;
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
      // 6: presenter, 1: avatar
      if (6 == variableId) {
            setPresenter((MyInfoFragment.Presenter) variable);
        }
        else if (1 == variableId) {
            // A non-String value for id 1 fails this cast with ClassCastException; null is
            // accepted and passed on to loadAvatar in the next pass.
            setAvatar((String) variable);
        }
        else {
            // Any id other than 6 or 1 is reported as not belonging to this layout.
            variableSet = false;
        }
    return variableSet;
  }

  public void setPresenter(@Nullable MyInfoFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x1 only drives the listener work; it is not part of the 0x6 avatar mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public MyInfoFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public void setAvatar(@Nullable String Avatar) {
    this.mAvatar = Avatar;
    synchronized(this) {
      // Bit 0x2 only triggers the avatar load; it is not part of the 0x5 listener mask.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, because the super constructor was given 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the setters' lock, so a change that arrives during the
    // pass is kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyInfoFragment.Presenter presenter = mPresenter;
    String avatar = mAvatar;
    android.view.View.OnClickListener presenterOnClickListener = null;

    // Mask 0x5 covers a presenter change or all bindings. Example: with flags 0x2, 0x2 & 0x5 is 0,
    // so listener work is skipped, while 0x2 & 0x6 is 0x2, so only the avatar reloads.
    if ((dirtyFlags & 0x5L) != 0) {

        if (presenter != null) {
            // read presenter::onViewClicked
            if (mPresenterOnClickListener == null) {
                mPresenterOnClickListener = new OnClickListenerImpl();
            }
            presenterOnClickListener = mPresenterOnClickListener.setValue(presenter);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Runs when the avatar changed or all bindings were invalidated; the current avatar is
        // passed through even when it is null.
        MineBindingAdapter.loadAvatar(this.ivUserIcon, avatar);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.ivUserIcon.setOnClickListener(presenterOnClickListener);
        // Both views share one listener, so onViewClicked must tell them apart by its View
        // argument; a null presenter leaves null here and removes both listeners.
        this.selectPic.setOnClickListener(presenterOnClickListener);
    }
  }
  // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyInfoFragment.Presenter value;
        public OnClickListenerImpl setValue(MyInfoFragment.Presenter value) {
            this.value = value;
            // Null for a null presenter, so setOnClickListener gets null instead of a listener
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0); 
        }
    }
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMyInfoBinding)DataBindingUtil.<FragmentMyInfoBinding>inflate(inflater, R.layout.fragment_my_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then bind checks the root's tag.
    return bind(inflater.inflate(R.layout.fragment_my_info, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws if the root is not tagged for this layout, for example a view inflated from another
    // layout.
    if (!"layout/fragment_my_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMyInfoBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): presenter
    flag 1 (0x2L): avatar
    flag 2 (0x4L): null
    flag mapping end*/
}
