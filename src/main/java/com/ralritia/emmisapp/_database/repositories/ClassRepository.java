/*
 * Gives callers blocking access to the Classes table through the ClassDAO taken from EMMISDB. A
 * read starts an AsyncTask and waits on it with get(), so the calling thread stalls until the
 * query ends; an insert starts an AsyncTask and returns at once. Because execute() queues tasks on
 * AsyncTask's default serial executor, a read started after an insert runs after that insert.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.ClassDAO;
import com.ralritia.emmisapp._database.entities.ClassEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ClassRepository {
    private ClassDAO mClassDAO;
    private List<ClassEntity> mClassList;

    public ClassRepository(Application application){
        EMMISDB db = EMMISDB.getInstance(application);
        mClassDAO = db.classDAO();
    }

    /**
     * Blocks until the DAO returns; if the wait is interrupted or the query throws, the trace is
     * printed and whatever mClassList held from an earlier call is returned, which is null on the
     * first call.
     */
    public List<ClassEntity> getAllClasses(String estCode){
        try {
            mClassList = new GetAllClassesAsyncTask(this, mClassDAO).execute(estCode).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return mClassList;
    }

    /**
     * Returns null right away, without waiting for the insert to finish.
     */
    public Void InsertClassList(List<ClassEntity> mClassList){
        new InsertClassListAsyncTask(this, mClassDAO).execute(mClassList);
        return null;
    }

    private static class  GetAllClassesAsyncTask extends AsyncTask<String, Void, List<ClassEntity>>{
        private ClassDAO mAsyncTaskDao;
        private WeakReference<ClassRepository> reference;

        public GetAllClassesAsyncTask(ClassRepository context, ClassDAO mBannersDao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = mBannersDao;
        }

        @SafeVarargs
        @Override
        protected final List<ClassEntity> doInBackground(String... estCodes) {
            return mAsyncTaskDao.getAllClasses(estCodes[0]);
        }

        @Override
        protected void onPostExecute(List<ClassEntity> mClassList) {
            super.onPostExecute(mClassList);
        }

    }

    private static class InsertClassListAsyncTask extends AsyncTask<List<ClassEntity>, Void, Void>{
        private ClassDAO mAsyncTaskDao;
        private WeakReference<ClassRepository> reference;

        public InsertClassListAsyncTask(ClassRepository context, ClassDAO mBannersDao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = mBannersDao;
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<ClassEntity>... classList) {
            mAsyncTaskDao.insertAll(classList[0]);
            return null;
        }
    }

}
