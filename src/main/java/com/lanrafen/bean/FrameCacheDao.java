/*
 * Maps FrameCache objects to the FRAME_CACHE table through greenDAO. Properties names the five
 * columns, with ordinals that match both the column order in createTable and the cursor offsets.
 * bindValues writes an entity into an insert or update statement, and the readEntity methods turn
 * a cursor row back into an entity. The string objectId is the primary key, so the key comes from
 * the entity rather than from the SQLite row id.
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
 * DAO for table "FRAME_CACHE".
*/
public class FrameCacheDao extends AbstractDao<FrameCache, String> {

    public static final String TABLENAME = "FRAME_CACHE";

    /**
     * Properties of entity FrameCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, and the flag true marks objectId as the primary key.
         */
        public final static Property ObjectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");
        public final static Property DisplayText = new Property(1, String.class, "displayText", false, "DISPLAY_TEXT");
        public final static Property ExplainText = new Property(2, String.class, "explainText", false, "EXPLAIN_TEXT");
        public final static Property Mp3url = new Property(3, String.class, "mp3url", false, "MP3URL");
        public final static Property Score = new Property(4, int.class, "score", false, "SCORE");
    }


    public FrameCacheDao(DaoConfig config) {
        super(config);
    }
    
    public FrameCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRAME_CACHE\" (" + //
                "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
                "\"DISPLAY_TEXT\" TEXT," + // 1: displayText
                "\"EXPLAIN_TEXT\" TEXT," + // 2: explainText
                "\"MP3URL\" TEXT," + // 3: mp3url
                "\"SCORE\" INTEGER NOT NULL );"); // 4: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRAME_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrameCache entity) {
        // Clearing first matters because null strings are skipped below: their parameters stay
        // unbound and read as NULL instead of keeping a value bound for the previous entity.
        stmt.clearBindings();
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }
 
        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(2, displayText);
        }
 
        String explainText = entity.getExplainText();
        if (explainText != null) {
            stmt.bindString(3, explainText);
        }
 
        String mp3url = entity.getMp3url();
        if (mp3url != null) {
            stmt.bindString(4, mp3url);
        }
        // Score is always bound because its column is NOT NULL; statement indexes are 1-based, one
        // higher than the property ordinals.
        stmt.bindLong(5, entity.getScore());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FrameCache entity) {
        stmt.clearBindings();
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }
 
        String displayText = entity.getDisplayText();
        if (displayText != null) {
            stmt.bindString(2, displayText);
        }
 
        String explainText = entity.getExplainText();
        if (explainText != null) {
            stmt.bindString(3, explainText);
        }
 
        String mp3url = entity.getMp3url();
        if (mp3url != null) {
            stmt.bindString(4, mp3url);
        }
        stmt.bindLong(5, entity.getScore());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is in the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FrameCache readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property ordinal; nullable text columns become
        // null, and score is read directly because it can never be NULL.
        FrameCache entity = new FrameCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // explainText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mp3url
            cursor.getInt(offset + 4) // score
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FrameCache entity, int offset) {
        // Fills an existing instance in place using the same column mapping, so the caller keeps
        // its object reference.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExplainText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMp3url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FrameCache entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied objectId, not the SQLite row id.
        return entity.getObjectId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FrameCache entity) {
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FrameCache entity) {
        // An entity whose objectId is null counts as having no key.
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls on these entities.
        return true;
    }
    
}
