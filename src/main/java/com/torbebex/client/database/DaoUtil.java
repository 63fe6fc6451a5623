/*
 * Eager singleton: the first getDaoSession call opens app.db and its session, and later calls
 * return that same session.
 */
package com.torbebex.client.database;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The one session over the app's database, opened on first use.
 */
public class DaoUtil {
    public static final DaoUtil INSTANCE = new DaoUtil();
    private static final String DB_NAME = "app.db";

    private DaoSession daoSession;

    private DaoUtil() {
    }

    /**
     * synchronized so that two threads calling it for the first time cannot each open a session.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(BaseApplication.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
