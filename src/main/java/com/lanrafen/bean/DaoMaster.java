/*
 * Sets up greenDAO's schema for the local database. The static methods create or drop every table
 * through its DAO, the constructor registers the same DAO classes so that sessions can build them,
 * and DevOpenHelper creates the tables on a new database file and drops and recreates them on a
 * version change. All three lists name the same seven DAOs in the same order; a DAO left out of
 * one list would be registered without a table, or would have a table that is never dropped.
 */
package com.lanrafen.bean;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and DevOpenHelper are given this number. An existing database file stored
     * with a lower number makes onUpgrade run when it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FrameDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        FrameCacheDao.createTable(db, ifNotExists);
        BookDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        LessonCacheDao.createTable(db, ifNotExists);
        PublisherDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FrameDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        FrameCacheDao.dropTable(db, ifExists);
        BookDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        LessonCacheDao.dropTable(db, ifExists);
        PublisherDao.dropTable(db, ifExists);
    }

    /**
     * Registers every DAO class DaoSession reads from the config map.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FrameDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(FrameCacheDao.class);
        registerDaoClass(BookDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(LessonCacheDao.class);
        registerDaoClass(PublisherDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, a session hands back one object per key for as long as
        // it lives; the other overload lets the caller choose the scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open. WARNING: drops all tables on upgrade; use only during
     * development.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because on a brand-new database the tables cannot exist yet, so a plain
            // CREATE TABLE is enough.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop succeed even for a table the older schema never had.
            // onCreate then rebuilds every table empty, so every stored row, including recently
            // watched courses, is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
