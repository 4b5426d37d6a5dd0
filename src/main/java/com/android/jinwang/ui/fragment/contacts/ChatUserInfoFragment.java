/*
 * Shows another user's profile, looked up by the integer id passed to newInstance. initUI reads
 * that id, binds the Presenter and builds two list sections whose status and relation items start
 * with empty text, because no profile has loaded yet. initData fetches the profile into the
 * binding's bean and then rewrites those items from it, and pull-to-refresh runs the same fetch
 * again. The list clicks and the Presenter's actions read the bean at click time, so most of them
 * do nothing until a fetch has succeeded.
 */
package com.android.jinwang.ui.fragment.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.util.QmuiHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.ChatUserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.chat.ui.ChatActivity;
import com.android.jinwang.databinding.FragmentChatUserInfoBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.ui.fragment.discovery.bojian.MineBojianContainerFragment;
import com.android.jinwang.chat.ui.ChatFragment;
import com.android.umshare.share.ShareUtil;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述： 用户信息
 */
public class ChatUserInfoFragment extends BaseRefreshFragment<FragmentChatUserInfoBinding> {

    /**
     * Created in initUI and handed to the binding in the same statement, so the layout's click
     * bindings reach onViewClicked through it.
     */
    private Presenter mPresenter;

    /**
     * 用户ID
     */
    private int user_id;

    /**
     * Holds the online status and, after loading, the distance. Its click dials the user's phone
     * only when the loaded profile's personal-page dialing flag equals 1.
     */
    private QMUICommonListItemView mUserStatusItem;
    /**
     * Relation row. Its text is rebuilt from the profile's tags after each successful load, and
     * its click handler does nothing.
     */
    private QMUICommonListItemView mUserRelation;

    /**
     * Stores the id under the "user_id" key, which initUI reads back, so both places must use the
     * same key.
     */
    public static ChatUserInfoFragment newInstance(int user_id) {
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        ChatUserInfoFragment fragment = new ChatUserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_user_info;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Relies on the arguments Bundle that newInstance sets. A fragment created without it
        // would get null from getArguments here.
        user_id = getArguments().getInt("user_id");

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.user_info));

        mEmptyView.setBackgroundColor(QMUIResHelper.getAttrColor(_mActivity, R.attr.app_content_bg_color));
        // Loading stays visible until the profile request reports back, since both onApiSuccess
        // and onComplete call showContent.
        showLoading();

        // The bean is still null here, so getUserStatus returns "" and the row starts without a
        // status.
        mUserStatusItem = mDataBinding.mineList.createItemView(_mActivity.getResources().getDrawable(R.mipmap.icon_user_online),
                getUserStatus(), "",
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_NONE);

        // getUserRelation also returns "" at this point, since no tags exist before the first
        // load.
        mUserRelation = mDataBinding.mineList.createItemView(getUserRelation());

        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mUserStatusItem, v -> {
                    // Checks for null first because the row can be tapped before the profile
                    // arrives.
                    if (mDataBinding.getBean() != null && mDataBinding.getBean().getDialing_through_personal_information_pages() == 1)
                        BaseUtils.showCallDialog(_mActivity, mDataBinding.getBean().getUser_phone());
                })
                .addItemView(mUserRelation, v -> {
                })

                .addTo(mDataBinding.mineList);

        QMUIGroupListView.Section section =
                QMUIGroupListView.newSection(_mActivity)
                        .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.drawable.ic_user_card, getString(R.string.check_card)), v -> start(UserCardFragment.newInstance(user_id)))
                        .addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList, R.drawable.ic_shop_mgr, getString(R.string.check_shop)), v -> {

                        });

        section.addItemView(QmuiHelper.createLeftDrawableItem(_mActivity, mDataBinding.mineList,
                R.mipmap.icon_discover_seller_activity, getString(R.string.check_dogntai)), v -> {
            if (mDataBinding.getBean() != null) {
                // Any value other than 1, including 0, means the user hides their activity, so
                // only a toast is shown.
                if (mDataBinding.getBean().getAllow_others_to_see_my_state() != 1) {
                    // 不允许别人查看动态
                    showToast(R.string.no_permission_check_up);
                } else {
                    // Opens the activity page with the id from the loaded bean rather than the id
                    // from the arguments.
                    start(MineBojianContainerFragment.newInstance(mDataBinding.getBean().getUser_id()));
                }
            }
        }).addTo(mDataBinding.mineList);
    }

    /**
     * Puts a tab after each tag, so ["a", "b"] becomes "a\tb\t". A null bean or a null tag list
     * gives "".
     */
    private String getUserRelation() {
        String tag = "";
        if (mDataBinding.getBean() != null && mDataBinding.getBean().getTag() != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mDataBinding.getBean().getTag().size(); i++) {
                sb.append(mDataBinding.getBean().getTag().get(i));
                sb.append("\t");
            }
            tag = sb.toString();
        }
        return tag;
    }

    private CharSequence getUserStatus() {
        // Three outcomes: "" with no bean, the online string only when status equals "online"
        // exactly (case-sensitive), and the offline string for anything else, including a null
        // status.
        return mDataBinding.getBean() == null ? "" : "online".equals(mDataBinding.getBean().getStatus()) ? getString(R.string.online) : getString(R.string.offline);
    }

    @Override
    protected void initData() {
        // The request body is a one-entry map, {"user_id": user_id}, built from the argument id.
        ApiClient.getContactApi().information(ApiClient.toMap(new Object[][]{{"user_id", user_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<ChatUserInfo>() {
                    @Override
                    protected void onApiSuccess(ChatUserInfo data, String msg) {
                        showContent();
                        mRefreshLayout.finishRefresh();


                        // Must come before the row updates below, because getUserStatus and
                        // getUserRelation read the bean from the binding.
                        mDataBinding.setBean(data);

                        // A sex value of 1 picks the woman icon; every other value, 0 included,
                        // picks the man icon.
                        mDataBinding.userSex.setImageResource(data.getUser_sex() == 1 ? R.drawable.ic_sex_woman : R.drawable.ic_sex_man);

                        // Only the VIP and SVIP ranks set a badge here. Other ranks leave the
                        // userVip image as it already is.
                        if (data.getUser_rank() == UserVipType.VIP.getValue()) {
                            // 显示图标
                            mDataBinding.userVip.setImageResource(R.mipmap.icon_vip_yellow);
                        } else if (data.getUser_rank() == UserVipType.SVIP.getValue()) {
                            mDataBinding.userVip.setImageResource(R.mipmap.icon_svip_yellow);
                        }

                        // For an online user at distance "1.2km" the text is the online string,
                        // two tabs, then "1.2km". A null distance leaves only the trailing tabs.
                        mUserStatusItem.setText(getUserStatus() + "\t\t" + (data.getDistance() == null ? "" : data.getDistance()));
                        mUserRelation.setText(getString(R.string.relation) + "\t\t" + getUserRelation());
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading and stops the refresh indicator again, so both end once
                        // the stream completes.
                        showContent();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        initData();
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Every action needs the loaded profile, so clicks before the first successful load
            // are ignored.
            if (mDataBinding.getBean() != null) {
                if (view.getId() == R.id.tv_follower) {
                    // 关注
                    addFollower();
                } else if (view.getId() == R.id.tv_share) {
                    // 分享
                    ShareUtil.get().showShareBoard(_mActivity, "dfas", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                } else if (view.getId() == R.id.send_msg) {
                    // 如果是聊天页面，则回退，否则启动聊天页面
                    if (_mActivity instanceof ChatActivity) {
                        popTo(ChatFragment.class, false);
                    } else {
                        // The chat is keyed by the user's phone. It opens as a friend conversation
                        // when is_friends is 1 and as a stranger conversation otherwise.
                        EmUtils.startChat(_mActivity, mDataBinding.getBean().getUser_phone(), mDataBinding.getBean().getIs_friends() == 1 ? ConversationType.FRIENDS.getValue() : ConversationType.STRANGER.getValue());
                    }
                } else if (view.getId() == R.id.add_friend) {
                    addFriends();
                }
            }
        }

        private void addFriends() {
            // Uses the bean's user_id. On success it shows the server's message and then adds the
            // user's phone as a contact on the chat side.
            ApiClient.getContactApi().addFriends(ApiClient.toMap(new Object[][]{{"user_id", mDataBinding.getBean().getUser_id()}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ApiObserver<Void>() {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {

                            Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
                            EmUtils.addContact(_mActivity, mDataBinding.getBean().getUser_phone());
                        }
                    });
        }

    }

    private void addFollower() {
        // Follows by the argument id rather than the bean's id. Because of this, addFollower does
        // not read the bean itself, but it is reached only through the bean check in
        // onViewClicked.
        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[][]{{"user_id", user_id}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                    }
                });
    }

}
