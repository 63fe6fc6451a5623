/*
 * Registers the check-in and ad DAOs for one database at schema version 1 and opens sessions over
 * them. OpenHelper builds both tables when the database file is created, and each new DaoSession
 * then builds its DAOs from the configs registered here.
 */
package com.torbebex.client.database;

import android.content.Context;

import com.torbebex.client.entity.clock.ClockSavaDataDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's greenDAO schema: the tables of the saved check-in set and the ads.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, and DaoSession looks configs up by
        // DAO class; an unregistered DAO's lookup would return null there.
        registerDaoClass(ClockSavaDataDao.class);
        registerDaoClass(AdDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        ClockSavaDataDao.createTable(db, ifNotExists);
        AdDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is first made.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because the file is new and no table exists yet.
            createAllTables(db, false);
        }
    }
}
