/*
 * Maps Book objects to rows of the SQLite table BOOK through greenDAO's AbstractDao, keyed by the
 * text column OBJECT_ID. Properties fixes each field's ordinal and column name, and createTable
 * lays the columns out in that ordinal order. bindValues writes a Book into statement slot
 * ordinal+1, and readEntity reads cursor column offset+ordinal back. These must agree position by
 * position, so adding or reordering a field means editing every one of them, plus the Book
 * constructor that readEntity calls.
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
 * DAO for table "BOOK".
 */
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used as the column position, and the fourth marks the
         * primary key, true only for ObjectId; for example, Keyword has ordinal 13, is bound at
         * slot 14 and is read at offset+13.
         */
        public final static Property ObjectId = new Property(0, String.class, "objectId", true, "OBJECT_ID");
        public final static Property PublisherId = new Property(1, String.class, "publisherId", false, "PUBLISHER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property CoverImageUrl = new Property(3, String.class, "coverImageUrl", false, "COVER_IMAGE_URL");
        public final static Property GradeName = new Property(4, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property DownUrl = new Property(6, String.class, "downUrl", false, "DOWN_URL");
        public final static Property HasVideo = new Property(7, boolean.class, "hasVideo", false, "HAS_VIDEO");
        public final static Property GradeId = new Property(8, String.class, "gradeId", false, "GRADE_ID");
        public final static Property SubjectId = new Property(9, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property LastOpenTimestamp = new Property(10, long.class, "lastOpenTimestamp", false, "LAST_OPEN_TIMESTAMP");
        public final static Property CourseId = new Property(11, long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseType = new Property(12, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property Keyword = new Property(13, String.class, "keyword", false, "KEYWORD");
        /**
         * ProductionId is the only numeric property with a boxed type, which lets its column hold
         * NULL.
         */
        public final static Property ProductionId = new Property(14, Long.class, "productionId", false, "PRODUCTION_ID");
    }

    @SuppressWarnings("unchecked")
    public BookDao(DaoConfig config) {
        // This constructor takes no DaoSession; the second one also ties the DAO to a session.
        super(config);
    }

    @SuppressWarnings("unchecked")
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS "BOOK" and does
        // nothing when the table exists; without it, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (sort, hasVideo, the timestamp, courseId) get NOT NULL columns because
        // they always hold a value; reference fields stay nullable, including PRODUCTION_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"OBJECT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: objectId
                "\"PUBLISHER_ID\" TEXT," + // 1: publisherId
                "\"NAME\" TEXT," + // 2: name
                "\"COVER_IMAGE_URL\" TEXT," + // 3: coverImageUrl
                "\"GRADE_NAME\" TEXT," + // 4: gradeName
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"DOWN_URL\" TEXT," + // 6: downUrl
                "\"HAS_VIDEO\" INTEGER NOT NULL ," + // 7: hasVideo
                "\"GRADE_ID\" TEXT," + // 8: gradeId
                "\"SUBJECT_ID\" TEXT," + // 9: subjectId
                "\"LAST_OPEN_TIMESTAMP\" INTEGER NOT NULL ," + // 10: lastOpenTimestamp
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 11: courseId
                "\"COURSE_TYPE\" TEXT," + // 12: courseType
                "\"KEYWORD\" TEXT," + // 13: keyword
                "\"PRODUCTION_ID\" INTEGER);"); // 14: productionId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists a missing table is ignored; without it, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // clearBindings resets every slot to NULL first, so a null field is stored as NULL simply
        // by not binding it, and no value from an earlier row on a reused statement carries over.
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            // A null objectId leaves the key slot NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, objectId);
        }

        String publisherId = entity.getPublisherId();
        if (publisherId != null) {
            stmt.bindString(2, publisherId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(4, coverImageUrl);
        }

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(5, gradeName);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(6, entity.getSort());

        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(7, downUrl);
        }
        // SQLite has no boolean type, so hasVideo is stored as 1 or 0.
        stmt.bindLong(8, entity.getHasVideo() ? 1L : 0L);

        String gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindString(9, gradeId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(10, subjectId);
        }
        stmt.bindLong(11, entity.getLastOpenTimestamp());
        stmt.bindLong(12, entity.getCourseId());

        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(13, courseType);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(14, keyword);
        }

        Long productionId = entity.getProductionId();
        if (productionId != null) {
            // The value is unboxed only after the null check, so a null productionId stays NULL in
            // the row.
            stmt.bindLong(15, productionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        stmt.clearBindings();

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(1, objectId);
        }

        String publisherId = entity.getPublisherId();
        if (publisherId != null) {
            stmt.bindString(2, publisherId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String coverImageUrl = entity.getCoverImageUrl();
        if (coverImageUrl != null) {
            stmt.bindString(4, coverImageUrl);
        }

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(5, gradeName);
        }
        stmt.bindLong(6, entity.getSort());

        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(7, downUrl);
        }
        stmt.bindLong(8, entity.getHasVideo() ? 1L : 0L);

        String gradeId = entity.getGradeId();
        if (gradeId != null) {
            stmt.bindString(9, gradeId);
        }

        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(10, subjectId);
        }
        stmt.bindLong(11, entity.getLastOpenTimestamp());
        stmt.bindLong(12, entity.getCourseId());

        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(13, courseType);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(14, keyword);
        }

        Long productionId = entity.getProductionId();
        if (productionId != null) {
            stmt.bindLong(15, productionId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Builds through the full Book constructor, so the arguments must follow its parameter
        // order as well as the column order. Primitive columns are read directly, hasVideo is true
        // for any non-zero value, and nullable columns, including PRODUCTION_ID, are null-checked
        // so that an absent value becomes null.
        Book entity = new Book( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // objectId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // publisherId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverImageUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gradeName
                cursor.getInt(offset + 5), // sort
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downUrl
                cursor.getShort(offset + 7) != 0, // hasVideo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gradeId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subjectId
                cursor.getLong(offset + 10), // lastOpenTimestamp
                cursor.getLong(offset + 11), // courseId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // courseType
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // keyword
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // productionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Overwrites every persisted field of an existing Book in place, in column order;
        // lessonList and pageList have no column and keep whatever the object held.
        entity.setObjectId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPublisherId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGradeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setDownUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHasVideo(cursor.getShort(offset + 7) != 0);
        entity.setGradeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubjectId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastOpenTimestamp(cursor.getLong(offset + 10));
        entity.setCourseId(cursor.getLong(offset + 11));
        entity.setCourseType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKeyword(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProductionId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The key is objectId itself, not the SQLite rowId, so rowId is ignored and the entity
        // needs no change after insert.
        return entity.getObjectId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Book entity) {
        // Returns null both for a null entity and for a Book without an objectId.
        if (entity != null) {
            return entity.getObjectId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Book entity) {
        // Unlike getKey, a null entity throws NullPointerException here; a Book whose objectId is
        // null reports no key.
        return entity.getObjectId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on Book, which find the row by OBJECT_ID.
        return true;
    }

}
