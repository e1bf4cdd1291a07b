/*
 * Maps UnlockTable objects to and from the UNLOCK_TABLE rows for greenDAO's AbstractDao. On insert
 * or update the base class binds a statement through bindValues, and after an insert it writes the
 * new row id back through updateKeyAfterInsert. Queries come back as cursors that readKey and
 * readEntity turn into keys and objects. Column positions are shared by Properties, the CREATE
 * TABLE text, the bind indexes (position + 1) and the cursor offsets, so all four must change
 * together.
 */
package com.dorrotro.wall.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "UNLOCK_TABLE" (the unlocked wallpapers), as greenDAO's generator writes one. */
public class UnlockTableDao extends AbstractDao<UnlockTable, Long> {

    public static final String TABLENAME = "UNLOCK_TABLE";

    /** Properties of entity UnlockTable; they name its columns in queries. */
    public static class Properties {
        /**
         * The ordinal is the column's position in a row: Id is at cursor offset + 0 and bind index
         * 1, and Wid is at offset + 1 and bind index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Wid = new Property(1, int.class, "wid", false, "WID");
    }

    public UnlockTableDao(DaoConfig config) {
        super(config);
    }

    public UnlockTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNLOCK_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WID\" INTEGER NOT NULL );"); // 1: wid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNLOCK_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnlockTable entity) {
        // Statements are reused between rows, so old bindings are cleared first. Without this, an
        // entity with a null id would keep the previous row's id instead of binding NULL and
        // letting AUTOINCREMENT choose one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnlockTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's columns; offset is where those columns start in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UnlockTable readEntity(Cursor cursor, int offset) {
        // Only the id is checked with isNull; WID is NOT NULL, so getInt reads it directly.
        UnlockTable entity = new UnlockTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1) // wid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnlockTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWid(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnlockTable entity, long rowId) {
        // Stores the id SQLite gave the new row, so that after the insert hasKey is true and later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnlockTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnlockTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place by their key.
        return true;
    }
}
