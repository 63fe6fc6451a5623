/*
 * Stores a lesson's resume position and reads back the latest one for a video and lesson index.
 */
package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;

/**
 * Saves and finds the resume position of a lesson video.
 */
@Dao
public interface CourseStudyRecordDao {

    /**
     * A record whose id matches an existing row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CourseStudyRecord record);

    /**
     * Returns the row with the newest playTime, or null when none matches.
     */
    @Query("SELECT * FROM coursestudyrecord WHERE videoId = ? AND lessonsIndex = ? ORDER BY playTime DESC LIMIT 1")
    CourseStudyRecord getRecord(int videoId, int lessonsIndex);
}
