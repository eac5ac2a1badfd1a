/*
 * Gives callers the browsing-history DAO bound to one database and one identity scope, built from
 * the config that DaoMaster registered.
 */
package com.torbetix.app.browsinghistory.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig browsingHistoryEntityDaoConfig;

    public final BrowsingHistoryEntityDao browsingHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope instead of sharing the master's
        // config object.
        browsingHistoryEntityDaoConfig = daoConfigMap.get(BrowsingHistoryEntityDao.class).clone();
        browsingHistoryEntityDaoConfig.initIdentityScope(type);

        browsingHistoryEntityDao = new BrowsingHistoryEntityDao(browsingHistoryEntityDaoConfig, this);

        registerDao(BrowsingHistoryEntity.class, browsingHistoryEntityDao);
    }

    public void clear() {
        // Empties this session's entity cache, so later loads read rows from the database again
        // instead of returning cached objects.
        browsingHistoryEntityDaoConfig.clearIdentityScope();
    }

    public BrowsingHistoryEntityDao getBrowsingHistoryEntityDao() {
        return browsingHistoryEntityDao;
    }

}
