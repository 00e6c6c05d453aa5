/*
 * Maps LessonCache objects to the LESSON_CACHE table through greenDAO's AbstractDao, with the
 * string objectId as the primary key. createTable and dropTable manage the schema. The bindValues
 * overloads write objectId, unit, title and the frame list into a statement, and the readEntity
 * methods build or refill an entity from a cursor row. The List<Frame> is kept as one TEXT value
 * inside the lesson row, through a FrameCacheConverter. Column positions 0 to 3 are shared by the
 * Properties ordinals, the table definition, the 1-based bind indices and the cursor offsets.
 */
package com.lanrafen.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESSON_CACHE".
*/
public class LessonCacheDao extends AbstractDao<LessonCache, String> {

    public static final String TABLENAME = "LESSON_CACHE";

    /**
     * Properties of entity LessonCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal from 0 to 3 equals the column's position in the table and its cursor
         * offset; true marks objectId as the primary key.
         */
        public final static Property ObjectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");
        public final static Property Unit = new Property(1, String.class, "unit", false, "UNIT");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Typed String because the column stores the converter's text form of the List<Frame>.
         */
        public final static Property FrameCaches = new Property(3, String.class, "frameCaches", false, "FRAME_CACHES");
    }

    /**
     * Shared by bindValues to write the frame list and by readEntity to parse it back.
     */
    private final FrameCacheConverter frameCachesConverter = new FrameCacheConverter();

    public LessonCacheDao(DaoConfig config) {
        super(config);
    }
    
    public LessonCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation is a no-op; with false it fails when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay aligned with the Property ordinals, the bind indices and the
        // cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_CACHE\" (" + //
                "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
                "\"UNIT\" TEXT," + // 1: unit
                "\"TITLE\" TEXT," + // 2: title
                "\"FRAME_CACHES\" TEXT);"); // 3: frameCaches
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_CACHE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonCache entity) {
        // Clears earlier bindings, so a null field leaves its parameter NULL instead of a value
        // from a previously bound entity.
        stmt.clearBindings();
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            // The bind index is the ordinal plus one: objectId goes to 1, and frameCaches goes to
            // 4.
            stmt.bindString(1, objectId);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(2, unit);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        // A null list is skipped and stored as NULL; a non-null list is turned into text by the
        // converter.
        List<Frame> frameCaches = entity.getFrameCaches();
        if (frameCaches != null) {
            stmt.bindString(4, frameCachesConverter.convertToDatabaseValue(frameCaches));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonCache entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(2, unit);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        List<Frame> frameCaches = entity.getFrameCaches();
        if (frameCaches != null) {
            stmt.bindString(4, frameCachesConverter.convertToDatabaseValue(frameCaches));
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, where offset is this entity's first column in the row; a
        // NULL cell gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonCache readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match LessonCache's constructor. A NULL
        // frame-cache cell gives a null list, while non-NULL text is parsed by the converter.
        LessonCache entity = new LessonCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : frameCachesConverter.convertToEntityProperty(cursor.getString(offset + 3)) // frameCaches
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonCache entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructing readEntity.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUnit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrameCaches(cursor.isNull(offset + 3) ? null : frameCachesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LessonCache entity, long rowId) {
        // The key is the entity's objectId, not rowId. objectId must be set before the insert,
        // since its column is NOT NULL.
        return entity.getObjectId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LessonCache entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LessonCache entity) {
        // Needs a non-null entity; returns true once objectId is set.
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks LessonCache as changeable in place, matching the setters used by the refilling
        // readEntity.
        return true;
    }
    
}
