package com.tencent.wltsdk.base.download;

import d.w.e_2;
import d.w.g;
import d.w.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Generated implementation: creates the download_job table at schema version 1 and checks on open
 * that the stored schema still matches.
 */
public final class DownloadJobDB_Impl extends DownloadJobDB {
    /**
     * volatile so the lazily built DAO is seen fully constructed by other threads after the
     * double-checked lock below.
     */
    public volatile DownloadJobDao _downloadJobDao;

    public d.y.a.c_2 createOpenHelper(d.w.a configuration) {
        i_2 _openCallback = new i_2(configuration, new i_2.a(1) {
            public void createAllTables(d.y.a.b _db) {
                _db.b("CREATE TABLE IF NOT EXISTS `download_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `start` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL)");
                _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash must equal the one passed to the open callback; if the
                // entity changes without a new version, opening the database fails instead of
                // reading a mismatched table.
                _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f58390599aaad9adb6b7b643d812ef91')");
            }

            public void dropAllTables(d.y.a.b _db) {
                _db.b("DROP TABLE IF EXISTS `download_job`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            public void onCreate(d.y.a.b _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            public void onOpen(d.y.a.b _db) {
                // Kept before notifying callbacks so they can use the database through this
                // holder.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            public void onPreMigrate(d.y.a.b _db) {
                // Run before migration so foreign key checks don't fire on intermediate states.
                d.w.p.c_2.a(_db);
            }

            public void onPostMigrate(d.y.a.b _db) {
            }

            public i_2.b onValidateSchema(d.y.a.b _db) {
                final HashMap<String, d.w.p.g.a> _columnsDownloadJob = new HashMap(5);
                _columnsDownloadJob.put("id", new d.w.p.g.a("id", "INTEGER", true, 1, null, 1));
                _columnsDownloadJob.put("url", new d.w.p.g.a("url", "TEXT", true, 0, null, 1));
                _columnsDownloadJob.put("size", new d.w.p.g.a("size", "INTEGER", true, 0, null, 1));
                _columnsDownloadJob.put("start", new d.w.p.g.a("start", "INTEGER", true, 0, null, 1));
                _columnsDownloadJob.put("downloadSize", new d.w.p.g.a("downloadSize", "INTEGER", true, 0, null, 1));
                final HashSet<d.w.p.g.b> _foreignKeysDownloadJob = new HashSet(0);
                final HashSet<d.w.p.g.d_2> _indicesDownloadJob = new HashSet(0);
                final d.w.p.g _infoDownloadJob = new d.w.p.g("download_job", _columnsDownloadJob, _foreignKeysDownloadJob, _indicesDownloadJob);
                final d.w.p.g _existingDownloadJob = d.w.p.g.a(_db, "download_job");
                // Any difference in columns, types, nullability or primary key fails validation
                // with both layouts in the message, rather than letting queries run against a
                // drifted table.
                if (!_infoDownloadJob.equals(_existingDownloadJob)) {
                    return new i_2.b(false, "download_job(com.tencent.wltsdk.base.download.DownloadJob).\n"
                            + " Expected:\n" + _infoDownloadJob + "\n"
                            + " Found:\n" + _existingDownloadJob);
                }
                return new i_2.b(true, null);
            }
        }, "f58390599aaad9adb6b7b643d812ef91", "905731673cd3186117d4a2e365cf389c");
        final d.y.a.c_2.b.a _builder = d.y.a.c_2.b.a(configuration.b);
        _builder.a(configuration.c);
        _builder.a(_openCallback);
        return configuration.a.a(_builder.a());
    }

    public e_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new e_2(this, _shadowTablesMap, _viewTables, "download_job");
    }

    public void clearAllTables() {
        // Deleting and vacuuming are blocking disk work, so this refuses to run on the main
        // thread.
        super.assertNotMainThread();
        final d.y.a.b _db = super.getOpenHelper().b();
        try {
            super.beginTransaction();
            _db.b("DELETE FROM `download_job`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction ends, because VACUUM
            // cannot run inside a transaction; VACUUM is skipped while some other transaction is
            // still open.
            _db.d("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.D()) {
                _db.b("VACUUM");
            }
        }
    }

    public DownloadJobDao downloadJobDao() {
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
