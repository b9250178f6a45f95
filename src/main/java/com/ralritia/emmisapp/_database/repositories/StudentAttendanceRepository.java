/*
 * Reads and writes class attendance, student lists and attendance detail rows through the two DAOs
 * taken from the EMMISDB instance. Each public method hands its DAO call to a small static
 * AsyncTask so the query runs on a background thread. Read methods then block on get() until the
 * task's list comes back. Insert and delete methods start their task and return at once without
 * waiting. Each task is given the DAO it needs when it is built, so the repository's only state is
 * the two DAO fields set in the constructor.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.StudentAttendanceDAO;
import com.ralritia.emmisapp._database.daos.StudentDAO;
import com.ralritia.emmisapp._database.entities.StudentAttDetailEntity;
import com.ralritia.emmisapp._database.entities.StudentAttendanceEntity;
import com.ralritia.emmisapp._database.entities.StudentEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StudentAttendanceRepository {

    private StudentAttendanceDAO studentAttendanceDAO;
    private StudentDAO studentDAO;

    /**
     * Both DAOs come from the one database object returned by EMMISDB.getInstance for this
     * application, so attendance and student calls work against the same database.
     */
    public StudentAttendanceRepository(Application application) {
        EMMISDB studentAttendanceDatabase = EMMISDB.getInstance(application);
        studentAttendanceDAO = studentAttendanceDatabase.studentAttendanceDAO();
        studentDAO = studentAttendanceDatabase.studentDAO();
    }

    //region -- Student Attendance related methods

    public List<StudentAttendanceEntity> getClassAttendance(String classCode) {
        // Starts as an empty list so that a failed or interrupted lookup returns no rows instead
        // of null.
        List<StudentAttendanceEntity> mAttendanceList = new ArrayList<>();

        try {
            // execute() starts the query on a background thread and get() makes the calling thread
            // wait for its result, so this call blocks. If the task throws, the ExecutionException
            // is printed and the empty list above is returned.
            mAttendanceList = new GetClassAttendanceAsyncTask(this, studentAttendanceDAO).execute(classCode).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return (mAttendanceList);
    }

    /**
     * Starts a bulk insert of the whole list and returns null immediately. The caller is not told
     * when the rows are written or whether the insert failed.
     */
    public Void InsertAttendanceList(List<StudentAttendanceEntity> mAttList) {

        new InsertAttendanceListAsyncTask(this, studentAttendanceDAO).execute(mAttList);

        return null;
    }

    /**
     * Same fire-and-forget pattern as InsertAttendanceList, but the single entity is passed as the
     * task's only argument.
     */
    public Void insertAttendance(StudentAttendanceEntity studentAttendanceEntity) {

        new InsertAttendanceAsyncTask(this, studentAttendanceDAO).execute(studentAttendanceEntity);

        return null;
    }


    /**
     * Background half of getClassAttendance. The class code arrives as the first execute()
     * argument, and the DAO's list becomes the value returned by get().
     */
    private static class GetClassAttendanceAsyncTask extends AsyncTask<String, Void, List<StudentAttendanceEntity>> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public GetClassAttendanceAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAttendanceDAO) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAttendanceDAO;
        }

        @Override
        protected List<StudentAttendanceEntity> doInBackground(String... strings) {
            // Only the first vararg is read, so execute() must be given at least one class code.
            // Otherwise this throws inside the task, and get() reports it as an
            // ExecutionException.
            return mAsyncTaskDao.getClassAttendance(strings[0]);
        }

        @Override
        protected void onPostExecute(List<StudentAttendanceEntity> mAttendanceList) {
            super.onPostExecute(mAttendanceList);
        }
    }

    private static class InsertAttendanceListAsyncTask extends AsyncTask<List<StudentAttendanceEntity>, Void, Void> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public InsertAttendanceListAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAsyncTaskDao) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected Void doInBackground(List<StudentAttendanceEntity>... lists) {
            // The whole list goes to the DAO in one insertAllAttendances call rather than one call
            // per entity.
            mAsyncTaskDao.insertAllAttendances(lists[0]);
            return null;
        }
    }

    private static class InsertAttendanceAsyncTask extends AsyncTask<StudentAttendanceEntity, Void, Void> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public InsertAttendanceAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAsyncTaskDao) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected Void doInBackground(StudentAttendanceEntity... lists) {
            mAsyncTaskDao.insertAttendance(lists[0]);
            return null;
        }
    }

    //endregion

    //region -- Student related methods

    public List<StudentEntity> getClassStudents(String classCode) {
        List<StudentEntity> mStudentList = new ArrayList<>();

        try {
            // Blocks like getClassAttendance. On ExecutionException or InterruptedException the
            // caller gets the empty list created above.
            mStudentList = new GetClassStudentAsyncTask(this, studentDAO).execute(classCode).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return (mStudentList);
    }

    /**
     * Starts a bulk student insert and returns null before the rows are written.
     */
    public Void insertStudentList(List<StudentEntity> mStdList) {

        new InsertStudentListAsyncTask(this, studentDAO).execute(mStdList);

        return null;
    }

    /**
     * Starts removal of the students the DAO matches to classCode and returns at once. Under
     * AsyncTask's default serial executor, a task started later, such as the one behind
     * getClassStudents, runs after this delete.
     */
    public Void deleteClassStudents(String classCode) {

        new DeleteClassStudentsAsyncTask(this, studentDAO).execute(classCode);

        return null;
    }


    private static class GetClassStudentAsyncTask extends AsyncTask<String, Void, List<StudentEntity>> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentDAO mAsyncTaskDao;

        public GetClassStudentAsyncTask(StudentAttendanceRepository context, StudentDAO mAsyncTaskDao) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected List<StudentEntity> doInBackground(String... strings) {
            return mAsyncTaskDao.getClassStudents(strings[0]);
        }

        @Override
        protected void onPostExecute(List<StudentEntity> mStudentList) {
            super.onPostExecute(mStudentList);
        }
    }

    private static class InsertStudentListAsyncTask extends AsyncTask<List<StudentEntity>, Void, Void> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentDAO mAsyncTaskDao;

        public InsertStudentListAsyncTask(StudentAttendanceRepository context, StudentDAO mAsyncTaskDao) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected Void doInBackground(List<StudentEntity>... lists) {
            mAsyncTaskDao.insertAllStudents(lists[0]);
            return null;
        }
    }

    /**
     * Background half of deleteClassStudents: strings[0] is the class code, and the task returns
     * nothing.
     */
    private static class DeleteClassStudentsAsyncTask extends AsyncTask<String, Void, Void> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentDAO mAsyncTaskDao;

        public DeleteClassStudentsAsyncTask(StudentAttendanceRepository context, StudentDAO studentDAO) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = studentDAO;
        }

        @Override
        protected Void doInBackground(String... strings) {
            mAsyncTaskDao.deleteClassStudents(strings[0]);
            return null;
        }
    }

    //endregion

    //region -- StudentAttDetail related methods

    public List<StudentAttDetailEntity> getClassAttendanceDetail(String classCode, String transDate) {
        List<StudentAttDetailEntity> mAttendanceList = new ArrayList<>();

        try {
            // The arguments are positional. The task reads classCode as strings[0] and transDate
            // as strings[1], so swapping them here passes each value to the DAO in the other's
            // place.
            mAttendanceList = new GetClassAttendanceDetailAsyncTask(this, studentAttendanceDAO).execute(classCode, transDate).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return (mAttendanceList);
    }

    /**
     * Starts a single bulk insert of the detail rows and returns null without waiting.
     */
    public Void InsertAttendanceDetailList(List<StudentAttDetailEntity> mAttList) {

        new InsertAttendanceDtlListAsyncTask(this, studentAttendanceDAO).execute(mAttList);

        return null;
    }

    public List<StudentAttDetailEntity> getUnsyncedAttendanceDetail() {
        List<StudentAttDetailEntity> mAttendanceList = new ArrayList<>();

        try {
            // execute() takes no arguments because the only input to the query is the false flag
            // fixed inside the task.
            mAttendanceList = new GetUnsyncedAttendanceDetailAsyncTask(this, studentAttendanceDAO).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return (mAttendanceList);
    }


    private static class GetClassAttendanceDetailAsyncTask extends AsyncTask<String, Void, List<StudentAttDetailEntity>> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public GetClassAttendanceDetailAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAttendanceDAO) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAttendanceDAO;
        }

        @Override
        protected List<StudentAttDetailEntity> doInBackground(String... strings) {
            // Needs two execute() arguments. With fewer, strings[1] throws, and get() reports it
            // as an ExecutionException.
            return mAsyncTaskDao.getClassAttendanceDetail(strings[0], strings[1]);
        }

        @Override
        protected void onPostExecute(List<StudentAttDetailEntity> mAttendanceList) {
            super.onPostExecute(mAttendanceList);
        }
    }

    private static class InsertAttendanceDtlListAsyncTask extends AsyncTask<List<StudentAttDetailEntity>, Void, Void> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public InsertAttendanceDtlListAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAsyncTaskDao) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }

        @Override
        protected Void doInBackground(List<StudentAttDetailEntity>... lists) {
            mAsyncTaskDao.insertAllAttendanceDetails(lists[0]);
            return null;
        }
    }

    /**
     * The input type is Void, so every run of this task issues the same query.
     */
    private static class GetUnsyncedAttendanceDetailAsyncTask extends AsyncTask<Void, Void, List<StudentAttDetailEntity>> {
        private WeakReference<StudentAttendanceRepository> reference;
        private StudentAttendanceDAO mAsyncTaskDao;

        public GetUnsyncedAttendanceDetailAsyncTask(StudentAttendanceRepository context, StudentAttendanceDAO mAttendanceDAO) {
            this.reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAttendanceDAO;
        }

        @Override
        protected List<StudentAttDetailEntity> doInBackground(Void... voids) {
            // false is fixed here, so callers of this repository cannot ask the DAO for rows with
            // the other flag value.
            return mAsyncTaskDao.getUnsyncedStdRecords(false);
        }

        @Override
        protected void onPostExecute(List<StudentAttDetailEntity> mAttendanceList) {
            super.onPostExecute(mAttendanceList);
        }
    }
    //endregion

}
