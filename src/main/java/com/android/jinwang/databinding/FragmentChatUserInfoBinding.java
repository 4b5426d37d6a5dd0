/*
 * Binds a chat user's profile layout to a presenter and a user bean: it fills in the nickname,
 * account name, avatar, friend state and follow state, and routes clicks on four buttons to the
 * presenter. Each setter stores its variable, sets a dirty bit (0x1 presenter, 0x2 bean) and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose inputs changed. The constructor resolves views by slot index and calls
 * invalidateAll, so the first pass sets every bound view. The static inflate and bind helpers
 * create instances, and bind rejects any view whose tag does not name this layout.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.ChatUserInfo;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentChatUserInfoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 8–10 are located by view ID because they carry no binding expression. The other bound
    // views are located through their layout tags, which the constructor then clears with
    // setTag(null).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_sex, 8);
    sViewsWithIds.put(R.id.user_vip, 9);
    sViewsWithIds.put(R.id.mine_list, 10);
  }
  // views
  @NonNull
  public final QMUIRoundButton addFriend;
  @NonNull
  public final QMUIRadiusImageView ivUserIcon;
  @NonNull
  public final QMUIGroupListView mineList;
  @NonNull
  public final WWPullRefreshLayout refreshLayout;
  @NonNull
  public final QMUIRoundButton sendMsg;
  @NonNull
  public final QMUIRoundButton tvFollower;
  @NonNull
  public final QMUIRoundButton tvShare;
  @NonNull
  public final TextView tvUserAccount;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final ImageView userSex;
  @NonNull
  public final ImageView userVip;
  // variables
  @Nullable
  private ChatUserInfoFragment.Presenter mPresenter;
  @Nullable
  private ChatUserInfo mBean;

  /**
   * Click adapter created lazily on the first bind that has a non-null presenter. Later binds
   * re-point this one instance instead of allocating another.
   */
  private OnClickListenerImpl mPresenterClickListener;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentChatUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The layout has 11 slots, and every cast below depends on this order: 0 refresh layout, 1
    // avatar, 2 follow button, 3 share, 4 name, 5 account, 6 send message, 7 add friend, 8–10 by
    // ID.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.addFriend = (QMUIRoundButton) bindings[7];
    this.addFriend.setTag(null);
    this.ivUserIcon = (QMUIRadiusImageView) bindings[1];
    this.ivUserIcon.setTag(null);
    this.mineList = (QMUIGroupListView) bindings[10];
    this.refreshLayout = (WWPullRefreshLayout) bindings[0];
    this.refreshLayout.setTag(null);
    this.sendMsg = (QMUIRoundButton) bindings[6];
    this.sendMsg.setTag(null);
    this.tvFollower = (QMUIRoundButton) bindings[2];
    this.tvFollower.setTag(null);
    this.tvShare = (QMUIRoundButton) bindings[3];
    this.tvShare.setTag(null);
    this.tvUserAccount = (TextView) bindings[5];
    this.tvUserAccount.setTag(null);
    this.tvUserName = (TextView) bindings[4];
    this.tvUserName.setTag(null);
    this.userSex = (ImageView) bindings[8];
    this.userVip = (ImageView) bindings[9];
    // Ties this binding to the root view before scheduling the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4 is the extra bit (flag 2) and is covered by both masks 0x5 and 0x6. The next pass
      // therefore reapplies the listeners and every bean-driven view.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 and 2 are the variable IDs for presenter and bean. Any other ID returns false, telling the
    // caller the variable does not belong to this layout.
    if (6 == variableId) {
      setPresenter((ChatUserInfoFragment.Presenter) variable);
    }
    else if (2 == variableId) {
      setBean((ChatUserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable ChatUserInfoFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // requestRebind schedules the pass rather than running it. Several setter calls before the
    // next frame therefore merge their bits into one executeBindings run.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ChatUserInfoFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public void setBean(@Nullable ChatUserInfo Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Nullable
  public ChatUserInfo getBean() {
    return mBean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given 0 observed fields, so there are no field changes to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the same lock means a setter that runs during this pass leaves
    // its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String beanUserNickname = null;
    java.lang.String androidStringNicknameFormatTvUserNameResourcesBeanUserNickname = null;
    android.view.View.OnClickListener presenterClickListener = null;
    java.lang.String beanUserTruename = null;
    java.lang.String androidStringAccountFormartTvUserAccountResourcesBeanUserTruename = null;
    int beanIsFriendsInt0 = 0;
    java.lang.String beanUserPortrait = null;
    int beanIsFollowInt1 = 0;
    boolean beanIsFriendsInt0Int1 = false;
    boolean beanIsFollowInt1BeanIsFollowInt1 = false;
    java.lang.String androidStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollowerResourcesGetStringRStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollower2131558433 = null;
    // presenter
    ChatUserInfoFragment.Presenter presenter = mPresenter;
    // bean
    ChatUserInfo bean = mBean;
    int addFriendAndroidVisibilityGoneBeanIsFriendsInt0Int0 = 0;
    boolean tvFollowerEnabledBeanIsFollowInt1BeanIsFollowInt1 = false;

    // Mask 0x5 covers the presenter bit and the initial bit. With a null presenter the listener
    // stays null, and the set calls below remove the click handlers.
    if ((dirtyFlags & 0x5L) != 0) {
      if (presenter != null) {
        // read presenter::onViewClicked
        presenterClickListener = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With a null bean the defaults hold: a null nickname and account go into the format
      // strings, and is_friends and is_follow both count as 0. For example, 0 == 1 is false, so
      // add-friend stays VISIBLE and the follow button stays enabled.
      if (bean != null) {
        // read bean.user_nickname
        beanUserNickname = bean.getUser_nickname();
        // read bean.user_truename
        beanUserTruename = bean.getUser_truename();
        // read bean.is_friends
        beanIsFriendsInt0 = bean.getIs_friends();
        // read bean.user_portrait
        beanUserPortrait = bean.getUser_portrait();
        // read bean.is_follow
        beanIsFollowInt1 = bean.getIs_follow();
      }
      // read tvUserName.getResources().getString(R.string.nickname_format, bean.user_nickname)
      androidStringNicknameFormatTvUserNameResourcesBeanUserNickname = tvUserName.getResources().getString(R.string.nickname_format, beanUserNickname);
      // read tvUserAccount.getResources().getString(R.string.account_formart, bean.user_truename)
      androidStringAccountFormartTvUserAccountResourcesBeanUserTruename = tvUserAccount.getResources().getString(R.string.account_formart, beanUserTruename);
      // read bean.is_friends == 1
      beanIsFriendsInt0Int1 = (beanIsFriendsInt0) == (1);
      // read bean.is_follow == 1
      beanIsFollowInt1BeanIsFollowInt1 = (beanIsFollowInt1) == (1);
      // The branch bits set here go only into the local dirtyFlags copy. mDirtyFlags was already
      // cleared above.
      if ((dirtyFlags & 0x6L) != 0) {
        if(beanIsFriendsInt0Int1) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if(beanIsFollowInt1BeanIsFollowInt1) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x80L;
        }
      }
      // read (bean.is_friends == 1) ? View.GONE : View.VISIBLE
      addFriendAndroidVisibilityGoneBeanIsFriendsInt0Int0 = ((beanIsFriendsInt0Int1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      // read !(bean.is_follow == 1)
      tvFollowerEnabledBeanIsFollowInt1BeanIsFollowInt1 = !(beanIsFollowInt1BeanIsFollowInt1);
      // read bean.is_follow == 1 ? tvFollower.getResources().getString(R.string.follewed) : tvFollower.getResources().getString(R.string.following)
      androidStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollowerResourcesGetStringRStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollower2131558433 = ((beanIsFollowInt1BeanIsFollowInt1) ? (tvFollower.getResources().getString(R.string.follewed)) : (tvFollower.getResources().getString(R.string.following)));
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1
      this.addFriend.setOnClickListener(presenterClickListener);
      // All four buttons share one listener, so the presenter tells them apart by the View passed
      // to onViewClicked.
      this.sendMsg.setOnClickListener(presenterClickListener);
      this.tvFollower.setOnClickListener(presenterClickListener);
      this.tvShare.setOnClickListener(presenterClickListener);
    }
    // Only the value 1 counts as true. is_friends 1 hides add-friend with GONE. is_follow 1
    // disables the follow button and shows the followed string. Any other value, such as 0 or 2,
    // gives VISIBLE, enabled and the following string.
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1
      this.addFriend.setVisibility(addFriendAndroidVisibilityGoneBeanIsFriendsInt0Int0);
      // The portrait string, which is null when there is no bean, goes to
      // MineBindingAdapter.loadAvatar for loading into the avatar view.
      MineBindingAdapter.loadAvatar(this.ivUserIcon, beanUserPortrait);
      this.tvFollower.setEnabled(tvFollowerEnabledBeanIsFollowInt1BeanIsFollowInt1);
      TextViewBindingAdapter.setText(this.tvFollower, androidStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollowerResourcesGetStringRStringFollewedTvFollowerResourcesBeanIsFollowInt1TvFollowingTvFollower2131558433);
      TextViewBindingAdapter.setText(this.tvUserAccount, androidStringAccountFormartTvUserAccountResourcesBeanUserTruename);
      TextViewBindingAdapter.setText(this.tvUserName, androidStringNicknameFormatTvUserNameResourcesBeanUserNickname);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ChatUserInfoFragment.Presenter value;
    /**
     * Returns null for a null presenter, so the caller installs no listener rather than one whose
     * onClick would dereference null.
     */
    public OnClickListenerImpl setValue(ChatUserInfoFragment.Presenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null here because an instance is only installed when setValue returned this.
      this.value.onViewClicked(arg0);
    }
  }
  @NonNull
  public static FragmentChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and creates the binding in one step, attaching to root
    // when attachToRoot is true.
    return (FragmentChatUserInfoBinding)DataBindingUtil.<FragmentChatUserInfoBinding>inflate(inflater, R.layout.fragment_chat_user_info, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the tag check below still applies.
    return bind(inflater.inflate(R.layout.fragment_chat_user_info, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentChatUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentChatUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry the tag "layout/fragment_chat_user_info_0". A view from any other
    // layout, or one with no tag, throws RuntimeException.
    if (!"layout/fragment_chat_user_info_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentChatUserInfoBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
    flag mapping end*/
}
