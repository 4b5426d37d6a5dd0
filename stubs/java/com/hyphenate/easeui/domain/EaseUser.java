/**
 * Stand-in for EaseUI's EaseUser (Hyphenate UI kit not served): a chat user as the kit lists it
 * (chat user name, nickname, avatar, index letter) with the fields the app's backend sends for a
 * user (Gson reads and writes them by these field names).
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;
    private String initialLetter;
    private int user_id;
    private String user_truename;
    private int status;
    private boolean is_select;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The name to show: the nickname, or the user name when there is none. */
    public String getNick() {
        return nickname != null ? nickname : (username != null ? username : "");
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The index letter; worked out from the nick when it was never set (e.g. a user read by Gson). */
    public String getInitialLetter() {
        if (initialLetter == null) {
            EaseCommonUtils.setUserInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public int getStatus() {
        return status;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
