/*
 * Abstract Room database whose only accessor returns the DownloadJobDao.
 */
package com.tencent.wltsdk.base.download;

import androidx.room.RoomDatabase;

public abstract class DownloadJobDB extends RoomDatabase {

    public abstract DownloadJobDao downloadJobDao();

}
