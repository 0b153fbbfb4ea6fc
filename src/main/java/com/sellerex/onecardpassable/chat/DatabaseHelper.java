/*
 * Gives the app one OrmLite SQLite helper for chat.db, created on first use from the application
 * context. onCreate builds the ChatFriendBean table, and onUpgrade drops and rebuilds it. close
 * clears the shared instance, so the next getHelper call builds a fresh helper.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地聊天数据库（OrmLite），单例；表：ChatFriendInfo（ChatFriendBean）
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "chat.db";
    private static final int DB_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        // Uses the application context, so the shared helper does not keep an Activity alive after
        // it is gone.
        if (instance == null) instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ChatFriendBean.class);
        } catch (SQLException e) {
            // Rethrown unchecked because this callback cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a missing table does not throw. Any stored chat
            // rows are lost whenever the version rises.
            TableUtils.dropTable(connectionSource, ChatFriendBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        super.close();
        // Locks the class, the same monitor as the static synchronized getHelper, so clearing the
        // instance cannot interleave with a lookup.
        synchronized (DatabaseHelper.class) {
            instance = null;
        }
    }
}
