package com.torbetix.app.browsinghistory.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

/**
 * Holds the single helper, session and DAO for the browsing history database, built once in the
 * constructor.
 */
public class DbController {

    public static DbController mDbController;
    public SQLiteDatabase db;
    public Context context;
    public DaoMaster.DevOpenHelper mHelper;
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    public BrowsingHistoryEntityDao browsingHistoryEntityDao;
    /**
     * Also the file name the DevOpenHelper opens. Changing it starts a new empty database instead
     * of renaming the old one.
     */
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

    public native static DbController getInstance(Context context);
 

    public DbController(Context context) {

        this.context = context;
        // A null factory means SQLite's default cursor is used. DevOpenHelper drops all tables
        // whenever the stored version differs from SCHEMA_VERSION.
        mHelper = new DaoMaster.DevOpenHelper(context, DBNAME, null);


        // The master must wrap a writable database so that inserts, updates and deletes through
        // the session work.
        mDaoMaster = new DaoMaster(getWritableDatabase());


        mDaoSession = mDaoMaster.newSession();
        // Cached once; every data method goes through this same DAO and session identity scope.
        browsingHistoryEntityDao = mDaoSession.getBrowsingHistoryEntityDao();

    }

    private native SQLiteDatabase getReadableDatabase();

    private native SQLiteDatabase getWritableDatabase();
 

    public native void update(BrowsingHistoryEntity person);
 

    public native List<BrowsingHistoryEntity> searchByWhere(String where);
 

    public native BrowsingHistoryEntity searchOneByWhere(String where);
 

    public native void insertOrReplace(BrowsingHistoryEntity person);


    public native long insert(BrowsingHistoryEntity browsingHistoryEntity);
 

    public native BrowsingHistoryEntity getFirst();
 

    public native ArrayList<BrowsingHistoryEntity> searchAll();
 

    public native void delete();
}
