/*
 * Blocking reads and fire-and-forget writes over employees, attendance summaries and per-employee
 * attendance details, all through one EmpAttendanceDAO taken from EMMISDB. Every read starts an
 * AsyncTask and waits on it with get(), so the calling thread stalls until the DAO returns; every
 * write starts an AsyncTask and returns null at once. All tasks go through execute(), which queues
 * them on AsyncTask's default serial executor, so they run in call order: deleteEmployees followed
 * by insertEmployeeList runs the delete before the insert, and a read started after a write runs
 * after it.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.EmpAttendanceDAO;
import com.ralritia.emmisapp._database.entities.EmpAttDetailEntity;
import com.ralritia.emmisapp._database.entities.EmpAttendanceEntity;
import com.ralritia.emmisapp._database.entities.EmployeeEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class EmpAttendanceRepository {
    private EmpAttendanceDAO empAttendanceDAO;

    public EmpAttendanceRepository(Application application){
        EMMISDB db = EMMISDB.getInstance(application);
        empAttendanceDAO = db.empAttendanceDAO();
    }

    /**
     * Starts from an empty list, so if the wait is interrupted or the query throws, the caller
     * gets that empty list and a printed trace instead of null.
     */
    public List<EmpAttendanceEntity> getEmpAttendance(String estCode){
        List<EmpAttendanceEntity> mAttList = new ArrayList<>();
        try {
            mAttList = new GetEmpAttendanceAsyncTask(this, empAttendanceDAO).execute(estCode).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return mAttList;
    }
    /**
     * Queues the list insert and returns null at once; the DAO's insertAllAttendances runs later
     * on the background thread.
     */
    public Void insertAttendanceList(List<EmpAttendanceEntity> mAttList){
        new InsertAttendanceListAsyncTask(this, empAttendanceDAO).execute(mAttList);
        return null;
    }
    /**
     * Same as the list insert, but for a single summary row through insertAttendance.
     */
    public Void insertAttendance(EmpAttendanceEntity empAttDetailEntity) {
        new InsertAttendanceAsyncTask(this, empAttendanceDAO).execute(empAttDetailEntity);
        return null;
    }
    /**
     * Blocking read of the establishment's employees, with the same empty-list fallback on failure
     * as getEmpAttendance.
     */
    public List<EmployeeEntity> getEmployees(String estCode){
        List<EmployeeEntity> mEmpList = new ArrayList<>();
        try {
            mEmpList = new GetEmployeesAsyncTask(this, empAttendanceDAO).execute(estCode).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return mEmpList;
    }
    public Void insertEmployeeList(List<EmployeeEntity> mEmpList){
        new InsertEmpListAsyncTask(this, empAttendanceDAO).execute(mEmpList);
        return null;
    }
    /**
     * Queued like the inserts, so an insertEmployeeList called after this runs only once the
     * delete completes.
     */
    public Void deleteEmployees(String estCode){
        new DeleteEmployeesAsyncTask(this, empAttendanceDAO).execute(estCode);
        return null;
    }
    /**
     * Passes the establishment code and the date as the first and second varargs; the task hands
     * them to the DAO in that same order, so swapping the arguments here would swap them in the
     * query.
     */
    public List<EmpAttDetailEntity> getEmpAttendanceDetail(String estCode, String attDate){
        List<EmpAttDetailEntity> mAttList = new ArrayList<>();
        try {
            mAttList = new GetEmpAttendanceDetailAsyncTask(this, empAttendanceDAO).execute(estCode, attDate).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return mAttList;
    }
    /**
     * Queues insertAllAttendanceDetails for the whole list and returns null at once.
     */
    public Void insertAttendanceDetailList(List<EmpAttDetailEntity> mAttList){
        new InsertAttendanceDtlListAsyncTask(this, empAttendanceDAO).execute(mAttList);
        return null;
    }
    /**
     * Blocking read of detail rows for the establishment, with false passed to the DAO as its
     * second argument to pick rows by sync state; a failure yields the empty list.
     */
    public List<EmpAttDetailEntity> getUnsyncedEmpAttRecords(String estCode){
        List<EmpAttDetailEntity> mAttList = new ArrayList<>();
        try {
            mAttList = new GetUnsyncedEmpAttendanceDetailAsyncTask(this, empAttendanceDAO).execute(estCode).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return mAttList;
    }

    //region AsyncTask
    private static class GetEmpAttendanceAsyncTask extends AsyncTask<String, Void, List<EmpAttendanceEntity>> {
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public GetEmpAttendanceAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAttendanceDAO) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = mAttendanceDAO;
        }
        /**
         * Reads only estCode[0]; the repository always passes exactly one code.
         */
        @SafeVarargs
        @Override
        protected final List<EmpAttendanceEntity> doInBackground(String... estCode) {
            return mAsyncTaskDao.getEmpAttendance(estCode[0]);
        }

        /**
         * Adds nothing to the base behaviour; the result reaches the caller through get(), not
         * through this callback.
         */
        @Override
        protected void onPostExecute(List<EmpAttendanceEntity> attList) {
            super.onPostExecute(attList);
        }
    }

    private static class InsertAttendanceListAsyncTask extends AsyncTask<List<EmpAttendanceEntity>, Void, Void>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public InsertAttendanceListAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAsyncTaskDao) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }
        @SafeVarargs
        @Override
        protected final Void doInBackground(List<EmpAttendanceEntity>... lists) {
            mAsyncTaskDao.insertAllAttendances(lists[0]);
            return null;
        }
    }
    private static class InsertAttendanceAsyncTask extends AsyncTask<EmpAttendanceEntity, Void, Void>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public InsertAttendanceAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAsyncTaskDao) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }
        /**
         * Inserts only the first entity passed; any extra arguments to execute() would be ignored.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(EmpAttendanceEntity... lists) {
            mAsyncTaskDao.insertAttendance(lists[0]);
            return null;
        }
    }

    private static class GetEmployeesAsyncTask extends AsyncTask<String, Void, List<EmployeeEntity>>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public GetEmployeesAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAsyncTaskDao) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }
        /**
         * Only estCode[0] is used as the establishment code.
         */
        @SafeVarargs
        @Override
        protected final List<EmployeeEntity> doInBackground(String... estCode) {
            return mAsyncTaskDao.getEmployees(estCode[0]);
        }

        @Override
        protected void onPostExecute(List<EmployeeEntity> empList) {
            super.onPostExecute(empList);
        }
    }
    private static class InsertEmpListAsyncTask extends AsyncTask<List<EmployeeEntity>, Void, Void>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public InsertEmpListAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAsyncTaskDao) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }
        /**
         * Hands the first list to the DAO's insertEmployees in one call.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(List<EmployeeEntity>... lists) {
            mAsyncTaskDao.insertEmployees(lists[0]);
            return null;
        }
    }
    private static class DeleteEmployeesAsyncTask extends AsyncTask<String, Void, Void>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public DeleteEmployeesAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO empDAO) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = empDAO;
        }
        /**
         * Runs the DAO delete for estCode[0] on the background thread; nothing is returned or
         * reported back.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(String... estCode) {
            mAsyncTaskDao.deleteEmployees(estCode[0]);
            return null;
        }
    }

    private static class GetEmpAttendanceDetailAsyncTask extends AsyncTask<String, Void, List<EmpAttDetailEntity>> {
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public GetEmpAttendanceDetailAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAttendanceDAO) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = mAttendanceDAO;
        }
        @SafeVarargs
        @Override
        protected final List<EmpAttDetailEntity> doInBackground(String... estCode) {
            // The varargs array carries two values here: index 0 is the establishment code and
            // index 1 the attendance date.
            return mAsyncTaskDao.getEmpAttendanceDetails(estCode[0], estCode[1]);
        }

        @Override
        protected void onPostExecute(List<EmpAttDetailEntity> attList) {
            super.onPostExecute(attList);
        }
    }
    private static class InsertAttendanceDtlListAsyncTask extends AsyncTask<List<EmpAttDetailEntity>, Void, Void>{
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public InsertAttendanceDtlListAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAsyncTaskDao) {
            reference = new WeakReference<>(context);
            this.mAsyncTaskDao = mAsyncTaskDao;
        }
        /**
         * Inserts the whole first list in one DAO call.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(List<EmpAttDetailEntity>... lists) {
            mAsyncTaskDao.insertAllAttendanceDetails(lists[0]);
            return null;
        }
    }
    private static class GetUnsyncedEmpAttendanceDetailAsyncTask extends AsyncTask<String, Void, List<EmpAttDetailEntity>> {
        private EmpAttendanceDAO mAsyncTaskDao;
        private WeakReference<EmpAttendanceRepository> reference;

        public GetUnsyncedEmpAttendanceDetailAsyncTask(EmpAttendanceRepository context, EmpAttendanceDAO mAttendanceDAO) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = mAttendanceDAO;
        }
        @SafeVarargs
        @Override
        protected final List<EmpAttDetailEntity> doInBackground(String... estCode) {
            // Passes false as the DAO's second argument alongside the establishment code,
            // selecting detail rows by that sync value.
            return mAsyncTaskDao.getUnsyncedEmpRecords(estCode[0],false);
        }

        /**
         * As with the other read tasks, the result is delivered through get(), so this override
         * changes nothing.
         */
        @Override
        protected void onPostExecute(List<EmpAttDetailEntity> attList) {
            super.onPostExecute(attList);
        }
    }
    //endregion
}
