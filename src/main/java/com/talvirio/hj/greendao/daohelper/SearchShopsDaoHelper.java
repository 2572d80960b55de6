/*
 * Singleton, built on first call, over SearchShopsHistoryEntityDao, taken fresh from
 * GreenDaoManager's session in each method. addData replaces a keyword's earlier row within its
 * type, getTopTenData reads by type, and clearData removes one type.
 */
package com.talvirio.hj.greendao.daohelper;

import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.greendao.SearchShopsHistoryEntityDao;
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;

import java.util.List;

/**
 * Search history per tab (type): a keyword searched again moves to the top; the ten latest are
 * shown.
 */
public class SearchShopsDaoHelper {

    private static SearchShopsDaoHelper instance;

    public static SearchShopsDaoHelper getInstance() {
        if (instance == null) {
            instance = new SearchShopsDaoHelper();
        }
        return instance;
    }

    private SearchShopsHistoryEntityDao getDao() {
        return GreenDaoManager.getInstance().getDaoSession().getSearchShopsHistoryEntityDao();
    }

    /**
     * The delete by name and type runs before the insert, so a repeated keyword leaves one row
     * whose searchTime is the new one.
     */
    public void addData(SearchShopsHistoryEntity entity) {
        getDao().queryBuilder()
                .where(SearchShopsHistoryEntityDao.Properties.SearchName.eq(entity.getSearchName()), SearchShopsHistoryEntityDao.Properties.Type.eq(entity.getType()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao().insert(entity);
    }

    public List<SearchShopsHistoryEntity> getTopTenData(int type) {
        // Example: 3 rows of type 1 all come back, newest searchTime first; beyond 10 rows, the
        // oldest are left out.
        return getDao().queryBuilder()
                .where(SearchShopsHistoryEntityDao.Properties.Type.eq(type))
                .orderDesc(SearchShopsHistoryEntityDao.Properties.SearchTime)
                .limit(10)
                .list();
    }

    public void clearData(int type) {
        // Rows of other types survive; the session clear empties every cached entity of the
        // session.
        getDao().queryBuilder()
                .where(SearchShopsHistoryEntityDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        GreenDaoManager.getInstance().getDaoSession().clear();
    }
}
