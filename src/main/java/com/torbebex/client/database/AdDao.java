/*
 * greenDAO mapping between Ad objects and the AD table's three columns. Writes bind an Ad's fields
 * to statement slots 1 to 3, and reads take the same three columns from a cursor, starting at a
 * given offset. An Ad with a null id counts as new: insert leaves _id unbound, so SQLite assigns
 * one, and updateKeyAfterInsert writes that row id back into the Ad.
 */
package com.torbebex.client.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to the AD table of Ad rows.
 */
public class AdDao extends AbstractDao<Ad, Long> {

    public static final String TABLENAME = "AD";

    /**
     * The columns; greenDAO reads them from this class by reflection.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property PostId = new Property(2, int.class, "postId", false, "POST_ID");
    }

    public AdDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has AD does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IMG_URL\" TEXT," +
                "\"POST_ID\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Ad entity) {
        // Clears the values left by the previous entity bound to this reused statement, so a null
        // id or imgUrl stays NULL instead of keeping the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        stmt.bindLong(3, entity.getPostId());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Ad entity) {
        // Same binding as above, for the platform SQLiteStatement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
        stmt.bindLong(3, entity.getPostId());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Ad readEntity(Cursor cursor, int offset) {
        Ad entity = new Ad();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Ad entity, int offset) {
        // The columns sit at offset, offset+1 and offset+2; with offset 0 these are _id, IMG_URL
        // and POST_ID. POST_ID is NOT NULL, so getInt needs no null check.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPostId(cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(Ad entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Ad entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Ad entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
