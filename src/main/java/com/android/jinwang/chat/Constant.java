/*
 * Chat key strings used for message attributes, account-state reasons, list-entry names, broadcast
 * actions and call extras. It extends EaseConstant, so callers reach the library's inherited
 * constants and these additions through one class. Message attributes come in pairs: an is_ flag
 * marks the kind of message, and an extra_ key holds its payload as JSON, as EmMessageCreator sets
 * them.
 */
package com.android.jinwang.chat;

import com.hyphenate.easeui.EaseConstant;

/**
 * 环信常量值
 */
public class Constant extends EaseConstant {

    public static final String MESSAGE_ATTR_IS_GIFT = "is_gift";
    /**
     * Declared static but not final, so this key is not a compile-time constant and a reassignment
     * anywhere would change it for every reader.
     */
    public static String MESSAGE_EXTRA_GIFT_DATA = "extra_gift_data";

    /**
     * 收藏标识
     */
    public static final String MESSAGE_ATTR_IS_COLLECT = "is_collect";
    /**
     * The collect payload key, written by createCollectMessage as the Gson JSON of the shared
     * item.
     */
    public static String MESSAGE_EXTRA_COLLECT_DATA = "extra_collect_data";

    /**
     * The flag that createCartMessage sets to true; receivers test it to tell a card message from
     * ordinary text.
     */
    public static final String MESSAGE_ATTR_IS_CARD = "is_card";
    public static String MESSAGE_EXTRA_CARD_DATA = "extra_card_data";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * Reason strings that distinguish why an account session ended, so each case can be handled on
     * its own.
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

    public static final String CHAT_ROBOT = "item_robots";

    /**
     * These item_ names label fixed entries such as new friends, groups and chat rooms, so they
     * must not collide with real user names.
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";

    /** 联系人变动 */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    /** 群聊变动 */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    /**
     * 音视频通话相关常量
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    /**
     * Conference extras are read by key, so the sender and receiver must both use these exact
     * strings.
     */
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

}
