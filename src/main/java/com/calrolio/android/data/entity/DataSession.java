package com.calrolio.android.data.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity.
 */
public class DataSession extends AbstractDaoSession {

    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig favorGameDaoConfig;
    private final DaoConfig giftInfoDaoConfig;
    private final DaoConfig speedAppInfoDaoConfig;

    private final AppInfoDao appInfoDao;
    private final FavorGameDao favorGameDao;
    private final GiftInfoDao giftInfoDao;
    private final SpeedAppInfoDao speedAppInfoDao;

    public DataSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so identity-scope changes stay with this session and do not touch
        // the shared map; a DAO class absent from the map throws here.
        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        appInfoDaoConfig.initIdentityScope(type);

        favorGameDaoConfig = daoConfigMap.get(FavorGameDao.class).clone();
        favorGameDaoConfig.initIdentityScope(type);

        giftInfoDaoConfig = daoConfigMap.get(GiftInfoDao.class).clone();
        giftInfoDaoConfig.initIdentityScope(type);

        speedAppInfoDaoConfig = daoConfigMap.get(SpeedAppInfoDao.class).clone();
        speedAppInfoDaoConfig.initIdentityScope(type);

        // DAOs are built after their configs are set up, since each takes its configured copy.
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        favorGameDao = new FavorGameDao(favorGameDaoConfig, this);
        giftInfoDao = new GiftInfoDao(giftInfoDaoConfig, this);
        speedAppInfoDao = new SpeedAppInfoDao(speedAppInfoDaoConfig, this);

        // Maps each entity class to its DAO so the session can route generic entity operations.
        registerDao(AppInfo.class, appInfoDao);
        registerDao(FavorGame.class, favorGameDao);
        registerDao(GiftInfo.class, giftInfoDao);
        registerDao(SpeedAppInfo.class, speedAppInfoDao);
    }
    
    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    public FavorGameDao getFavorGameDao() {
        return favorGameDao;
    }

    public GiftInfoDao getGiftInfoDao() {
        return giftInfoDao;
    }

    public SpeedAppInfoDao getSpeedAppInfoDao() {
        return speedAppInfoDao;
    }

    /** The recently viewed games, one row per appId. */
    public AppInfoDao getHistoryStore() {
        return appInfoDao;
    }

    /**
     * Records a viewed game. The row is keyed by appId, so viewing a game again replaces its row
     * with the new record time (extraTime) set by the caller.
     */
    public void saveRecentApp(AppInfo appInfo) {
        appInfoDao.insertOrReplace(appInfo);
    }

    /** Stores a sped-up game, keyed by package name; a newer record replaces the old one. */
    public void save(SpeedAppInfo speedAppInfo) {
        speedAppInfoDao.insertOrReplace(speedAppInfo);
    }

}
