package com.calrolio.android.data.entity;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding one DAO per entity.
 */
public class DaoSession extends f.a.a.c_2 {

    private final f.a.a.i.a appInfoDaoConfig;
    private final f.a.a.i.a favorGameDaoConfig;
    private final f.a.a.i.a giftInfoDaoConfig;
    private final f.a.a.i.a speedAppInfoDaoConfig;

    private final AppInfoDao appInfoDao;
    private final FavorGameDao favorGameDao;
    private final GiftInfoDao giftInfoDao;
    private final SpeedAppInfoDao speedAppInfoDao;

    public DaoSession(f.a.a.h.a db, IdentityScopeType type, Map<Class<? extends f.a.a.a<?, ?>>, f.a.a.i.a> daoConfigMap) {
        super(db);

        // Each config is cloned so identity-scope changes stay with this session and do not touch
        // the shared map; a DAO class absent from the map throws here.
        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        appInfoDaoConfig.a(type);

        favorGameDaoConfig = daoConfigMap.get(FavorGameDao.class).clone();
        favorGameDaoConfig.a(type);

        giftInfoDaoConfig = daoConfigMap.get(GiftInfoDao.class).clone();
        giftInfoDaoConfig.a(type);

        speedAppInfoDaoConfig = daoConfigMap.get(SpeedAppInfoDao.class).clone();
        speedAppInfoDaoConfig.a(type);

        // DAOs are built after their configs are set up, since each takes its configured copy.
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        favorGameDao = new FavorGameDao(favorGameDaoConfig, this);
        giftInfoDao = new GiftInfoDao(giftInfoDaoConfig, this);
        speedAppInfoDao = new SpeedAppInfoDao(speedAppInfoDaoConfig, this);

        // Maps each entity class to its DAO so the session can route generic entity operations.
        a(AppInfo.class, appInfoDao);
        a(FavorGame.class, favorGameDao);
        a(GiftInfo.class, giftInfoDao);
        a(SpeedAppInfo.class, speedAppInfoDao);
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

}
