/*
 * Lazily created singleton over ActivitySubscriptEntityDao, fetched from GreenDaoManager's session
 * on each call.
 */
package com.talvirio.hj.greendao.daohelper;

import com.talvirio.hj.greendao.ActivitySubscriptEntityDao;
import com.talvirio.hj.greendao.GreenDaoManager;
import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;

import java.util.List;

/**
 * The activity subscripts the user has seen, one row per subscriptId.
 */
public class ActivitySubscriptDaoHelper {

    private static ActivitySubscriptDaoHelper instance;

    public static ActivitySubscriptDaoHelper getInstance() {
        if (instance == null) {
            instance = new ActivitySubscriptDaoHelper();
        }
        return instance;
    }

    private ActivitySubscriptEntityDao getDao() {
        return GreenDaoManager.getInstance().getDaoSession().getActivitySubscriptEntityDao();
    }

    /**
     * Deleting rows with the same subscriptId first means saving it again replaces the old row
     * instead of adding a second.
     */
    public void addData(ActivitySubscriptEntity entity) {
        getDao().queryBuilder()
                .where(ActivitySubscriptEntityDao.Properties.SubscriptId.eq(entity.getSubscriptId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao().insert(entity);
    }

    /**
     * No ordering is set, so rows come back in whatever order SQLite returns them.
     */
    public List<ActivitySubscriptEntity> selectData() {
        return getDao().queryBuilder().list();
    }
}
