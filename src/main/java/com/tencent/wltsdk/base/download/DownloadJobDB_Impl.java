package com.tencent.wltsdk.base.download;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadJobDB_Impl extends DownloadJobDB {
    /**
     * Volatile so that the unsynchronized first read in downloadJobDao sees a fully constructed
     * DAO published by another thread.
     */
    public volatile DownloadJobDao _downloadJobDao;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash string after the delegate must be the
        // same literal that createAllTables stores in room_master_table, because RoomOpenHelper
        // compares the stored identity hash with it when opening an existing database.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `start` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f58390599aaad9adb6b7b643d812ef91')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `download_job`");
                // Each registered callback is told the table was dropped, so it can react to the
                // lost data.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialized before user onOpen
                // callbacks run, so those callbacks can already use this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected download_job layout and compares it with the one TableInfo.read
            // finds in the file. Any difference, such as a missing downloadSize column or a url
            // column allowing NULL, gives a failed result whose message prints both layouts. In
            // each column, true means NOT NULL and the next number is the primary-key position,
            // which is 1 only for id.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDownloadJob = new HashMap(5);
                _columnsDownloadJob.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDownloadJob.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsDownloadJob.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsDownloadJob.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsDownloadJob.put("downloadSize", new TableInfo.Column("downloadSize", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadJob = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesDownloadJob = new HashSet(0);
                final TableInfo _infoDownloadJob = new TableInfo("download_job", _columnsDownloadJob, _foreignKeysDownloadJob, _indicesDownloadJob);
                final TableInfo _existingDownloadJob = TableInfo.read(_db, "download_job");
                if (!_infoDownloadJob.equals(_existingDownloadJob)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_job(com.tencent.wltsdk.base.download.DownloadJob).\n"
                            + " Expected:\n" + _infoDownloadJob + "\n"
                            + " Found:\n" + _existingDownloadJob);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f58390599aaad9adb6b7b643d812ef91", "905731673cd3186117d4a2e365cf389c");
        // The configured factory builds the helper with the database name and this callback, so
        // creation, migration and validation all run through the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_builder.build());
    }

    public InvalidationTracker createInvalidationTracker() {
        // Only download_job is observed; there are no shadow tables or views to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_job");
    }

    public void clearAllTables() {
        // The delete runs in a transaction, so a failure rolls the rows back. Afterwards a full
        // WAL checkpoint and VACUUM shrink the file, but VACUUM runs only when no outer
        // transaction is open, because SQLite cannot vacuum inside one.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `download_job`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public DownloadJobDao downloadJobDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside synchronized stops two racing threads from each creating one.
        if (_downloadJobDao != null) {
            return _downloadJobDao;
        } else {
            synchronized(this) {
                if(_downloadJobDao == null) {
                    _downloadJobDao = new DownloadJobDao_Impl(this);
                }
                return _downloadJobDao;
            }
        }
    }
}
