/*
 * Entry point of the database layer for three record tables: it registers their DAO classes
 * against schema version 6, hands out sessions holding one DAO per table, and owns the helpers
 * that build or rebuild the tables. The usual order is to open a writable database with an
 * OpenHelper subclass, wrap it in a DaoMaster, then call newSession; newDevSession does all three
 * in one call. When Android reports an older stored version, DevOpenHelper drops all three tables
 * and recreates them empty, so their rows do not survive a bump of SCHEMA_VERSION.
 */
package com.prinetra.university.common_work.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and the open helpers use this value; raising it makes the helper run
     * onUpgrade on existing databases, which in DevOpenHelper wipes all three tables.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE fails if a table already exists; onCreate passes false
        // because it runs only against a database that has no tables yet.
        AdvertiseShowRecordDao.createTable(db, ifNotExists);
        InteractRecordDao.createTable(db, ifNotExists);
        SearchUnivMajorRecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {

        AdvertiseShowRecordDao.dropTable(db, ifExists);
        InteractRecordDao.dropTable(db, ifExists);
        SearchUnivMajorRecordDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // The dev helper is used here, so a schema version change reached through this path
        // discards stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdvertiseShowRecordDao.class);
        registerDaoClass(InteractRecordDao.class);
        registerDaoClass(SearchUnivMajorRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses session identity scope, so loading the same key twice in one
        // session returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS so a partly missing schema does not fail, and
            // onCreate then rebuilds every table empty under the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
