/*
 * Maps Frame objects to rows of the SQLite table FRAME through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The two bindValues overloads write an entity's fields into a
 * statement, and the two readEntity methods build or refill a Frame from a cursor row. All of
 * these depend on one column order, 0 to 13, which is shared by the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indices and the 0-based cursor offsets. The string
 * objectId is the primary key, so keys come from the entity rather than from the SQLite row id. A
 * ScoreCacheConverter turns the text-score list into one TEXT value on writing and back on
 * reading.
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
 * DAO for table "FRAME".
*/
public class FrameDao extends AbstractDao<Frame, String> {

    /**
     * Table name; createTable and dropTable quote the same literal into their SQL.
     */
    public static final String TABLENAME = "FRAME";

    /**
     * Properties of entity Frame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal, which is also the column's position in the
         * table and its offset in a cursor row. The fourth argument, true, marks objectId as the
         * primary key, and the last argument is the column name used in queries.
         */
        public final static Property ObjectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");
        public final static Property DisplayText = new Property(1, String.class, "displayText", false, "DISPLAY_TEXT");
        public final static Property ExplainText = new Property(2, String.class, "explainText", false, "EXPLAIN_TEXT");
        /**
         * top, left, right, bottom, auStart and auEnd are primitive doubles, so they have no null
         * state and map to REAL NOT NULL columns.
         */
        public final static Property Top = new Property(3, double.class, "top", false, "TOP");
        public final static Property Left = new Property(4, double.class, "left", false, "LEFT");
        public final static Property Right = new Property(5, double.class, "right", false, "RIGHT");
        public final static Property Bottom = new Property(6, double.class, "bottom", false, "BOTTOM");
        public final static Property AuStart = new Property(7, double.class, "auStart", false, "AU_START");
        public final static Property AuEnd = new Property(8, double.class, "auEnd", false, "AU_END");
        public final static Property Mp3url = new Property(9, String.class, "mp3url", false, "MP3URL");
        public final static Property LocalMp3Path = new Property(10, String.class, "localMp3Path", false, "LOCAL_MP3_PATH");
        public final static Property Mp3Name = new Property(11, String.class, "mp3Name", false, "MP3_NAME");
        /**
         * score is an int: it is bound with bindLong and read back with getInt.
         */
        public final static Property Score = new Property(12, int.class, "score", false, "SCORE");
        /**
         * Declared as String because the column holds the converter's text form of the entity's
         * List<TextScoresCache>.
         */
        public final static Property TextScores = new Property(13, String.class, "textScores", false, "TEXT_SCORES");
    }

    /**
     * One converter instance serves both directions: bindValues uses it to write the list as text,
     * and readEntity uses it to parse that text back.
     */
    private final ScoreCacheConverter textScoresConverter = new ScoreCacheConverter();

    public FrameDao(DaoConfig config) {
        super(config);
    }
    
    public FrameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "FRAME" (,
        // which does nothing if the table is present. With false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so that column names such as LEFT and RIGHT, which are SQL
        // keywords, are accepted. The column order here must stay aligned with the Property
        // ordinals, the bind indices and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"FRAME\" (" + //
                "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
                "\"DISPLAY_TEXT\" TEXT," + // 1: displayText
                "\"EXPLAIN_TEXT\" TEXT," + // 2: explainText
                "\"TOP\" REAL NOT NULL ," + // 3: top
                "\"LEFT\" REAL NOT NULL ," + // 4: left
                "\"RIGHT\" REAL NOT NULL ," + // 5: right
                "\"BOTTOM\" REAL NOT NULL ," + // 6: bottom
                "\"AU_START\" REAL NOT NULL ," + // 7: auStart
                "\"AU_END\" REAL NOT NULL ," + // 8: auEnd
                "\"MP3URL\" TEXT," + // 9: mp3url
                "\"LOCAL_MP3_PATH\" TEXT," + // 10: localMp3Path
                "\"MP3_NAME\" TEXT," + // 11: mp3Name
                "\"SCORE\" INTEGER NOT NULL ," + // 12: score
                "\"TEXT_SCORES\" TEXT);"); // 13: textScores
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRAME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Frame entity) {
        // The statement may be reused across entities, so earlier bindings are cleared first. A
        // parameter then left unbound because its field is null is written as NULL, not as a value
        // from a previous entity.
        stmt.clearBindings();
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            // Bind indices are 1-based, one above the Property ordinal: objectId (ordinal 0) goes
            // to index 1, and textScores (ordinal 13) goes to index 14.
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
        // The primitive fields are bound without a null check, matching their NOT NULL columns.
        stmt.bindDouble(4, entity.getTop());
        stmt.bindDouble(5, entity.getLeft());
        stmt.bindDouble(6, entity.getRight());
        stmt.bindDouble(7, entity.getBottom());
        stmt.bindDouble(8, entity.getAuStart());
        stmt.bindDouble(9, entity.getAuEnd());
 
        String mp3url = entity.getMp3url();
        if (mp3url != null) {
            stmt.bindString(10, mp3url);
        }
 
        String localMp3Path = entity.getLocalMp3Path();
        if (localMp3Path != null) {
            stmt.bindString(11, localMp3Path);
        }
 
        String mp3Name = entity.getMp3Name();
        if (mp3Name != null) {
            stmt.bindString(12, mp3Name);
        }
        stmt.bindLong(13, entity.getScore());
 
        // A null list leaves index 14 unbound, so the column is stored as NULL; a non-null list
        // goes through the converter.
        List<TextScoresCache> textScores = entity.getTextScores();
        if (textScores != null) {
            stmt.bindString(14, textScoresConverter.convertToDatabaseValue(textScores));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Frame entity) {
        // Does the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. The two must be changed together so both statement types write
        // identical rows.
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
        stmt.bindDouble(4, entity.getTop());
        stmt.bindDouble(5, entity.getLeft());
        stmt.bindDouble(6, entity.getRight());
        stmt.bindDouble(7, entity.getBottom());
        stmt.bindDouble(8, entity.getAuStart());
        stmt.bindDouble(9, entity.getAuEnd());
 
        String mp3url = entity.getMp3url();
        if (mp3url != null) {
            stmt.bindString(10, mp3url);
        }
 
        String localMp3Path = entity.getLocalMp3Path();
        if (localMp3Path != null) {
            stmt.bindString(11, localMp3Path);
        }
 
        String mp3Name = entity.getMp3Name();
        if (mp3Name != null) {
            stmt.bindString(12, mp3Name);
        }
        stmt.bindLong(13, entity.getScore());
 
        List<TextScoresCache> textScores = entity.getTextScores();
        if (textScores != null) {
            stmt.bindString(14, textScoresConverter.convertToDatabaseValue(textScores));
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset + 0; a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Frame readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match the parameter order of Frame's constructor.
        // Text columns go through isNull so a NULL cell becomes a null field, while REAL and
        // INTEGER columns are read directly. For textScores, a NULL cell gives null rather than an
        // empty list.
        Frame entity = new Frame( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // displayText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // explainText
            cursor.getDouble(offset + 3), // top
            cursor.getDouble(offset + 4), // left
            cursor.getDouble(offset + 5), // right
            cursor.getDouble(offset + 6), // bottom
            cursor.getDouble(offset + 7), // auStart
            cursor.getDouble(offset + 8), // auEnd
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mp3url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // localMp3Path
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mp3Name
            cursor.getInt(offset + 12), // score
            cursor.isNull(offset + 13) ? null : textScoresConverter.convertToEntityProperty(cursor.getString(offset + 13)) // textScores
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Frame entity, int offset) {
        // Refills an existing Frame in place using the same offsets and null handling as the
        // constructing readEntity, so a change to one must be mirrored in the other.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExplainText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTop(cursor.getDouble(offset + 3));
        entity.setLeft(cursor.getDouble(offset + 4));
        entity.setRight(cursor.getDouble(offset + 5));
        entity.setBottom(cursor.getDouble(offset + 6));
        entity.setAuStart(cursor.getDouble(offset + 7));
        entity.setAuEnd(cursor.getDouble(offset + 8));
        entity.setMp3url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalMp3Path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMp3Name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScore(cursor.getInt(offset + 12));
        // A NULL cell sets textScores to null; any non-NULL text is handed to the converter to
        // rebuild the list.
        entity.setTextScores(cursor.isNull(offset + 13) ? null : textScoresConverter.convertToEntityProperty(cursor.getString(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Frame entity, long rowId) {
        // The key is the entity's own objectId, so the rowId from the insert is not used. objectId
        // must be set before the insert, because its column is NOT NULL.
        return entity.getObjectId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Frame entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Frame entity) {
        // Unlike getKey, this needs a non-null entity; it returns true once objectId is set.
        return entity.getObjectId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base class that Frame instances can be changed in place, consistent with
        // the setters used by the refilling readEntity.
        return true;
    }
    
}
