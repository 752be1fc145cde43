/*
 * Builds one DAO per entity for a session. For each of the three DAO classes it takes that class's
 * config from the map, calls a on it, sets up an identity scope of the given type, creates the DAO
 * with that config and this session, and registers it under its entity class in the base session.
 * The getters return these same instances for the whole life of the session.
 */
package com.calrolio.android.data.db;

import com.calrolio.android.data.db.entity.FavorGame;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.GiftInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig giftInfoDaoConfig;
    private final DaoConfig favorGameDaoConfig;

    private final AppInfoDao appInfoDao;
    private final GiftInfoDao giftInfoDao;
    private final FavorGameDao favorGameDao;

    /**
     * The map must hold entries for AppInfoDao, GiftInfoDao and FavorGameDao, as DaoMaster
     * registers them; a missing key yields null and a NullPointerException at the call to a.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        appInfoDaoConfig = daoConfigMap.get(AppInfoDao.class).a();
        appInfoDaoConfig.initIdentityScope(type);

        giftInfoDaoConfig = daoConfigMap.get(GiftInfoDao.class).a();
        giftInfoDaoConfig.initIdentityScope(type);

        favorGameDaoConfig = daoConfigMap.get(FavorGameDao.class).a();
        favorGameDaoConfig.initIdentityScope(type);


        // The DAOs are created only after their configs have an identity scope, because each DAO
        // receives its config when it is constructed.
        appInfoDao = new AppInfoDao(appInfoDaoConfig, this);
        giftInfoDao = new GiftInfoDao(giftInfoDaoConfig, this);
        favorGameDao = new FavorGameDao(favorGameDaoConfig, this);

        registerDao(AppInfo.class, appInfoDao);
        registerDao(GiftInfo.class, giftInfoDao);
        registerDao(FavorGame.class, favorGameDao);
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }

    public GiftInfoDao getGiftInfoDao() {
        return giftInfoDao;
    }

    public FavorGameDao getFavorGameDao() {
        return favorGameDao;
    }

}
