/*
 * Maps AdvertiseShowRecord to a three-column table for greenDAO. Properties gives each field its
 * column index and column name, and createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into positions 1 to 3 of an insert or update statement, and readKey and
 * readEntity read them back from a cursor starting at the given offset. updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package com.prinetra.university.common_work.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinetra.university.common_work.greendao.entity.AdvertiseShowRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the ADVERTISE_SHOW_RECORD table, keyed by the Long id stored in column _id.
 */
public class AdvertiseShowRecordDao extends AbstractDao<AdvertiseShowRecord, Long> {

    public static final String TABLENAME = "ADVERTISE_SHOW_RECORD";

    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity; changing one requires changing the other two.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
    }

    public AdvertiseShowRecordDao(DaoConfig config) {
        super(config);
    }

    public AdvertiseShowRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISE_SHOW_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"VERSION\" TEXT);"); // 2: version
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISE_SHOW_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertiseShowRecord entity) {
        // The statement is reused and a null field is left unbound, so without clearing it would
        // keep the previous entity's value; once cleared, a null field is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, and SQLite then assigns a fresh autoincremented key.
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertiseShowRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor; column 0 relative
        // to it is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdvertiseShowRecord readEntity(Cursor cursor, int offset) {
        return new AdvertiseShowRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // version
        );
    }

    @Override
    public void readEntity(Cursor cursor, AdvertiseShowRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdvertiseShowRecord entity, long rowId) {
        // rowId is the SQLite rowid, which equals _id because _id is declared INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdvertiseShowRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdvertiseShowRecord entity) {
        // An entity without an id counts as never stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
