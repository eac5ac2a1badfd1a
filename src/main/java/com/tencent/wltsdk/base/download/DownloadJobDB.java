package com.tencent.wltsdk.base.download;

import d.w.g;

/**
 * Database holder for download jobs; the generated subclass supplies the DAO.
 */
public abstract class DownloadJobDB extends g {

    public abstract DownloadJobDao downloadJobDao();

}
