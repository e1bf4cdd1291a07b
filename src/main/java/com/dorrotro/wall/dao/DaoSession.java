/*
 * Holds one instance of each DAO for a session. Each DAO gets its own clone of the master's
 * configuration, with an identity scope of the session's type, so entity caches are not shared
 * between sessions. The DAOs are registered by entity class so that session-level calls find them.
 */
package com.dorrotro.wall.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of one session, as greenDAO's generator writes it. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig wallpaperDaoConfig;
    private final DaoConfig unlockTableDaoConfig;

    private final WallpaperDao wallpaperDao;
    private final UnlockTableDao unlockTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope leaves the master's configuration, used by other
        // sessions, unchanged.
        wallpaperDaoConfig = daoConfigMap.get(WallpaperDao.class).clone();
        wallpaperDaoConfig.initIdentityScope(type);

        unlockTableDaoConfig = daoConfigMap.get(UnlockTableDao.class).clone();
        unlockTableDaoConfig.initIdentityScope(type);

        wallpaperDao = new WallpaperDao(wallpaperDaoConfig, this);
        unlockTableDao = new UnlockTableDao(unlockTableDaoConfig, this);

        registerDao(Wallpaper.class, wallpaperDao);
        registerDao(UnlockTable.class, unlockTableDao);
    }

    public WallpaperDao getWallpaperDao() {
        return wallpaperDao;
    }

    public UnlockTableDao getUnlockTableDao() {
        return unlockTableDao;
    }
}
