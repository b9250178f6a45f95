/*
 * Stores and looks up pending-submission records through the DAO from the shared EMMISDB instance.
 * The two reads, all records and one record by exam id, run on AsyncTasks and block the caller
 * with get(), keeping their results in repository fields. Deleting a record by exam id and
 * inserting a record are queued and return immediately. Read tasks hold a WeakReference to the
 * repository to write their result back.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.ExamsPendingSubmissionDAO;
import com.ralritia.emmisapp._database.entities.ExamsPendingSubmission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ExamsPendingSubmissionRepository {
    private ExamsPendingSubmissionDAO mExamsPendingSubmissionDAO;
    /**
     * Last list from getAllExamsPendingSubmission, replaced on every call.
     */
    private List<ExamsPendingSubmission> mExamPendingSubmissionsList;

    /**
     * Package-private and shared: holds the record from the latest lookup by exam id, so each
     * lookup overwrites the previous one.
     */
    ExamsPendingSubmission model;

    public ExamsPendingSubmissionRepository(Application application) {
        EMMISDB auditDB = EMMISDB.getInstance(application);
        mExamsPendingSubmissionDAO = auditDB.examsPendingSubmissionDAO();
        mExamPendingSubmissionsList = new ArrayList<>();
    }

    /**
     * Blocks the calling thread until the query finishes. If the wait fails, an
     * IllegalStateException is thrown.
     */
    public List<ExamsPendingSubmission> getAllExamsPendingSubmission() {
        try {
            // execute() with no arguments passes an empty array, which works because the task
            // never reads its parameters.
            mExamPendingSubmissionsList = new GetAllExamsPendingSubmissionAsyncTask(this, mExamsPendingSubmissionDAO).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that catching InterruptedException clears, before
                // the wrapping exception is thrown.
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException(e);
        }
        return mExamPendingSubmissionsList;
    }
    /**
     * Declared with String parameters, yet doInBackground ignores them and asks the DAO for every
     * record.
     */
    private static class GetAllExamsPendingSubmissionAsyncTask extends AsyncTask<String, Void, List<ExamsPendingSubmission>> {
        private WeakReference<ExamsPendingSubmissionRepository> reference;
        private ExamsPendingSubmissionDAO mAsyncTaskDao;
        public GetAllExamsPendingSubmissionAsyncTask(ExamsPendingSubmissionRepository context, ExamsPendingSubmissionDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }
        @Override
        protected final List<ExamsPendingSubmission> doInBackground(String... strings) {
            return mAsyncTaskDao.getAllExamsPendingSubmission();
        }

        @Override
        protected void onPostExecute(List<ExamsPendingSubmission> examsPendingSubmissionsList) {
            super.onPostExecute(examsPendingSubmissionsList);
            // Assigns the same list the caller already received from get().
            reference.get().mExamPendingSubmissionsList = examsPendingSubmissionsList;
        }
    }


    /**
     * Blocks until the lookup finishes. The result is kept in the shared model field. If the wait
     * fails, an IllegalStateException is thrown.
     */
    public ExamsPendingSubmission getExamPendingSubmissionByExamID(String examID) {
        try {
            // The DAO's result for the id is stored in model and returned; onPostExecute later
            // assigns it to model again on the main thread.
            model = new GetByIDAsyncTask(this, mExamsPendingSubmissionDAO).execute(examID).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException(e);
        }
        return model;
    }
    private static class GetByIDAsyncTask extends AsyncTask<String, Void, ExamsPendingSubmission> {
        private WeakReference<ExamsPendingSubmissionRepository> reference;
        private ExamsPendingSubmissionDAO mAsyncTaskDao;
        public GetByIDAsyncTask(ExamsPendingSubmissionRepository context, ExamsPendingSubmissionDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }
        @Override
        protected ExamsPendingSubmission doInBackground(String... examID) {
            // Only the first argument is used as the exam id.
            return mAsyncTaskDao.getByExamID(examID[0]);
        }

        @Override
        protected void onPostExecute(ExamsPendingSubmission examPendingSubmission) {
            super.onPostExecute(examPendingSubmission);
            reference.get().model = examPendingSubmission;
        }
    }

    public void deleteExamPendingSubmissionByExamID(String examID) {
        // Fire-and-forget delete; AsyncTask's default serial executor runs it before any task
        // queued after it.
        new DeleteAsyncTask(mExamsPendingSubmissionDAO).execute(examID);
    }
    private static class DeleteAsyncTask extends AsyncTask<String, Void, Void> {
        private ExamsPendingSubmissionDAO mAsyncTaskDao;

        DeleteAsyncTask(ExamsPendingSubmissionDAO dao) {
            mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final String... params) {
            mAsyncTaskDao.deleteByExamID(params[0]);
            return null;
        }
    }


    public void insert(ExamsPendingSubmission examsPendingSubmission) {
        // Queued insert with no result, so the caller learns neither the new row id nor when the
        // row is stored.
        new InsertAsyncTask(mExamsPendingSubmissionDAO).execute(examsPendingSubmission);
    }

    private static class InsertAsyncTask extends AsyncTask<ExamsPendingSubmission, Void, Void> {
        private ExamsPendingSubmissionDAO mAsyncTaskDao;

        InsertAsyncTask(ExamsPendingSubmissionDAO dao) {
            mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final ExamsPendingSubmission... params) {
            mAsyncTaskDao.insertOne(params[0]);
            return null;
        }
    }

}
