/*
 * Maps InteractRecord to a table that holds only an autoincrement key, for greenDAO. It follows
 * the same bind, read and key flow as the other DAOs with a single column: bindValues fills
 * position 1 only when the id is known. Both readEntity forms delegate to readKey, so the null
 * check lives in one place.
 */
package com.prinetra.university.common_work.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prinetra.university.common_work.greendao.entity.InteractRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the INTERACT_RECORD table, keyed by the Long id stored in column _id.
 */
public class InteractRecordDao extends AbstractDao<InteractRecord, Long> {

    public static final String TABLENAME = "INTERACT_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public InteractRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The only column is _id, so an insert with a null id simply allocates the next key.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERACT_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERACT_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InteractRecord entity) {
        // Clearing first stops a reused statement from keeping a previous id when this entity's id
        // is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InteractRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public InteractRecord readEntity(Cursor cursor, int offset) {
        // The key is the whole entity, so reading the entity means reading the key at the offset.
        return new InteractRecord(readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, InteractRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(InteractRecord entity, long rowId) {
        // Writes the generated key back so that later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InteractRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(InteractRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
