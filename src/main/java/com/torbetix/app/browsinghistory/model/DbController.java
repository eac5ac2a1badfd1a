/*
 * Wraps the browsing-history table for the rest of the app behind one shared instance. getInstance
 * builds it on the first call. The constructor opens the database writable through DevOpenHelper,
 * creates a DaoMaster and one session, and keeps that session's DAO, and every later query and
 * write goes through that DAO. insertOrReplace keeps one row per detail and type, and searchAll
 * and getFirst order rows by id, highest first.
 */
package com.torbetix.app.browsinghistory.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

public class DbController {

    public static DbController mDbController;
    public SQLiteDatabase db;
    public Context context;
    public DaoMaster.DevOpenHelper mHelper;
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    public BrowsingHistoryEntityDao browsingHistoryEntityDao;
    public static final String DBNAME = "browsing_history.db";

    static {
        vmppro.init(4922);
        vmppro.init(4921);
        vmppro.init(4920);
        vmppro.init(4919);
        vmppro.init(4918);
        vmppro.init(4917);
        vmppro.init(4916);
        vmppro.init(4915);
        vmppro.init(4914);
        vmppro.init(4913);
        vmppro.init(4912);
    }

    /**
     * The first caller's context is the one kept for the process; contexts passed on later calls
     * are ignored once the instance exists.
     */
    public static DbController getInstance(Context context) {
        if (mDbController == null) {
            synchronized (DbController.class) {
                // Checked again inside the lock so two threads that both saw null build only one
                // controller.
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }
 

    public DbController(Context context) {

        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DBNAME, null);


        // Opening here makes the constructor create or upgrade the database at once, so the first
        // getInstance call does that disk work.
        mDaoMaster = new DaoMaster(getWritableDatabase());


        mDaoSession = mDaoMaster.newSession();
        browsingHistoryEntityDao = mDaoSession.getBrowsingHistoryEntityDao();

    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DBNAME, null);
        }
        db = mHelper.getReadableDatabase();
        return db;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DBNAME, null);
        }
        db = mHelper.getWritableDatabase();
        return db;
    }
 

    public void update(BrowsingHistoryEntity person) {
        // Rows are matched by id, so an entity with no stored row is left alone instead of being
        // inserted.
        BrowsingHistoryEntity old = browsingHistoryEntityDao.queryBuilder().where(BrowsingHistoryEntityDao.Properties.Id.eq(person.getId())).build().unique();
        if (old != null) {
            browsingHistoryEntityDao.update(person);
        }
    }
 

    public List<BrowsingHistoryEntity> searchByWhere(String where) {
        // The argument is compared for equality with detail_id; it is a value, not an SQL clause.
        // No match gives an empty list.
        return browsingHistoryEntityDao.queryBuilder().where(BrowsingHistoryEntityDao.Properties.Detail_id.eq(where)).list();
    }
 

    public BrowsingHistoryEntity searchOneByWhere(String where) {
        // Returns null when no row has this detail_id; when several match, no order clause decides
        // which one comes back.
        List<BrowsingHistoryEntity> list = browsingHistoryEntityDao.queryBuilder().where(BrowsingHistoryEntityDao.Properties.Detail_id.eq(where)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
 

    public void insertOrReplace(BrowsingHistoryEntity person) {
        // The same detail seen again replaces its earlier row, so it moves to the top with today's date.
        if (person.getId() == null && person.getDetail_id() != null) {
            // A null type is matched with IS NULL because equality with NULL matches no row in
            // SQL. The delete skips detaching, so entities already cached in the session stay
            // there. Example: an earlier row with detail "42" and type "restaurant" is deleted,
            // and the new entity is then inserted as a new row.
            browsingHistoryEntityDao.queryBuilder().where(BrowsingHistoryEntityDao.Properties.Detail_id.eq(person.getDetail_id()), person.getType() == null ? BrowsingHistoryEntityDao.Properties.Type.isNull() : BrowsingHistoryEntityDao.Properties.Type.eq(person.getType())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        browsingHistoryEntityDao.insertOrReplace(person);
    }


    public long insert(BrowsingHistoryEntity browsingHistoryEntity) {
        return browsingHistoryEntityDao.insert(browsingHistoryEntity);
    }
 

    public BrowsingHistoryEntity getFirst() {
        // The highest id is the row inserted last; the result is null on an empty table.
        List<BrowsingHistoryEntity> list = browsingHistoryEntityDao.queryBuilder().orderDesc(BrowsingHistoryEntityDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
 

    public ArrayList<BrowsingHistoryEntity> searchAll() {
        // Newest first, the order the history screen shows its months in.
        return new ArrayList<>(browsingHistoryEntityDao.queryBuilder().orderDesc(BrowsingHistoryEntityDao.Properties.Id).list());
    }
 

    public void delete() {
        // Clears the whole history table, not a single entry.
        browsingHistoryEntityDao.deleteAll();
    }
}
