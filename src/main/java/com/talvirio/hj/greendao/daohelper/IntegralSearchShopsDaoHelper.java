/*
 * Wraps IntegralSearchShopsHistoryEntityDao, fetched from GreenDaoManager's session on every call,
 * behind a singleton created on first use. addData replaces a keyword's earlier row within its
 * type, getTopTenData reads by type, and clearData empties one type.
 */
package com.talvirio.hj.greendao.daohelper;

import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.greendao.IntegralSearchShopsHistoryEntityDao;
import com.talvirio.hj.greendao.entity.IntegralSearchShopsHistoryEntity;

import java.util.List;

/**
 * Search history per tab (type): a keyword searched again moves to the top; the ten latest are
 * shown.
 */
public class IntegralSearchShopsDaoHelper {

    private static IntegralSearchShopsDaoHelper instance;

    public static IntegralSearchShopsDaoHelper getInstance() {
        if (instance == null) {
            instance = new IntegralSearchShopsDaoHelper();
        }
        return instance;
    }

    private IntegralSearchShopsHistoryEntityDao getDao() {
        return GreenDaoManager.getInstance().getDaoSession().getIntegralSearchShopsHistoryEntityDao();
    }

    /**
     * Deleting the matching (searchName, type) rows first leaves the re-inserted entity, with its
     * newer searchTime, as the only copy; the same keyword under another type is untouched.
     */
    public void addData(IntegralSearchShopsHistoryEntity entity) {
        getDao().queryBuilder()
                .where(IntegralSearchShopsHistoryEntityDao.Properties.SearchName.eq(entity.getSearchName()), IntegralSearchShopsHistoryEntityDao.Properties.Type.eq(entity.getType()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao().insert(entity);
    }

    /**
     * Example: with 12 rows of type 2, the 10 with the largest searchTime come back newest first;
     * a type with no rows yields an empty list.
     */
    public List<IntegralSearchShopsHistoryEntity> getTopTenData(int type) {
        return getDao().queryBuilder()
                .where(IntegralSearchShopsHistoryEntityDao.Properties.Type.eq(type))
                .orderDesc(IntegralSearchShopsHistoryEntityDao.Properties.SearchTime)
                .limit(10)
                .list();
    }

    public void clearData(int type) {
        getDao().queryBuilder()
                .where(IntegralSearchShopsHistoryEntityDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clearing the session drops the entities cached by every DAO in it, including any for
        // rows the delete just removed.
        GreenDaoManager.getInstance().getDaoSession().clear();
    }
}
