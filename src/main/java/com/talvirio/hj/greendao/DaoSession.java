/*
 * Builds one instance of each of the five DAOs for a session. For each one the constructor clones
 * the config DaoMaster registered, gives the clone an identity scope of the requested type,
 * creates the DAO on that clone and registers it under its entity class. As a result sessions
 * never share scopes, and session calls that take an entity reach the right DAO. clear empties
 * those scopes.
 */
package com.talvirio.hj.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;
import com.talvirio.hj.greendao.entity.IntegralSearchShopsHistoryEntity;
import com.talvirio.hj.greendao.entity.PlaceNameEntity;
import com.talvirio.hj.greendao.entity.SearchMallsHistoryEntity;
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, kept so that clear can reach each DAO's identity scope.
     */
    private final DaoConfig activitySubscriptEntityDaoConfig;
    private final DaoConfig integralSearchShopsHistoryEntityDaoConfig;
    private final DaoConfig placeNameEntityDaoConfig;
    private final DaoConfig searchMallsHistoryEntityDaoConfig;
    private final DaoConfig searchShopsHistoryEntityDaoConfig;

    /**
     * Created once in the constructor; the getters return these same instances every time.
     */
    private final ActivitySubscriptEntityDao activitySubscriptEntityDao;
    private final IntegralSearchShopsHistoryEntityDao integralSearchShopsHistoryEntityDao;
    private final PlaceNameEntityDao placeNameEntityDao;
    private final SearchMallsHistoryEntityDao searchMallsHistoryEntityDao;
    private final SearchShopsHistoryEntityDao searchShopsHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the config in DaoMaster's map and
        // from other sessions; a DAO class missing from the map makes get return null and clone
        // throw NullPointerException.
        activitySubscriptEntityDaoConfig = daoConfigMap.get(ActivitySubscriptEntityDao.class).clone();
        // The scope type chosen by the caller applies to every DAO of this session alike.
        activitySubscriptEntityDaoConfig.initIdentityScope(type);

        integralSearchShopsHistoryEntityDaoConfig = daoConfigMap.get(IntegralSearchShopsHistoryEntityDao.class).clone();
        integralSearchShopsHistoryEntityDaoConfig.initIdentityScope(type);

        placeNameEntityDaoConfig = daoConfigMap.get(PlaceNameEntityDao.class).clone();
        placeNameEntityDaoConfig.initIdentityScope(type);

        searchMallsHistoryEntityDaoConfig = daoConfigMap.get(SearchMallsHistoryEntityDao.class).clone();
        searchMallsHistoryEntityDaoConfig.initIdentityScope(type);

        searchShopsHistoryEntityDaoConfig = daoConfigMap.get(SearchShopsHistoryEntityDao.class).clone();
        searchShopsHistoryEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each gets this session as
        // its owner.
        activitySubscriptEntityDao = new ActivitySubscriptEntityDao(activitySubscriptEntityDaoConfig, this);
        integralSearchShopsHistoryEntityDao = new IntegralSearchShopsHistoryEntityDao(integralSearchShopsHistoryEntityDaoConfig, this);
        placeNameEntityDao = new PlaceNameEntityDao(placeNameEntityDaoConfig, this);
        searchMallsHistoryEntityDao = new SearchMallsHistoryEntityDao(searchMallsHistoryEntityDaoConfig, this);
        searchShopsHistoryEntityDao = new SearchShopsHistoryEntityDao(searchShopsHistoryEntityDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take an entity find the
        // DAO by the entity's class.
        registerDao(ActivitySubscriptEntity.class, activitySubscriptEntityDao);
        registerDao(IntegralSearchShopsHistoryEntity.class, integralSearchShopsHistoryEntityDao);
        registerDao(PlaceNameEntity.class, placeNameEntityDao);
        registerDao(SearchMallsHistoryEntity.class, searchMallsHistoryEntityDao);
        registerDao(SearchShopsHistoryEntity.class, searchShopsHistoryEntityDao);
    }

    /**
     * Empties every identity scope, so later reads go to the database instead of returning objects
     * the session already holds.
     */
    public void clear() {
        activitySubscriptEntityDaoConfig.clearIdentityScope();
        integralSearchShopsHistoryEntityDaoConfig.clearIdentityScope();
        placeNameEntityDaoConfig.clearIdentityScope();
        searchMallsHistoryEntityDaoConfig.clearIdentityScope();
        searchShopsHistoryEntityDaoConfig.clearIdentityScope();
    }

    public ActivitySubscriptEntityDao getActivitySubscriptEntityDao() {
        return activitySubscriptEntityDao;
    }

    public IntegralSearchShopsHistoryEntityDao getIntegralSearchShopsHistoryEntityDao() {
        return integralSearchShopsHistoryEntityDao;
    }

    public PlaceNameEntityDao getPlaceNameEntityDao() {
        return placeNameEntityDao;
    }

    public SearchMallsHistoryEntityDao getSearchMallsHistoryEntityDao() {
        return searchMallsHistoryEntityDao;
    }

    public SearchShopsHistoryEntityDao getSearchShopsHistoryEntityDao() {
        return searchShopsHistoryEntityDao;
    }

}
