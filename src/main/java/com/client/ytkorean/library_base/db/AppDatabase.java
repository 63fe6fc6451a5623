/*
 * Room database with CourseStudyRecord as its single entity, reached through one shared instance
 * per process.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;

@Database(entities = {CourseStudyRecord.class},version = 1)
public abstract class AppDatabase extends RoomDatabase{

    public abstract CourseStudyRecordDao courseStudyRecordDao();

    private static volatile AppDatabase instance;

    // The lock plus null check means only the first caller builds the database, and the context
    // passed on later calls is ignored.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = buildDatabase(context);
        }
        return instance;
    }

    private static AppDatabase buildDatabase(Context context) {
        // Stored in a file named IELTSDatabase.db; no migrations or fallback options are set on
        // the builder.
        return Room.databaseBuilder(context,AppDatabase.class,"IELTSDatabase.db").build();
    }


}
