/*
 * Maps Course to the SQLite table COURSE under greenDAO. createTable and dropTable manage the
 * schema. The two bindValues methods write the entity's fourteen stored fields as statement
 * parameters 1 to 14, and readEntity reads them back from cursor columns offset+0 to offset+13
 * into Course's fourteen-argument constructor. Properties, the CREATE statement, the bind indexes,
 * the cursor offsets and the constructor's parameters are each matched by position, so a column
 * added or moved in one place must be changed in all of them. The key is the course's own id, not
 * a generated number.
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
 * DAO for table "COURSE": the recently watched courses. videoList and favorite are not stored.
*/
public class CourseDao extends AbstractDao<Course, Long> {

    /**
     * The CREATE and DROP statements below write the name themselves instead of using this
     * constant, so all three must be kept equal.
     */
    public static final String TABLENAME = "COURSE";

    /**
     * Properties of entity Course.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column position, which is also its cursor offset, then the Java
         * type, the field name, a primary-key flag and the column name. Only CourseId is the key,
         * and it maps to _id.
         */
        public final static Property CourseId = new Property(0, long.class, "courseId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CourseType = new Property(2, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property CoverImageUrl = new Property(3, String.class, "coverImageUrl", false, "COVER_IMAGE_URL");
        public final static Property CoverImageUrlHorizontal = new Property(4, String.class, "coverImageUrlHorizontal", false, "COVER_IMAGE_URL_HORIZONTAL");
        public final static Property CoverImageUrlVertical = new Property(5, String.class, "coverImageUrlVertical", false, "COVER_IMAGE_URL_VERTICAL");
        public final static Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        /**
         * The primitive fields (readCount, price, free, lastOpenTimestamp) have NOT NULL columns
         * because their Java types cannot hold null.
         */
        public final static Property ReadCount = new Property(7, int.class, "readCount", false, "READ_COUNT");
        public final static Property Price = new Property(8, double.class, "price", false, "PRICE");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property Free = new Property(9, boolean.class, "free", false, "FREE");
        public final static Property SubjectId = new Property(10, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property ThirdPartyId = new Property(11, String.class, "thirdPartyId", false, "THIRD_PARTY_ID");
        public final static Property AlbumImageUrl = new Property(12, String.class, "albumImageUrl", false, "ALBUM_IMAGE_URL");
        public final static Property LastOpenTimestamp = new Property(13, long.class, "lastOpenTimestamp", false, "LAST_OPEN_TIMESTAMP");
    }


    public CourseDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "COURSE" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so the course id itself
        // identifies the row, and a second course with the same id cannot be a separate row.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: courseId
                "\"NAME\" TEXT," + // 1: name
                "\"COURSE_TYPE\" TEXT," + // 2: courseType
                "\"COVER_IMAGE_URL\" TEXT," + // 3: coverImageUrl
                "\"COVER_IMAGE_URL_HORIZONTAL\" TEXT," + // 4: coverImageUrlHorizontal
                "\"COVER_IMAGE_URL_VERTICAL\" TEXT," + // 5: coverImageUrlVertical
                "\"DESCRIPTION\" TEXT," + // 6: description
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 7: readCount
                "\"PRICE\" REAL NOT NULL ," + // 8: price
                "\"FREE\" INTEGER NOT NULL ," + // 9: free
                "\"SUBJECT_ID\" TEXT," + // 10: subjectId
                "\"THIRD_PARTY_ID\" TEXT," + // 11: thirdPartyId
                "\"ALBUM_IMAGE_URL\" TEXT," + // 12: albumImageUrl
                "\"LAST_OPEN_TIMESTAMP\" INTEGER NOT NULL );"); // 13: lastOpenTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error;
        // DaoMaster.DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Clearing comes first because a null string is handled by skipping its index. Without the
        // clear, the previous entity's value would stay on that parameter and be written again; a
        // cleared parameter is written as SQL NULL.
        stmt.clearBindings();
        // SQL parameters count from 1, so the field at Properties position n goes to parameter
        // n+1. For example, courseId at position 0 binds to 1, and lastOpenTimestamp at 13 binds
        // to 14.
        stmt.bindLong(1, entity.getCourseId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(3, courseType);
        }
        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(4, coverImageUrl);
        }
        String coverImageUrlHorizontal = entity.getCoverImageUrlHorizontal();
        if (coverImageUrlHorizontal != null) {
            stmt.bindString(5, coverImageUrlHorizontal);
        }
        String coverImageUrlVertical = entity.getCoverImageUrlVertical();
        if (coverImageUrlVertical != null) {
            stmt.bindString(6, coverImageUrlVertical);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
        stmt.bindLong(8, entity.getReadCount());
        stmt.bindDouble(9, entity.getPrice());
        // Writes 1 for true and 0 for false; readEntity turns the value back into a boolean with
        // != 0.
        stmt.bindLong(10, entity.isFree() ? 1L: 0L);
        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(11, subjectId);
        }
        String thirdPartyId = entity.getThirdPartyId();
        if (thirdPartyId != null) {
            stmt.bindString(12, thirdPartyId);
        }
        String albumImageUrl = entity.getAlbumImageUrl();
        if (albumImageUrl != null) {
            stmt.bindString(13, albumImageUrl);
        }
        stmt.bindLong(14, entity.getLastOpenTimestamp());
    }

    /**
     * Same bindings as the DatabaseStatement version, here for Android's SQLiteStatement type.
     * Both must bind the same values at the same indexes, or a row would be written differently
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(3, courseType);
        }
        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(4, coverImageUrl);
        }
        String coverImageUrlHorizontal = entity.getCoverImageUrlHorizontal();
        if (coverImageUrlHorizontal != null) {
            stmt.bindString(5, coverImageUrlHorizontal);
        }
        String coverImageUrlVertical = entity.getCoverImageUrlVertical();
        if (coverImageUrlVertical != null) {
            stmt.bindString(6, coverImageUrlVertical);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
        stmt.bindLong(8, entity.getReadCount());
        stmt.bindDouble(9, entity.getPrice());
        stmt.bindLong(10, entity.isFree() ? 1L: 0L);
        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(11, subjectId);
        }
        String thirdPartyId = entity.getThirdPartyId();
        if (thirdPartyId != null) {
            stmt.bindString(12, thirdPartyId);
        }
        String albumImageUrl = entity.getAlbumImageUrl();
        if (albumImageUrl != null) {
            stmt.bindString(13, albumImageUrl);
        }
        stmt.bindLong(14, entity.getLastOpenTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, _id, read at the same offset that readEntity starts
        // from.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Each text column is
        // checked with isNull so a SQL NULL becomes a Java null, while NOT NULL columns are read
        // directly. For example, a stored FREE of 1 gives getShort 1 and therefore free true.
        Course entity = new Course( //
            cursor.getLong(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverImageUrlHorizontal
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverImageUrlVertical
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.getInt(offset + 7), // readCount
            cursor.getDouble(offset + 8), // price
            cursor.getShort(offset + 9) != 0, // free
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subjectId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thirdPartyId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // albumImageUrl
            cursor.getLong(offset + 13) // lastOpenTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // This overload refills an existing object. Most Course fields have no setters, so it
        // throws, and entities come only from the other readEntity as new instances.
        throw new UnsupportedOperationException("Course is read whole with readEntity(cursor, offset)");
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // Returns the course's own id rather than the rowId argument. Because _id is INTEGER
        // PRIMARY KEY, inserting a row with an explicit _id makes the two values equal.
        return entity.getCourseId();
    }
    
    @Override
    public Long getKey(Course entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Course entity) {
        // The key is a primitive long that always has a value, so there is no key-less state for
        // this method to detect.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing COURSE rows by key.
        return true;
    }
    
}
