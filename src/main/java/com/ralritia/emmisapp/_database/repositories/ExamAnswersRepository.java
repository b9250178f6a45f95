/*
 * Gives callers a wrapper around the exam-answers DAO taken from the shared EMMISDB instance.
 * Reads run the query on an AsyncTask and block the caller with get() until the list comes back.
 * Deletes and inserts are queued and return at once with no result. upsert combines the two: it
 * waits for a batch insert, then queues an update for just the rows whose insert returned -1. Each
 * task is a static nested class holding the DAO, and the read and batch-insert tasks also hold a
 * WeakReference to the repository so they can write their result back into its fields.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.ExamAnswersDAO;
import com.ralritia.emmisapp._database.entities.ExamAnswers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ExamAnswersRepository {
    /**
     * Set once in the constructor and handed to every task, so all work here goes through the same
     * DAO of the shared database.
     */
    private ExamAnswersDAO mExamAnswersDAO;
    private List<ExamAnswers> mAllExamAnswers;
    /**
     * Last list read by getAllAnswersByStdExamID; each call replaces the reference rather than
     * refilling the old list.
     */
    private List<ExamAnswers> mExamExamAnswers;

    /**
     * Row ids from the latest batch insert in upsert, one per input record in the same order; null
     * until the first upsert.
     */
    private List<Long>  insertResult = null;

    private int totalCount = 0;
    private int totalCountByExam = 0;

    public ExamAnswersRepository(Application application) {
        EMMISDB questionBankDatabase = EMMISDB.getInstance(application);
        mExamAnswersDAO = questionBankDatabase.examAnswersDAO();
        mAllExamAnswers = new ArrayList<>();
        mExamExamAnswers = new ArrayList<>();
    }

    /**
     * Blocks the calling thread until the query finishes. If the wait is interrupted or the query
     * throws, an IllegalStateException is thrown.
     */
    public List<ExamAnswers> getAllAnswersByStdExamID(String studentExamID) {
        try {
            // get() returns the task's doInBackground result, so the field is set here;
            // onPostExecute later assigns the same list again on the main thread.
            mExamExamAnswers = new GetAllAnswersByStdExamIDAsyncTask(this, mExamAnswersDAO).execute(studentExamID).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here for code further up the stack to see.
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException(e);
        }
        return mExamExamAnswers;
    }

    /**
     * Static, so it holds no implicit link to the repository; the WeakReference is its only way
     * back to the repository's field.
     */
    private static class GetAllAnswersByStdExamIDAsyncTask extends AsyncTask<String, Void, List<ExamAnswers>> {
        private WeakReference<ExamAnswersRepository> reference;
        private ExamAnswersDAO mAsyncTaskDao;

        public GetAllAnswersByStdExamIDAsyncTask(ExamAnswersRepository context, ExamAnswersDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }

        @Override
        protected final List<ExamAnswers> doInBackground(String... voids) {
            // Only the first argument is read; any extra ids passed to execute are ignored.
            return mAsyncTaskDao.getAllByStdExamID(voids[0]);
        }

        @Override
        protected void onPostExecute(List<ExamAnswers> questionBankList) {
            super.onPostExecute(questionBankList);
            reference.get().mExamExamAnswers = questionBankList;
        }
    }

    public void deleteAnswer(String QuestionId) {
        // Fire-and-forget: the caller gets no signal when the row is removed. AsyncTask's default
        // serial executor runs queued tasks one at a time in the order they were executed.
        new DeleteAsyncTask(mExamAnswersDAO).execute(QuestionId);
    }

    private static class DeleteAsyncTask extends AsyncTask<String, Void, Void> {
        private ExamAnswersDAO mAsyncTaskDao;

        DeleteAsyncTask(ExamAnswersDAO answerDao) {
            mAsyncTaskDao = answerDao;
        }
        @Override
        protected Void doInBackground(final String... params) {
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }

    public void deleteAllAnswers() {
        // Queued with no arguments because doInBackground reads none; it clears the table through
        // the DAO's deleteAll.
        new DeleteAllAsyncTask(mExamAnswersDAO).execute();
    }

    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private ExamAnswersDAO mAsyncTaskDao;

        DeleteAllAsyncTask(ExamAnswersDAO answerDao) {
            mAsyncTaskDao = answerDao;
        }
        @Override
        protected Void doInBackground(final Void... voids) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    public void deleteAllAnswersForStdExamID(String studentExamID) {
        new DeleteAllForStdExamIDAsyncTask(mExamAnswersDAO).execute(studentExamID);
    }

    private static class DeleteAllForStdExamIDAsyncTask extends AsyncTask<String, Void, Void> {
        private ExamAnswersDAO mAsyncTaskDao;

        DeleteAllForStdExamIDAsyncTask(ExamAnswersDAO answerDao) {
            mAsyncTaskDao = answerDao;
        }
        @Override
        protected Void doInBackground(final String... strings) {
            mAsyncTaskDao.deleteAllForStdExamID(strings[0]);
            return null;
        }
    }

    /**
     * Waits on the insert so it can see which rows were rejected, then sends only those rows to
     * updateMultiple. The update is queued and not awaited, so the method can return before it
     * finishes.
     */
    public void upsert(List<ExamAnswers> ExamAnswersList) {
        try {
            insertResult = new ExamAnswersRepository.InsertMultipleAsyncTask(this, mExamAnswersDAO).execute(ExamAnswersList).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // On a failed or interrupted wait the method returns quietly: no exception reaches the
            // caller and no update is queued.
            return;
        }
        List<ExamAnswers> ExamAnswersList2 = new ArrayList<>();
        // Collect records that failed to insert (result -1)
        for (int i=0; i < insertResult.size(); i++) {
            if (insertResult.get(i) == -1) {
                ExamAnswersList2.add(ExamAnswersList.get(i));
            }
        }
        // Update records not inserted successfully
        if (!ExamAnswersList2.isEmpty()) {
            // Skipped when every row was inserted, so no empty update task is queued.
            new ExamAnswersRepository.UpdateMultipleAsyncTask(mExamAnswersDAO).execute(ExamAnswersList2);
        }
    }

    private static class InsertMultipleAsyncTask extends AsyncTask<List<ExamAnswers>, Void, List<Long>> {
        private WeakReference<ExamAnswersRepository> reference;
        private ExamAnswersDAO mAsyncTaskDao;
        public InsertMultipleAsyncTask(ExamAnswersRepository context, ExamAnswersDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final List<Long> doInBackground(final List<ExamAnswers>... params) {
            return mAsyncTaskDao.insertMultiple(params[0]);
        }

        @Override
        protected void onPostExecute(List<Long> longs) {
            super.onPostExecute(longs);
            // Same list the caller already received from get(); this write-back repeats it on the
            // main thread.
            reference.get().insertResult = longs;
        }
    }

    private static class UpdateMultipleAsyncTask extends AsyncTask<List<ExamAnswers>, Void, Void > {
        private ExamAnswersDAO mAsyncTaskDao;

        UpdateMultipleAsyncTask(ExamAnswersDAO dao) {
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final Void doInBackground(final List<ExamAnswers>... params) {
            mAsyncTaskDao.updateMultiple(params[0]);
            return null;
        }
    }

    public void insert(ExamAnswers examAnswers) {
        // Queued without waiting; unlike upsert it does not look at the insert result or fall back
        // to an update.
        new ExamAnswersRepository.InsertAsyncTask(mExamAnswersDAO).execute(examAnswers);
    }
    private static class InsertAsyncTask extends AsyncTask<ExamAnswers, Void, Void> {
        private ExamAnswersDAO mAsyncTaskDao;

        InsertAsyncTask(ExamAnswersDAO dao) {
            mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final ExamAnswers... params) {
            mAsyncTaskDao.insertOne(params[0]);
            return null;
        }
    }

    public void insertAll(List<ExamAnswers> actions) {
        // Sends the whole list to the DAO's insertAll in one background call; unlike upsert it
        // neither waits nor updates rows that fail to insert.
        new ExamAnswersRepository.InsertAllAsyncTask(mExamAnswersDAO).execute(actions);
    }
    private static class InsertAllAsyncTask extends AsyncTask<List<ExamAnswers>, Void, Void > {
        private ExamAnswersDAO mAsyncTaskDao;
        InsertAllAsyncTask(ExamAnswersDAO dao) {
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final Void doInBackground(final List<ExamAnswers>... params) {
            mAsyncTaskDao.insertAll(params[0]);
            return null;
        }
    }
}
