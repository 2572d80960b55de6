/*
 * Stores SearchShopsHistoryEntity objects in their own SQLite table through greenDAO's
 * AbstractDao, with the Long id as key. Writing goes through bindValues, which fills four
 * statement slots, and reading goes through readEntity and readKey, which take columns from a
 * cursor. After an insert, updateKeyAfterInsert puts the generated row id back into the entity.
 * Column order is shared by the Properties ordinals, the CREATE TABLE text, the bind slots and the
 * cursor offsets, and it must stay aligned across all of them.
 */
package com.talvirio.hj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;

/**
 * DAO for table "SEARCH_SHOPS_HISTORY_ENTITY".
 */
public class SearchShopsHistoryEntityDao extends AbstractDao<SearchShopsHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_SHOPS_HISTORY_ENTITY";

    /**
     * Properties of entity SearchShopsHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchName = new Property(1, String.class, "searchName", false, "SEARCH_NAME");
        public final static Property SearchTime = new Property(2, long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public SearchShopsHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchShopsHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so rows inserted with a NULL key get new ids from SQLite; only the
        // name column allows NULL besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_SHOPS_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_NAME\" TEXT," + // 1: searchName
                "\"SEARCH_TIME\" INTEGER NOT NULL ," + // 2: searchTime
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_SHOPS_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchShopsHistoryEntity entity) {
        // Clearing matters because greenDAO reuses its insert statements: a slot skipped below for
        // a null field is then NULL, not a leftover from the last entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
        // searchTime and type are primitives, so these two slots are bound every time, matching
        // their NOT NULL columns.
        stmt.bindLong(3, entity.getSearchTime());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchShopsHistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(2, searchName);
        }
        stmt.bindLong(3, entity.getSearchTime());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, which starts at offset in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchShopsHistoryEntity readEntity(Cursor cursor, int offset) {
        SearchShopsHistoryEntity entity = new SearchShopsHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchName
            cursor.getLong(offset + 2), // searchTime
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchShopsHistoryEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, with the same column
        // positions and null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchTime(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchShopsHistoryEntity entity, long rowId) {
        // Example: an entity inserted with a null id that becomes row 5 has id 5 afterwards, and
        // the DAO gets 5 back as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchShopsHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchShopsHistoryEntity entity) {
        // Requires a non-null entity; true once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
