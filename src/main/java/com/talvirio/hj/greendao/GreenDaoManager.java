/*
 * Lazily creates one manager holding a DaoMaster and DaoSession over lifeplus.db, so every caller
 * of getInstance shares that one session and its identity scopes.
 */
package com.talvirio.hj.greendao;

import com.talvirio.hj.LifePlusApplication;

/**
 * Opens the app's database once (LifePlusApplication.onCreate) and hands out its session.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "lifeplus.db";
    private static GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        // Uses DevOpenHelper, so raising SCHEMA_VERSION drops every table and its rows on the next
        // open; LifePlusApplication.getInstance() must already be usable when this runs.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(LifePlusApplication.getInstance().getContext(), DB_NAME);
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
