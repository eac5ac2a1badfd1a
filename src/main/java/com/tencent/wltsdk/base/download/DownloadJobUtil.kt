/*
 * Lazily opens the download-job database and keeps each job's row in step with its progress. check
 * validates a job's numbers and url, and refresh saves or deletes the row in one transaction.
 */
@file:JvmName("DownloadJobKt")

package com.tencent.wltsdk.base.download

import androidx.room.Room
import com.tencent.wltsdk.base.system.BaseApplication

@JvmField
var downloadDb: DownloadJobDB? = null

/**
 * Builds the database on the first call from the application instance, then returns the cached
 * downloadDb on later calls.
 */
fun getDownloadDb(): DownloadJobDB {
    val db = downloadDb
    return if (db != null) {
        db
    } else {
        val app = BaseApplication.instance
        val newDb = Room.databaseBuilder(
            app,
            DownloadJobDB::class.java,
            "Download-Job-DB"
        ).build()
        downloadDb = newDb
        newDb
    }
}

fun DownloadJob.check(): Boolean {
    return start >= 0
            && downloadSize >= 0
            && size >= 0
            && downloadSize <= size
            && url.isNotEmpty()
}

// Stores the new progress, or removes the record once the job is complete or invalid.
fun DownloadJob.refresh(newDownloadSize: Long) {
    val db = getDownloadDb()
    db.runInTransaction {
        val dao = db.downloadJobDao()
        // The row is deleted when the range is complete or the value is negative, which the worker
        // passes for an invalid job. Otherwise downloadSize is updated before saving.
        if (newDownloadSize == size || newDownloadSize < 0) {
            dao.delete(this)
        } else {
            downloadSize = newDownloadSize
            dao.save(this)
        }
    }
}
