package com.tencent.wltsdk.base.download;

import android.database.Cursor;

import d.w.b;
import d.w.c_2;
import d.w.g;
import d.w.j_2;
import d.y.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated DAO; each varargs call is atomic, so either all given jobs are written or removed, or
 * none.
 */
public final class DownloadJobDao_Impl implements DownloadJobDao {
    public final g __db;

    public final c_2<DownloadJob> __insertionAdapterOfDownloadJob;

    public final b<DownloadJob> __deletionAdapterOfDownloadJob;

    public DownloadJobDao_Impl(g __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadJob = new c_2<DownloadJob>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new autoincrement
                // id; a nonzero id that already exists makes ABORT throw and roll back the whole
                // batch.
                return "INSERT OR ABORT INTO `download_job` (`id`,`url`,`size`,`start`,`downloadSize`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(f_2 stmt, DownloadJob value) {
                stmt.a(1, value.getId());
                if (value.getUrl() == null) {
                    // url is declared NOT NULL, so binding null here makes the insert fail rather
                    // than store an empty row.
                    stmt.b(2);
                } else {
                    stmt.a(2, value.getUrl());
                }
                stmt.a(3, value.getSize());
                stmt.a(4, value.getStart());
                stmt.a(5, value.getDownloadSize());
            }
        };
        this.__deletionAdapterOfDownloadJob = new b<DownloadJob>(__db) {
            public String createQuery() {
                return "DELETE FROM `download_job` WHERE `id` = ?";
            }

            public void bind(f_2 stmt, DownloadJob value) {
                // Deletes match on id only; a job that was never saved (id 0) deletes nothing.
                stmt.a(1, value.getId());
            }
        };
    }

    public void save(DownloadJob... mDownloadJob) {
        // Blocks synchronous calls from inside a suspending transaction, where they could deadlock
        // on the transaction's thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDownloadJob.insert(mDownloadJob);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void delete(DownloadJob... mDownloadJob) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDownloadJob.handleMultiple(mDownloadJob);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<DownloadJob> findJobsByUrl(String u) {
        final String _sql = "SELECT * FROM download_job WHERE url = ?";
        final j_2 _statement = j_2.b(_sql, 1);
        // A null url binds SQL NULL, and "url = NULL" matches no row, so null returns an empty
        // list.
        if (u == null) {
            _statement.b(1);
        } else {
            _statement.a(1, u);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = d.w.p.c_2.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.w.p.b.a(_cursor, "id");
            final int _cursorIndexOfUrl = d.w.p.b.a(_cursor, "url");
            final int _cursorIndexOfSize = d.w.p.b.a(_cursor, "size");
            final int _cursorIndexOfStart = d.w.p.b.a(_cursor, "start");
            final int _cursorIndexOfDownloadSize = d.w.p.b.a(_cursor, "downloadSize");
            final List<DownloadJob> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                final long _tmpDownloadSize;
                _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
                final DownloadJob _item;
                // id is not part of the constructor, so it is set afterwards from the row.
                _item = new DownloadJob(_tmpUrl, _tmpSize, _tmpStart, _tmpDownloadSize);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases the pooled query statement for reuse; runs even if reading the cursor
            // throws.
            _statement.b();
        }
    }
}
