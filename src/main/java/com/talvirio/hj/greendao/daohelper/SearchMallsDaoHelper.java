/*
 * Singleton, created on first call, over SearchMallsHistoryEntityDao, which it looks up from
 * GreenDaoManager's session each time instead of holding it. addData replaces a keyword's earlier
 * row within its type, getTopTenData reads by type, and clearData wipes one type.
 */
package com.talvirio.hj.greendao.daohelper;

import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.greendao.SearchMallsHistoryEntityDao;
import com.talvirio.hj.greendao.entity.SearchMallsHistoryEntity;

import java.util.List;

/**
 * Search history per tab (type): a keyword searched again moves to the top; the ten latest are
 * shown.
 */
public class SearchMallsDaoHelper {

    private static SearchMallsDaoHelper instance;

    public static SearchMallsDaoHelper getInstance() {
        if (instance == null) {
            instance = new SearchMallsDaoHelper();
        }
        return instance;
    }

    private SearchMallsHistoryEntityDao getDao() {
        return GreenDaoManager.getInstance().getDaoSession().getSearchMallsHistoryEntityDao();
    }

    /**
     * Removing rows with the same name and type before inserting keeps one row per keyword per
     * type, now carrying the latest searchTime.
     */
    public void addData(SearchMallsHistoryEntity entity) {
        getDao().queryBuilder()
                .where(SearchMallsHistoryEntityDao.Properties.SearchName.eq(entity.getSearchName()), SearchMallsHistoryEntityDao.Properties.Type.eq(entity.getType()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao().insert(entity);
    }

    public List<SearchMallsHistoryEntity> getTopTenData(int type) {
        // Filters on TYPE, sorts by SEARCH_TIME descending, and caps the list at 10 rows.
        return getDao().queryBuilder()
                .where(SearchMallsHistoryEntityDao.Properties.Type.eq(type))
                .orderDesc(SearchMallsHistoryEntityDao.Properties.SearchTime)
                .limit(10)
                .list();
    }

    public void clearData(int type) {
        // Only rows of the given type are deleted; afterwards the whole session cache is cleared.
        getDao().queryBuilder()
                .where(SearchMallsHistoryEntityDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        GreenDaoManager.getInstance().getDaoSession().clear();
    }
}
