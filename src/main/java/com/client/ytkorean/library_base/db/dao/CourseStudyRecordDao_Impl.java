/*
 * Implements CourseStudyRecordDao over a RoomDatabase. The constructor prepares an insertion
 * adapter whose INSERT OR REPLACE statement binds the record's six fields, insert runs that
 * statement inside a transaction and returns the row id, and getRecord binds the two keys into a
 * pooled query and copies the first row into a new record. The column order in createQuery must
 * match the order of the binds, and the column names read in getRecord must match the table.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

/**
 * Room's implementation of CourseStudyRecordDao, as its annotation processor writes it.
 */
public final class CourseStudyRecordDao_Impl implements CourseStudyRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseStudyRecord> __insertionAdapterOfCourseStudyRecord;

  public CourseStudyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseStudyRecord = new EntityInsertionAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id. A nonzero id
        // replaces the row with that id.
        return "INSERT OR REPLACE INTO `coursestudyrecord` (`id`,`videoId`,`playTime`,`duration`,`lessonsIndex`,`currentPositionWhenPlaying`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        // The bind indexes 1 to 6 follow the column list in createQuery.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVideoId());
        stmt.bindLong(3, value.getPlayTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getLessonsIndex());
        stmt.bindLong(6, value.getCurrentPositionWhenPlaying());
      }
    };
  }

  @Override
  public long insert(final CourseStudyRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id. For a new record stored with id 0, that is the id
      // SQLite generated.
      long _result = __insertionAdapterOfCourseStudyRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If an exception stops setTransactionSuccessful from running, endTransaction rolls the
      // insert back.
      __db.endTransaction();
    }
  }

  @Override
  public CourseStudyRecord getRecord(final int videoId, final int lessonsIndex) {
    final String _sql = "SELECT * FROM coursestudyrecord WHERE videoId = ? AND lessonsIndex = ? ORDER BY playTime DESC LIMIT 1";
    // The 2 is the number of ? arguments. The statement comes from a pool, and release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, videoId);
    _statement.bindLong(2, lessonsIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      CourseStudyRecord _result = null;
      // An empty result leaves _result null, which is what the caller receives.
      if (_cursor.moveToFirst()) {
        _result = new CourseStudyRecord();
        // Each column is looked up by name, and a missing column throws IllegalArgumentException.
        _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _result.setVideoId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "videoId")));
        _result.setPlayTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "playTime")));
        _result.setDuration(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
        _result.setLessonsIndex(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsIndex")));
        _result.setCurrentPositionWhenPlaying(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionWhenPlaying")));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
