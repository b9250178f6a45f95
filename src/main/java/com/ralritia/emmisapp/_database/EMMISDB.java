/*
 * Holds one process-wide Room database named EMMISDB and hands out its data access objects.
 * getInstance builds the database lazily on the first call, using double-checked locking, and
 * every later call returns that same object. Callers then reach each table group through the
 * abstract accessor methods.
 */
package com.ralritia.emmisapp._database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralritia.emmisapp._database.daos.ClassDAO;
import com.ralritia.emmisapp._database.daos.EmpAttendanceDAO;
import com.ralritia.emmisapp._database.daos.ExamAnswersDAO;
import com.ralritia.emmisapp._database.daos.ExamQuestionsDAO;
import com.ralritia.emmisapp._database.daos.ExamsPendingSubmissionDAO;
import com.ralritia.emmisapp._database.daos.StudentAttendanceDAO;
import com.ralritia.emmisapp._database.daos.StudentDAO;

public abstract class EMMISDB extends RoomDatabase {

    /**
     * Declared volatile so that a thread passing the unlocked null check sees a fully built
     * database, not a partly published one.
     */
    private static volatile EMMISDB instance;

    public static EMMISDB getInstance(final Context context){
        if (instance == null){
            synchronized (EMMISDB.class){
                if (instance == null){
                    // The application context keeps the singleton from holding on to an activity.
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables,
                    // losing stored data, when the schema version changes and no migration is
                    // given.
                    instance = Room.databaseBuilder(context.getApplicationContext(), EMMISDB.class, "EMMISDB")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ClassDAO classDAO();
    public abstract StudentDAO studentDAO();
    public abstract EmpAttendanceDAO empAttendanceDAO();
    public abstract StudentAttendanceDAO studentAttendanceDAO();
    public abstract ExamAnswersDAO examAnswersDAO();
    public abstract ExamQuestionsDAO examQuestionsDAO();
    public abstract ExamsPendingSubmissionDAO examsPendingSubmissionDAO();
}
