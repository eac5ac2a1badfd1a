/*
 * Room access contract for saving, deleting and finding DownloadJob rows by url.
 */
package com.tencent.wltsdk.base.download;

import java.util.List;

public interface DownloadJobDao {
    void save(DownloadJob... mDownloadJob);

    void delete(DownloadJob... mDownloadJob);

    List<DownloadJob> findJobsByUrl(String u);
}
