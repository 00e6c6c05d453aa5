/*
 * Maps Publisher objects to the PUBLISHER table through greenDAO's AbstractDao, with publisherId
 * as the string primary key. createTable and dropTable manage the schema. The bindValues overloads
 * write publisherId, fullName, aliasName and sort into a statement, and the readEntity methods
 * build or refill a Publisher from a cursor row. Column positions 0 to 3 are shared by the
 * Properties ordinals, the table definition, the 1-based bind indices and the cursor offsets. The
 * entity's book list has no column and is neither written nor read here.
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
 * DAO for table "PUBLISHER".
*/
public class PublisherDao extends AbstractDao<Publisher, String> {

    /**
     * Table name; createTable and dropTable quote the same literal into their SQL.
     */
    public static final String TABLENAME = "PUBLISHER";

    /**
     * Properties of entity Publisher.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position and cursor offset; true marks publisherId as
         * the primary key.
         */
        public final static Property PublisherId = new Property(0, String.class, "publisherId", true, "PUBLISHER_ID");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property AliasName = new Property(2, String.class, "aliasName", false, "ALIAS_NAME");
        /**
         * sort is a primitive int, so its column is INTEGER NOT NULL.
         */
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
    }


    public PublisherDao(DaoConfig config) {
        super(config);
    }
    
    public PublisherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation is a no-op; with false it fails when the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must stay aligned with the Property ordinals and the bind and cursor
        // indices.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLISHER\" (" + //
                "\"PUBLISHER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: publisherId
                "\"FULL_NAME\" TEXT," + // 1: fullName
                "\"ALIAS_NAME\" TEXT," + // 2: aliasName
                "\"SORT\" INTEGER NOT NULL );"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISHER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Publisher entity) {
        // Clears earlier bindings, so a null name or id is written as NULL rather than a value
        // left from another entity.
        stmt.clearBindings();
 
        String publisherId = entity.getPublisherId();
        if (publisherId != null) {
            // The bind index is the ordinal plus one: publisherId goes to 1, and sort goes to 4.
            stmt.bindString(1, publisherId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String aliasName = entity.getAliasName();
        if (aliasName != null) {
            stmt.bindString(3, aliasName);
        }
        // sort is bound without a null check, matching its NOT NULL column.
        stmt.bindLong(4, entity.getSort());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Publisher entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
 
        String publisherId = entity.getPublisherId();
        if (publisherId != null) {
            stmt.bindString(1, publisherId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String aliasName = entity.getAliasName();
        if (aliasName != null) {
            stmt.bindString(3, aliasName);
        }
        stmt.bindLong(4, entity.getSort());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, where offset is this entity's first column in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Publisher readEntity(Cursor cursor, int offset) {
        // Passes the four columns to the four-argument constructor in its parameter order;
        // bookList stays null.
        Publisher entity = new Publisher( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // publisherId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aliasName
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Publisher entity, int offset) {
        // Refills an existing Publisher in place, using the same offsets as the constructing
        // readEntity.
        entity.setPublisherId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAliasName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Publisher entity, long rowId) {
        // The key is publisherId, not rowId; it must be set before the insert, because the column
        // is NOT NULL.
        return entity.getPublisherId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Publisher entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getPublisherId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Publisher entity) {
        // Needs a non-null entity; returns true once publisherId is set.
        return entity.getPublisherId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks Publisher as changeable in place, matching the setters used by the refilling
        // readEntity.
        return true;
    }
    
}
