package com.android.jinwang.event;

/**
 * Application-wide EventBus events.
 */
public class Event {

    /**
     * Posted after a successful login.
     */
    public static class LoginSuccessEvent {
    }

    /**
     * Posted after logging out.
     */
    public static class LogoutEvent {
    }

    /**
     * Asks the contacts pages to reload.
     */
    public static class RefereshContactsEvent {
    }

    /**
     * Asks the mall to select the tab at position (0 to 3).
     */
    public static class ShopBackHome {
        public int position;

        public ShopBackHome(int position) {
            this.position = position;
        }
    }
}
