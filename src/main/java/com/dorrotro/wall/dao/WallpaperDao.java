/*
 * Maps Wallpaper objects to and from the WALLPAPER rows for greenDAO's AbstractDao. The base class
 * calls bindValues to fill insert and update statements and updateKeyAfterInsert to write the new
 * row id back. readKey and readEntity turn cursor rows into keys and objects. One column order,
 * id, wId, name, url, cover, price, path, size, is shared by Properties, the CREATE TABLE text,
 * the bind indexes (position + 1) and the cursor offsets, so a column added or moved must be
 * changed in all four.
 */
package com.dorrotro.wall.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "WALLPAPER" (the downloaded wallpapers), as greenDAO's generator writes one. */
public class WallpaperDao extends AbstractDao<Wallpaper, Long> {

    public static final String TABLENAME = "WALLPAPER";

    /** Properties of entity Wallpaper; they name its columns in queries. */
    public static class Properties {
        /**
         * Queries name columns through these, for example WId.eq(...) in the repository and Id in
         * ordering. The first number is the column position, so Size is position 7, cursor offset
         * + 7 and bind index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WId = new Property(1, int.class, "wId", false, "W_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Price = new Property(5, int.class, "price", false, "PRICE");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
    }

    public WallpaperDao(DaoConfig config) {
        super(config);
    }

    public WallpaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT never reuses an id, so a higher _id always means a later insert; the
        // repository relies on this when it orders by Id. Primitive fields get NOT NULL columns,
        // and the String fields get nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLPAPER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"W_ID\" INTEGER NOT NULL ," + // 1: wId
                "\"NAME\" TEXT," + // 2: name
                "\"URL\" TEXT," + // 3: url
                "\"COVER\" TEXT," + // 4: cover
                "\"PRICE\" INTEGER NOT NULL ," + // 5: price
                "\"PATH\" TEXT," + // 6: path
                "\"SIZE\" INTEGER NOT NULL );"); // 7: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLPAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wallpaper entity) {
        // Statements are reused, so stale bindings are cleared. Skipped binds then stay NULL: an
        // entity with a null name stores NULL in NAME, and readEntity reads it back as null
        // through its isNull check.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // wId, price and size are primitives and are always bound; only id and the Strings may be
        // left NULL.
        stmt.bindLong(2, entity.getWId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        stmt.bindLong(6, entity.getPrice());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        // Bind index 8 is column position 7, SIZE.
        stmt.bindLong(8, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Wallpaper entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        stmt.bindLong(6, entity.getPrice());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's columns; offset is where they start in the cursor
        // row, for example past the columns of another table in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Wallpaper readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns and the id are read through isNull. The NOT NULL columns wId,
        // price and size are read directly, since they are never NULL.
        Wallpaper entity = new Wallpaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // wId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
                cursor.getInt(offset + 5), // price
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
                cursor.getLong(offset + 7) // size
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Wallpaper entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getInt(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Wallpaper entity, long rowId) {
        // Writes the new row id into the entity so hasKey becomes true and later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Wallpaper entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wallpaper entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place by their key.
        return true;
    }
}
