/*
 * Opens the on-disk database once and keeps the single greenDAO session that every DAO helper
 * uses. getDaoSession returns null until init has been called.
 */
package com.lanrafen.dao;

import android.content.Context;

import com.lanrafen.bean.DaoMaster;
import com.lanrafen.bean.DaoSession;

import org.greenrobot.greendao.database.Database;

public class MyDBHelper {
    private static final String DATA_BASE_NAME = "book.db";
    private static DaoSession mDaoSession;

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static void init(Context application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DATA_BASE_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }
}
