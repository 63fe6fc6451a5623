/*
 * Room implementation of AppDatabase for the single coursestudyrecord table. createOpenHelper
 * wires a RoomOpenHelper delegate whose callbacks create, drop, open and validate that table, then
 * hands it to the configured SQLite helper factory. On open, the delegate stores the database and
 * starts the invalidation tracker, which watches only coursestudyrecord. clearAllTables empties
 * the table and compacts the file. The DAO is built once on demand and shared through a volatile
 * field.
 */
package com.client.ytkorean.library_base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The single table, coursestudyrecord, is described three times: the CREATE statement, the
 * TableInfo in onValidateSchema and the hash literals. All three must agree.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a DAO published inside the lock in courseStudyRecordDao is seen fully built by
   * threads reading it without the lock.
   */
  private volatile CourseStudyRecordDao courseStudyRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1 from the @Database annotation; the two strings after
    // the delegate are the identity hash and the legacy hash, and the identity hash must equal the
    // one written into room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match the TableInfo built in onValidateSchema, or
        // validation fails when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coursestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lessonsIndex` INTEGER NOT NULL, `currentPositionWhenPlaying` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper compares on each open to tell whether the
        // stored schema matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6acaf80f18126e0b7faaa0938f730e14')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only coursestudyrecord, then passes the database to each callback.
        _db.execSQL("DROP TABLE IF EXISTS `coursestudyrecord`");
        // mCallbacks is null when no callbacks were registered, so each loop here is guarded.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is created fresh, after createAllTables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Order: store the database in mDatabase, set up invalidation tracking, then pass the database to
        // each callback.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, clearing FTS sync triggers.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCoursestudyrecord = new HashMap<String, TableInfo.Column>(6);
        // The true flag matches NOT NULL, and 1 makes id the first and only primary key column;
        // every other column passes 0, meaning it is not part of the key.
        _columnsCoursestudyrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoursestudyrecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsCoursestudyrecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, 1));
        _columnsCoursestudyrecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCoursestudyrecord.put("lessonsIndex", new TableInfo.Column("lessonsIndex", "INTEGER", true, 0, null, 1));
        _columnsCoursestudyrecord.put("currentPositionWhenPlaying", new TableInfo.Column("currentPositionWhenPlaying", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoursestudyrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoursestudyrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoursestudyrecord = new TableInfo("coursestudyrecord", _columnsCoursestudyrecord, _foreignKeysCoursestudyrecord, _indicesCoursestudyrecord);
        // Reads the live table definition so it can be compared column by column with the expected
        // one.
        final TableInfo _existingCoursestudyrecord = androidx.room.util.TableInfo.read(_db, "coursestudyrecord");
        if (! _infoCoursestudyrecord.equals(_existingCoursestudyrecord)) {
          // A false result stops the open with this message, which prints the expected and found
          // table shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, "coursestudyrecord(com.client.ytkorean.library_base.db.bean.CourseStudyRecord).\n"
                  + " Expected:\n" + _infoCoursestudyrecord + "\n"
                  + " Found:\n" + _existingCoursestudyrecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "6acaf80f18126e0b7faaa0938f730e14", "542024d30bb55e08e7133857b646bb90");
    // The helper opens the file named in the Room configuration, and openHelper is its callback,
    // so the delegate methods above run on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(openHelper)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so invalidation events come only from coursestudyrecord.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coursestudyrecord");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletion runs inside Room's transaction, so it is only committed if
      // setTransactionSuccessful is reached.
      _db.execSQL("DELETE FROM `coursestudyrecord`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE still closes the transaction.
      super.endTransaction();
      // Checkpointing writes the write-ahead log back into the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CourseStudyRecordDao courseStudyRecordDao() {
    // Fast path without locking once the DAO exists.
    if (courseStudyRecordDao != null) {
      return courseStudyRecordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first check still create
        // only one CourseStudyRecordDao_Impl.
        if(courseStudyRecordDao == null) {
          courseStudyRecordDao = new CourseStudyRecordDao_Impl(this);
        }
        return courseStudyRecordDao;
      }
    }
  }
}
