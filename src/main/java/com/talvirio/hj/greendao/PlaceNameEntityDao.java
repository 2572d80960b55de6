/*
 * Maps PlaceNameEntity to a one-column table holding a nullable cityUrl and no primary key.
 * bindValues puts cityUrl at parameter 1 and both readEntity methods read it from offset + 0. The
 * key methods all report that no key exists, so a row carries nothing beyond that one text value.
 */
package com.talvirio.hj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talvirio.hj.greendao.entity.PlaceNameEntity;

/**
 * DAO for table "PLACE_NAME_ENTITY".
 */
public class PlaceNameEntityDao extends AbstractDao<PlaceNameEntity, Void> {

    public static final String TABLENAME = "PLACE_NAME_ENTITY";

    /**
     * Properties of entity PlaceNameEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset, and ordinal plus one gives bind index 1.
         */
        public final static Property CityUrl = new Property(0, String.class, "cityUrl", false, "CITY_URL");
    }


    public PlaceNameEntityDao(DaoConfig config) {
        super(config);
    }

    public PlaceNameEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column has no NOT NULL or UNIQUE constraint, so null and repeated city URLs are both
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE_NAME_ENTITY\" (" + //
                "\"CITY_URL\" TEXT);"); // 0: cityUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE_NAME_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlaceNameEntity entity) {
        // Without clearing, a null cityUrl would keep the previous entity's bound string instead
        // of binding NULL.
        stmt.clearBindings();

        String cityUrl = entity.getCityUrl();
        if (cityUrl != null) {
            stmt.bindString(1, cityUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlaceNameEntity entity) {
        stmt.clearBindings();

        String cityUrl = entity.getCityUrl();
        if (cityUrl != null) {
            stmt.bindString(1, cityUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Nothing to read: the table has no key column.
        return null;
    }

    @Override
    public PlaceNameEntity readEntity(Cursor cursor, int offset) {
        // The isNull check keeps a stored NULL as null rather than whatever getString gives for
        // it.
        PlaceNameEntity entity = new PlaceNameEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // cityUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlaceNameEntity entity, int offset) {
        entity.setCityUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    /**
     * There is no key field to receive the row id SQLite assigns.
     */
    @Override
    protected final Void updateKeyAfterInsert(PlaceNameEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(PlaceNameEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(PlaceNameEntity entity) {
        // Always false, so no entity of this table counts as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
