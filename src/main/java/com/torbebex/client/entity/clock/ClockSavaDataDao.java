/*
 * Maps ClockSavaData objects to table rows and back for greenDAO's AbstractDao. createTable
 * defines five columns, the bindValues pair writes an entity into a statement at positions 1 to 5,
 * and readEntity reads the fields back from a cursor starting at a given offset. The column order
 * appears in three places, the Properties ordinals 0 to 4, the CREATE TABLE list and the bind and
 * read indexes, and all three must agree. A null id is left unbound, so SQLite assigns a new row
 * id on insert, and updateKeyAfterInsert then writes that id back into the entity.
 */
package com.torbebex.client.entity.clock;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to the CLOCK_SAVA_DATA table of ClockSavaData rows.
 */
public class ClockSavaDataDao extends AbstractDao<ClockSavaData, Long> {

    /**
     * The same name is spelled out again as a literal in createTable, so a rename has to change
     * both.
     */
    public static final String TABLENAME = "CLOCK_SAVA_DATA";

    /**
     * The columns; greenDAO reads them from this class by reflection.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, mapped to the _id column; the other four properties
         * follow in the same order as the columns and the bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Questions = new Property(1, String.class, "questions", false, "QUESTIONS");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property ElapsedTime = new Property(3, long.class, "elapsedTime", false, "ELAPSED_TIME");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
    }

    public ClockSavaDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates the table. With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS,
     * so running it on a database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // QUESTIONS is the only data column that allows NULL; POSITION, ELAPSED_TIME and USER_ID
        // are NOT NULL, matching getters that return primitives and so can never give null.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_SAVA_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"QUESTIONS\" TEXT," +
                "\"POSITION\" INTEGER NOT NULL ," +
                "\"ELAPSED_TIME\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ClockSavaData entity) {
        // Clears first because a statement is reused across entities: without this, a null id or
        // null questions would keep the previous entity's bound value instead of being NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, so SQLite picks a new _id on insert; a set id is
        // bound and used as it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String questions = entity.getQuestions();
        // A null questions string stays unbound, leaving the QUESTIONS column NULL.
        if (questions != null) {
            stmt.bindString(2, questions);
        }
        // Positions 3 to 5 are always bound because primitives cannot be null; the int values
        // widen to long for bindLong.
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getUserId());
    }

    /**
     * Same steps as the overload above, for an Android SQLiteStatement; any change to one must
     * also be made to the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClockSavaData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String questions = entity.getQuestions();
        if (questions != null) {
            stmt.bindString(2, questions);
        }
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL key comes back as null and not as a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected ClockSavaData readEntity(Cursor cursor, int offset) {
        ClockSavaData entity = new ClockSavaData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ClockSavaData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setQuestions(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The NOT NULL columns are read without isNull checks and go straight to the primitive
        // setters.
        entity.setPosition(cursor.getInt(offset + 2));
        entity.setElapsedTime(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(ClockSavaData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ClockSavaData entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(ClockSavaData entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; a null id
        // means no row id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
