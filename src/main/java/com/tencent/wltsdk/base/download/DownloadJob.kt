package com.tencent.wltsdk.base.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "download_job",
)
/**
 * One persisted byte range of a download; several rows share a url when the file is split across
 * threads.
 */
data class DownloadJob(
    val url: String,
    val size: Long,
    @ColumnInfo(name = "range_start") val start: Long,
    @ColumnInfo(name = "downloaded_size") var downloadSize: Long,
) {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
