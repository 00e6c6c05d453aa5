/*
 * Maps Video entities to rows of the SQLite table VIDEO through greenDAO's AbstractDao, with
 * videoId as the long primary key in column _id. Properties fixes the column order from 0 to 9.
 * createTable, both bindValues overloads and both readEntity methods must follow that same order,
 * because values are bound at position index+1 and read at cursor column offset+index. Writes go
 * through bindValues and reads through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the SQLite row id back into the entity.
 */
package com.lanrafen.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column index, which equals the bind position minus
         * one and the cursor offset used in readEntity. The true flag marks VideoId as the primary
         * key stored in _id.
         */
        public final static Property VideoId = new Property(0, long.class, "videoId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property CourseId = new Property(5, long.class, "courseId", false, "COURSE_ID");
        public final static Property Duration = new Property(6, int.class, "duration", false, "DURATION");
        public final static Property CanPlay = new Property(7, boolean.class, "canPlay", false, "CAN_PLAY");
        public final static Property IsTry = new Property(8, boolean.class, "isTry", false, "IS_TRY");
        public final static Property ThirdPartyId = new Property(9, String.class, "thirdPartyId", false, "THIRD_PARTY_ID");
    }


    public VideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form hands the owning DaoSession to the base class, while the one-argument form passes
     * only the config.
     */
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "VIDEO" (...),
        // so running it against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive properties (sort, courseId, duration, canPlay, isTry) are NOT
        // NULL, while the String columns allow NULL; booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: videoId
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 5: courseId
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"CAN_PLAY\" INTEGER NOT NULL ," + // 7: canPlay
                "\"IS_TRY\" INTEGER NOT NULL ," + // 8: isTry
                "\"THIRD_PARTY_ID\" TEXT);"); // 9: thirdPartyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // A null name, url, bookId or thirdPartyId is skipped rather than bound. Clearing first
        // makes that slot bind as NULL instead of keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
        // Bind positions are 1-based, one above the Property index: videoId (index 0) goes to
        // position 1 and thirdPartyId (index 9) to position 10.
        stmt.bindLong(1, entity.getVideoId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getSort());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getCourseId());
        stmt.bindLong(7, entity.getDuration());
        // Booleans are bound as 1 or 0, which readEntity turns back with getShort(...) != 0.
        stmt.bindLong(8, entity.getCanPlay() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsTry() ? 1L: 0L);
 
        String thirdPartyId = entity.getThirdPartyId();
        if (thirdPartyId != null) {
            stmt.bindString(10, thirdPartyId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVideoId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getSort());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getCourseId());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getCanPlay() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsTry() ? 1L: 0L);
 
        String thirdPartyId = entity.getThirdPartyId();
        if (thirdPartyId != null) {
            stmt.bindString(10, thirdPartyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is read at
        // offset+0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull so that a NULL becomes a Java null, while
        // NOT NULL numeric columns are read directly. For example, with offset 3, url is read from
        // column 5 and thirdPartyId from column 12.
        Video entity = new Video( //
            cursor.getLong(offset + 0), // videoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.getInt(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
            cursor.getLong(offset + 5), // courseId
            cursor.getInt(offset + 6), // duration
            cursor.getShort(offset + 7) != 0, // canPlay
            cursor.getShort(offset + 8) != 0, // isTry
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // thirdPartyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column layout as
        // the constructing readEntity.
        entity.setVideoId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseId(cursor.getLong(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        // A stored 1 reads back as true and 0 as false, and any other nonzero value also counts as
        // true.
        entity.setCanPlay(cursor.getShort(offset + 7) != 0);
        entity.setIsTry(cursor.getShort(offset + 8) != 0);
        entity.setThirdPartyId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        entity.setVideoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Video entity) {
        // A null entity yields a null key instead of a NullPointerException; otherwise the
        // primitive videoId is boxed.
        if(entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Video entity) {
        // videoId is a primitive long that always holds some value (0 by default), so the code
        // cannot tell whether a key has been set; this check therefore always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates against stored Video rows.
        return true;
    }
    
}
