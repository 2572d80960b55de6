/*
 * Maps ActivitySubscriptEntity objects to an eight-column table with no primary key. createTable
 * and dropTable manage the schema; bindValues writes an entity into a statement by 1-based
 * parameter index, and both readEntity methods read a cursor row by 0-based column offset, all in
 * the same column order as Properties and CREATE TABLE. The key methods all report that no key
 * exists, so an entity never has a key to be found or updated by.
 */
package com.talvirio.hj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;

/**
 * DAO for table "ACTIVITY_SUBSCRIPT_ENTITY".
 */
public class ActivitySubscriptEntityDao extends AbstractDao<ActivitySubscriptEntity, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ACTIVITY_SUBSCRIPT_ENTITY";

    /**
     * Properties of entity ActivitySubscriptEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's cursor offset, and the bind index is the ordinal plus
         * one: TitleId, ordinal 5, binds at 6 and reads at offset + 5. The false flag marks each
         * property as not a primary key.
         */
        public final static Property ClickStrategy = new Property(0, int.class, "clickStrategy", false, "CLICK_STRATEGY");
        public final static Property SubscriptId = new Property(1, int.class, "subscriptId", false, "SUBSCRIPT_ID");
        public final static Property SubscriptText = new Property(2, String.class, "subscriptText", false, "SUBSCRIPT_TEXT");
        public final static Property SubscriptType = new Property(3, int.class, "subscriptType", false, "SUBSCRIPT_TYPE");
        public final static Property SubscriptUrl = new Property(4, String.class, "subscriptUrl", false, "SUBSCRIPT_URL");
        public final static Property TitleId = new Property(5, String.class, "titleId", false, "TITLE_ID");
        /**
         * The Long wrapper type lets these two columns hold NULL, unlike the primitive int
         * columns, which are NOT NULL.
         */
        public final static Property UpdateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property SystemTime = new Property(7, Long.class, "systemTime", false, "SYSTEM_TIME");
    }


    public ActivitySubscriptEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config.
     */
    public ActivitySubscriptEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call succeeds on a database that already has the table instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_SUBSCRIPT_ENTITY\" (" + //
                "\"CLICK_STRATEGY\" INTEGER NOT NULL ," + // 0: clickStrategy
                "\"SUBSCRIPT_ID\" INTEGER NOT NULL ," + // 1: subscriptId
                "\"SUBSCRIPT_TEXT\" TEXT," + // 2: subscriptText
                "\"SUBSCRIPT_TYPE\" INTEGER NOT NULL ," + // 3: subscriptType
                "\"SUBSCRIPT_URL\" TEXT," + // 4: subscriptUrl
                "\"TITLE_ID\" TEXT," + // 5: titleId
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"SYSTEM_TIME\" INTEGER);"); // 7: systemTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_SUBSCRIPT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivitySubscriptEntity entity) {
        // The statement is reused across entities, so clearing first makes every null field that
        // is skipped below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Primitive fields are always bound; only the String and Long fields can be left as NULL.
        stmt.bindLong(1, entity.getClickStrategy());
        stmt.bindLong(2, entity.getSubscriptId());

        String subscriptText = entity.getSubscriptText();
        if (subscriptText != null) {
            stmt.bindString(3, subscriptText);
        }
        stmt.bindLong(4, entity.getSubscriptType());

        String subscriptUrl = entity.getSubscriptUrl();
        if (subscriptUrl != null) {
            stmt.bindString(5, subscriptUrl);
        }

        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(6, titleId);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }

        Long systemTime = entity.getSystemTime();
        if (systemTime != null) {
            stmt.bindLong(8, systemTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; both must change
     * together whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivitySubscriptEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getClickStrategy());
        stmt.bindLong(2, entity.getSubscriptId());

        String subscriptText = entity.getSubscriptText();
        if (subscriptText != null) {
            stmt.bindString(3, subscriptText);
        }
        stmt.bindLong(4, entity.getSubscriptType());

        String subscriptUrl = entity.getSubscriptUrl();
        if (subscriptUrl != null) {
            stmt.bindString(5, subscriptUrl);
        }

        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(6, titleId);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }

        Long systemTime = entity.getSystemTime();
        if (systemTime != null) {
            stmt.bindLong(8, systemTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is never a key to read.
        return null;
    }

    @Override
    public ActivitySubscriptEntity readEntity(Cursor cursor, int offset) {
        // Offsets are relative because this entity's columns may start partway through the row; at
        // offset 0 subscriptText is column 2, at offset 3 it is column 5.
        ActivitySubscriptEntity entity = new ActivitySubscriptEntity( //
            cursor.getInt(offset + 0), // clickStrategy
            cursor.getInt(offset + 1), // subscriptId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subscriptText
            cursor.getInt(offset + 3), // subscriptType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subscriptUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // systemTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActivitySubscriptEntity entity, int offset) {
        // Fills an existing object in place from the same layout, so a column change must be
        // mirrored in both readEntity methods and both bindValues methods.
        entity.setClickStrategy(cursor.getInt(offset + 0));
        entity.setSubscriptId(cursor.getInt(offset + 1));
        entity.setSubscriptText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubscriptType(cursor.getInt(offset + 3));
        entity.setSubscriptUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSystemTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    /**
     * The row id SQLite assigns on insert is not kept, because the entity has no key field to
     * receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ActivitySubscriptEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ActivitySubscriptEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(ActivitySubscriptEntity entity) {
        // False for every entity, since this table defines no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
