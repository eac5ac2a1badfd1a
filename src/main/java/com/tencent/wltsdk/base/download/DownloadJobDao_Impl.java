/*
 * Implements DownloadJobDao over Room. save and delete each run their whole argument array inside
 * one transaction, through an insertion and a deletion adapter built once in the constructor.
 * findJobsByUrl runs a bound SELECT and maps each row back to a DownloadJob. All three go through
 * the RoomDatabase passed to the constructor.
 */
package com.tencent.wltsdk.base.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DownloadJobDao_Impl implements DownloadJobDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DownloadJob> __insertionAdapterOfDownloadJob;

    public final EntityDeletionOrUpdateAdapter<DownloadJob> __deletionAdapterOfDownloadJob;

    public DownloadJobDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadJob = new EntityInsertionAdapter<DownloadJob>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns the next id;
                // for example, a new job with id 0 gets a fresh id. Any other id is inserted as
                // given, and INSERT OR ABORT fails the statement if that id already exists.
                return "INSERT OR ABORT INTO `download_job` (`id`,`url`,`size`,`start`,`downloadSize`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadJob value) {
                stmt.bindLong(1, value.getId());
                // Callers must supply a url: the column is declared NOT NULL, so a NULL bound here
                // makes the insert fail with a constraint error.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                stmt.bindLong(3, value.getSize());
                stmt.bindLong(4, value.getStart());
                stmt.bindLong(5, value.getDownloadSize());
            }
        };
        this.__deletionAdapterOfDownloadJob = new EntityDeletionOrUpdateAdapter<DownloadJob>(__db) {
            public String createQuery() {
                // Rows are matched on id alone, so a job must carry the id it was stored with; an
                // unknown id deletes nothing.
                return "DELETE FROM `download_job` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadJob value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    public void save(DownloadJob... mDownloadJob) {
        // All items go in one transaction. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row from this call is rolled back; an empty array
        // inserts nothing.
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
            // handleMultiple runs the DELETE once per job inside the same transaction, so a
            // failure part-way undoes the earlier deletes.
            this.__deletionAdapterOfDownloadJob.handleMultiple(mDownloadJob);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<DownloadJob> findJobsByUrl(String u) {
        final String _sql = "SELECT * FROM download_job WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null u binds NULL, and url = NULL matches no row in SQL, so the result is then an
        // empty list.
        if (u == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, u);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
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
                // The constructor takes url, size, start and downloadSize; id is not a constructor
                // argument and is set from the row afterwards.
                _item = new DownloadJob(_tmpUrl, _tmpSize, _tmpStart, _tmpDownloadSize);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally also happens when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
