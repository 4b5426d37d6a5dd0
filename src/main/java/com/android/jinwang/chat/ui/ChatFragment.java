/*
 * Shows one conversation and sends text, contact-card, collected-post and gift messages into it.
 * Every send goes through sendMessage, which tags the message with the chat and conversation types
 * and then calls refresh; refresh reloads all of the conversation's messages into the list the
 * adapter shares. refresh also runs whenever the page becomes visible, so returning from a pushed
 * page redraws the list. Card picks return through onActivityResult, while collected posts arrive
 * as EventBus events.
 */
package com.android.jinwang.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.Gift;
import com.android.jinwang.chat.Constant;
import com.android.jinwang.chat.DemoHelper;
import com.android.jinwang.chat.EmMessageCreator;
import com.android.jinwang.chat.adapter.MessageAdapter;
import com.android.jinwang.ui.fragment.contacts.ChatUserInfoFragment;
import com.android.jinwang.ui.fragment.contacts.GroupDetailFragment;
import com.android.jinwang.ui.fragment.user.PickerCollectFragment;
import com.android.jinwang.ui.fragment.user.RechargeFragment;
import com.android.jinwang.utils.JinwangUIHelper;
import com.android.jinwang.widget.ChatGiftMenu;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天内容：消息列表、文字输入，扩展菜单发名片、收藏和礼物；单聊可看对方资料，群聊可看群资料
 */
public class ChatFragment extends SupportFragment {
    /**
     * Matched in onActivityResult to pick out the contact picker's result.
     */
    private static final int REQUEST_CODE_PICK_CARD = 1;

    private String toChatUsername;
    private int chatType;
    /**
     * Read from the arguments, defaulting to -1 when absent, and copied onto every sent message as
     * an int attribute.
     */
    private int conversationType;

    /**
     * Owned here and handed to MessageAdapter by reference; refresh refills it in place instead of
     * replacing it, so the adapter keeps seeing the current messages.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private EditText mInput;
    private View mExtendMenu;
    private QMUIBottomSheet mGiftMenu;

    public static ChatFragment newInstance(Bundle args) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.em_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precondition: the fragment must be built through newInstance with non-null extras,
        // otherwise getArguments is null here.
        Bundle args = getArguments();
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        conversationType = args.getInt(ChatActivity.EXTRA_CONVERSATION_TYPE, -1);

        // Runs after chatType and toChatUsername are read, because the top bar branches on both.
        initTopbar(view.findViewById(R.id.topbar));

        mListView = view.findViewById(R.id.message_list);
        mAdapter = new MessageAdapter(getContext(), mMessages);
        mListView.setAdapter(mAdapter);
        // Returning false leaves the touch to the list, so it still scrolls while the keyboard and
        // extend menu close.
        mListView.setOnTouchListener((v, event) -> {
            hideSoftInput();
            mExtendMenu.setVisibility(View.GONE);
            return false;
        });

        mInput = view.findViewById(R.id.et_sendmessage);
        mExtendMenu = view.findViewById(R.id.extend_menu);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = mInput.getText().toString();
            // Trimming only decides whether to send: whitespace-only input is ignored, while any
            // other text goes out untrimmed, so "  hi " is sent exactly as typed.
            if (!TextUtils.isEmpty(text.trim())) {
                sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                mInput.getText().clear();
            }
        });
        view.findViewById(R.id.btn_more).setOnClickListener(v -> {
            hideSoftInput();
            mExtendMenu.setVisibility(mExtendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        view.findViewById(R.id.menu_card).setOnClickListener(v -> {
            mExtendMenu.setVisibility(View.GONE);
            // The picked contact comes back through onActivityResult with this request code.
            startActivityForResult(new Intent(getContext(), PickContactNoCheckboxActivity.class), REQUEST_CODE_PICK_CARD);
        });
        view.findViewById(R.id.menu_collect).setOnClickListener(v -> {
            mExtendMenu.setVisibility(View.GONE);
            start(PickerCollectFragment.newInstance());
        });
        view.findViewById(R.id.menu_gift).setOnClickListener(v -> {
            mExtendMenu.setVisibility(View.GONE);
            showGiftMenu();
        });

        // PickerCollectFragment posts the chosen post while this page is hidden under it.
        EventBus.getDefault().register(this);
    }

    private void initTopbar(QMUITopBar topbar) {
        // Back finishes the whole activity rather than popping this fragment.
        topbar.addLeftBackImageButton().setOnClickListener(v -> _mActivity.finish());
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            topbar.setTitle(R.string.group_chat);
            topbar.addRightTextButton(getString(R.string.group_profile), R.id.chat_topbar_right)
                    .setOnClickListener(v -> start(GroupDetailFragment.newInstance(toChatUsername)));
        } else {
            // Single chats take their title from the saved contacts. An unsaved account shows its
            // raw name and gets no profile button, and so does a contact whose user id is 0 or
            // less.
            EaseUser user = DemoHelper.getInstance().getContactList().get(toChatUsername);
            topbar.setTitle(user != null ? user.getNick() : toChatUsername);
            if (user != null && user.getUser_id() > 0) {
                topbar.addRightTextButton(getString(R.string.user_info), R.id.chat_topbar_right)
                        .setOnClickListener(v -> start(ChatUserInfoFragment.newInstance(user.getUser_id())));
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on first show and on every return from a page pushed over this one, so messages
        // sent or received in the meantime appear.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view registers again
        // without a double registration.
        EventBus.getDefault().unregister(this);
        if (mGiftMenu != null) {
            mGiftMenu.dismiss();
        }
    }

    /**
     * Shows the conversation's messages, newest at the bottom, and marks them read.
     */
    private void refresh() {
        // The last argument asks the SDK to create the conversation if it does not exist yet; the
        // null check still guards the result.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        mMessages.clear();
        if (conversation != null) {
            // Because this runs on every refresh, opening or returning to the page marks all
            // loaded messages as read.
            conversation.markAllMessagesAsRead();
            mMessages.addAll(conversation.getAllMessages());
        }
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mMessages.size() - 1);
    }

    private void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // Messages default to single chat, so a group chat must set its type before sending.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute(ChatActivity.EXTRA_CONVERSATION_TYPE, conversationType);
        // Both outcomes move to the UI thread through runOnUiThread before touching the list; a
        // failure also shows a toast, and refresh redraws the message with its new status.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                _mActivity.runOnUiThread(() -> refresh());
            }

            @Override
            public void onError(int code, String error) {
                _mActivity.runOnUiThread(() -> {
                    Toast.makeText(_mActivity, R.string.chat_send_fail, Toast.LENGTH_SHORT).show();
                    refresh();
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshing right after the send shows the message at once, before the callback reports
        // how it went.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a card-picker result with RESULT_OK and data counts; a cancelled pick sends
        // nothing.
        if (requestCode == REQUEST_CODE_PICK_CARD && resultCode == RESULT_OK && data != null) {
            // The picker saved the contacts it listed, so the chosen one is known by its name.
            String username = data.getStringExtra("username");
            EaseUser user = DemoHelper.getInstance().getContactList().get(username);
            // A name missing from the saved contacts still produces a card, built from a bare
            // EaseUser holding only that name.
            sendMessage(EmMessageCreator.createCartMessage(user != null ? user : new EaseUser(username), toChatUsername));
        }
    }

    /**
     * EventBus calls this only while the fragment is registered; with no thread mode given, it
     * runs on the thread that posted the event.
     */
    @Subscribe
    public void onCollectPicked(BojianData bojianData) {
        sendMessage(EmMessageCreator.createCollectMessage(bojianData, toChatUsername));
    }

    private void showGiftMenu() {
        // The sheet is built once and then reused, so later taps skip the request and show the
        // same gift list.
        if (mGiftMenu != null) {
            mGiftMenu.show();
            return;
        }
        ApiClient.getContactApi().giftList()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<Gift>>() {
                    @Override
                    protected void onApiSuccess(List<Gift> data, String msg) {
                        // A null list leaves mGiftMenu null, so the next tap requests the gifts
                        // again.
                        if (data == null) {
                            return;
                        }
                        mGiftMenu = JinwangUIHelper.showSendGiftDialog(_mActivity, data);
                        ((ChatGiftMenu) mGiftMenu.getContentView()).setGiftMenuListener(new ChatGiftMenu.GiftMenuListener() {
                            @Override
                            public void onRechargeClick() {
                                // The sheet is dismissed before the recharge page is pushed, so it
                                // does not stay on top of it.
                                mGiftMenu.dismiss();
                                start(RechargeFragment.newInstance());
                            }

                            @Override
                            public void onSendGiftClick(Gift gift) {
                                mGiftMenu.dismiss();
                                EMMessage message = EMMessage.createTxtSendMessage(
                                        getString(R.string.chat_gift_message_format, gift.getGift_name()), toChatUsername);
                                // The gift flag and the gift's JSON ride on a text message;
                                // MessageAdapter does not check the gift flag, so the message
                                // shows as a text row.
                                message.setAttribute(Constant.MESSAGE_ATTR_IS_GIFT, true);
                                message.setAttribute(Constant.MESSAGE_EXTRA_GIFT_DATA, new Gson().toJson(gift));
                                sendMessage(message);
                            }
                        });
                        mGiftMenu.show();
                    }
                });
    }
}
