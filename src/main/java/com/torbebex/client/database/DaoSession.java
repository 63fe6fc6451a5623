/*
 * For one session, builds a DAO for each of the two tables from clones of the master's configs,
 * then registers each DAO under its entity class.
 */
package com.torbebex.client.database;

import com.torbebex.client.entity.clock.ClockSavaData;
import com.torbebex.client.entity.clock.ClockSavaDataDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the app's database, holding a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final ClockSavaDataDao clockSavaDataDao;
    private final AdDao adDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope. With IdentityScopeType.Session,
        // loading the same key twice within the session returns the same cached object.
        DaoConfig clockSavaDataDaoConfig = daoConfigMap.get(ClockSavaDataDao.class).clone();
        clockSavaDataDaoConfig.initIdentityScope(type);
        DaoConfig adDaoConfig = daoConfigMap.get(AdDao.class).clone();
        adDaoConfig.initIdentityScope(type);
        clockSavaDataDao = new ClockSavaDataDao(clockSavaDataDaoConfig);
        adDao = new AdDao(adDaoConfig);
        // Registering by entity class lets the session's generic calls find the right DAO for a
        // ClockSavaData or an Ad.
        registerDao(ClockSavaData.class, clockSavaDataDao);
        registerDao(Ad.class, adDao);
    }

    public ClockSavaDataDao getClockSavaDataDao() {
        return clockSavaDataDao;
    }

    public AdDao getAdDao() {
        return adDao;
    }
}
