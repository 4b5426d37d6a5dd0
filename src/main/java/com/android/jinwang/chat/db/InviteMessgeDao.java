/*
 * Gives access to a single SQLite table of friend invitations, where each row has an auto-numbered
 * id, a sender name, a reason and a numeric time. One shared helper instance opens it, and
 * deleting by sender is the only operation exposed.
 */
package com.android.jinwang.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 好友邀请消息（本地 SQLite 表，按聊天账号保存）
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";
    static final String COLUMN_NAME_REASON = "reason";
    static final String COLUMN_NAME_TIME = "time";

    private final DbOpenHelper dbHelper;

    public InviteMessgeDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Deletes the invitations received from this user.
     */
    public void deleteMessage(String from) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The name is bound as a ? argument rather than joined into the SQL; every row from that
        // sender is removed, and an unknown sender removes nothing.
        db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {
        /**
         * Passed to the open helper; onUpgrade does nothing, so raising this number leaves the
         * existing table as it is.
         */
        private static final int DATABASE_VERSION = 1;
        private static DbOpenHelper instance;

        private DbOpenHelper(Context context) {
            super(context, "invite_msgs.db", null, DATABASE_VERSION);
        }

        static synchronized DbOpenHelper getInstance(Context context) {
            if (instance == null) {
                // Stores the application context, so the cached helper holds no Activity.
                instance = new DbOpenHelper(context.getApplicationContext());
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, which happens on the first
            // getWritableDatabase call.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, "
                    + COLUMN_NAME_REASON + " TEXT, "
                    + COLUMN_NAME_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
