/*
 * Wraps the exam-questions DAO from the shared EMMISDB instance so that database calls run on
 * AsyncTask threads. Two reads, one for all questions of a student exam and one for those not yet
 * downloaded, each block the caller with get(). Both store their result in the same
 * mExamExamQuestions field. Deletes and single or bulk inserts are queued and return at once.
 * upsert waits for a batch insert, then queues an update for each row whose insert came back as
 * -1.
 */
package com.ralritia.emmisapp._database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.ralritia.emmisapp._database.EMMISDB;
import com.ralritia.emmisapp._database.daos.ExamQuestionsDAO;
import com.ralritia.emmisapp._database.entities.ExamQuestions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ExamQuestionsRepository {
    /**
     * Shared by every task this class creates; taken once from the database singleton in the
     * constructor.
     */
    private ExamQuestionsDAO mExamQuestionsDao;
    private List<ExamQuestions> mAllExamQuestions;
    /**
     * Holds whichever of the two read queries ran last; calling one read method replaces what the
     * other stored here, though lists already returned to callers are left as they were.
     */
    private List<ExamQuestions> mExamExamQuestions;

    /**
     * Row ids from the latest batch insert in upsert, one per input record in the same order; null
     * until the first upsert.
     */
    private List<Long>  insertResult = null;
    private boolean isDownloaded;

    private String lastTransaction = null;

    private int totalCount = 0;
    private int totalCountByExam = 0;

    public ExamQuestionsRepository(Application application) {
        EMMISDB questionBankDatabase = EMMISDB.getInstance(application);
        mExamQuestionsDao = questionBankDatabase.examQuestionsDAO();
        mAllExamQuestions = new ArrayList<>();
        mExamExamQuestions = new ArrayList<>();
    }

    /**
     * Blocks the calling thread until the query finishes. If the wait is interrupted or the query
     * throws, an IllegalStateException is thrown.
     */
    public List<ExamQuestions> getAllQuestionsByStdExamID(String studentExamID) {
        try {
            // get() hands back the doInBackground result, so the field is assigned here;
            // onPostExecute repeats the assignment later on the main thread.
            mExamExamQuestions = new GetAllQuestionsByStdExamIDAsyncTask(this, mExamQuestionsDao).execute(studentExamID).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                // Catching InterruptedException clears the interrupt flag, so it is restored here
                // before the wrapping exception is thrown.
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException(e);
        }
        return mExamExamQuestions;
    }

    /**
     * Shares mExamExamQuestions with getAllQuestionsByStdExamID. If this wait fails, an
     * IllegalStateException is thrown.
     */
    public List<ExamQuestions> getAllNotDownloadedQuestionsByStdExamID(String studentExamID) {
        try {
            // Same blocking pattern as the full read, but it runs the DAO's not-downloaded query
            // for the given id.
            mExamExamQuestions = new GetAllNotDownloadedQuestionsByStdExamIDAsyncTask(this, mExamQuestionsDao).execute(studentExamID).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException(e);
        }
        return mExamExamQuestions;
    }

    /**
     * Static nested, so it keeps no hidden reference to the repository; the WeakReference is used
     * only to write the result back.
     */
    private static class GetAllQuestionsByStdExamIDAsyncTask extends AsyncTask<String, Void, List<ExamQuestions>> {
        private WeakReference<ExamQuestionsRepository> reference;
        private ExamQuestionsDAO mAsyncTaskDao;

        public GetAllQuestionsByStdExamIDAsyncTask(ExamQuestionsRepository context, ExamQuestionsDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }

        @Override
        protected final List<ExamQuestions> doInBackground(String... voids) {
            // Only the first argument is used as the student exam id.
            return mAsyncTaskDao.getAllByStdExamID(voids[0]);
        }

        @Override
        protected void onPostExecute(List<ExamQuestions> questionBankList) {
            super.onPostExecute(questionBankList);
            // Assigns the same list the caller already got from get().
            reference.get().mExamExamQuestions = questionBankList;
        }
    }

    /**
     * Same shape as GetAllQuestionsByStdExamIDAsyncTask; only the DAO query differs.
     */
    private static class GetAllNotDownloadedQuestionsByStdExamIDAsyncTask extends AsyncTask<String, Void, List<ExamQuestions>> {
        private WeakReference<ExamQuestionsRepository> reference;
        private ExamQuestionsDAO mAsyncTaskDao;

        public GetAllNotDownloadedQuestionsByStdExamIDAsyncTask(ExamQuestionsRepository context, ExamQuestionsDAO dao) {
            reference = new WeakReference<ExamQuestionsRepository>(context);
            mAsyncTaskDao = dao;
        }

        @Override
        protected final List<ExamQuestions> doInBackground(String... strings) {
            return mAsyncTaskDao.getAllNotDownloadedByStdExamID(strings[0]);
        }

        @Override
        protected void onPostExecute(List<ExamQuestions> questionBankList) {
            super.onPostExecute(questionBankList);
            // Writes into the field shared with the full read, so whichever task posts last
            // decides what the field holds.
            reference.get().mExamExamQuestions = questionBankList;
        }
    }

    public void deleteQuestion(String QuestionId) {
        // Fire-and-forget delete of one question; tasks on AsyncTask's default serial executor run
        // one at a time in the order they were queued.
        new DeleteAsyncTask(mExamQuestionsDao).execute(QuestionId);
    }

    private static class DeleteAsyncTask extends AsyncTask<String, Void, Void> {
        private ExamQuestionsDAO mAsyncTaskDao;

        DeleteAsyncTask(ExamQuestionsDAO questionDao) {
            mAsyncTaskDao = questionDao;
        }
        @Override
        protected Void doInBackground(final String... params) {
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }

    public void deleteAllQuestions() {
        // Queued with no arguments because doInBackground reads none; the DAO's deleteAll clears
        // the table.
        new DeleteAllAsyncTask(mExamQuestionsDao).execute();
    }

    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private ExamQuestionsDAO mAsyncTaskDao;

        DeleteAllAsyncTask(ExamQuestionsDAO questionDao) {
            mAsyncTaskDao = questionDao;
        }
        @Override
        protected Void doInBackground(final Void... voids) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    public void deleteAllQuestionsForStdExamID(String studentExamID) {
        // Removes the question rows for one student exam id in the background and returns before
        // the delete runs.
        new DeleteAllForStdExamIDAsyncTask(mExamQuestionsDao).execute(studentExamID);
    }

    private static class DeleteAllForStdExamIDAsyncTask extends AsyncTask<String, Void, Void> {
        private ExamQuestionsDAO mAsyncTaskDao;

        DeleteAllForStdExamIDAsyncTask(ExamQuestionsDAO questionDao) {
            mAsyncTaskDao = questionDao;
        }
        @Override
        protected Void doInBackground(final String... strings) {
            mAsyncTaskDao.deleteAllForStdExamID(strings[0]);
            return null;
        }
    }

    /**
     * Write-or-update for a batch: waits on the insert to learn which rows were rejected, then
     * sends only those to updateMultiple. That update is queued and not awaited.
     */
    public void upsert(List<ExamQuestions> ExamQuestionsList) {
        try {
            insertResult = new ExamQuestionsRepository.InsertMultipleAsyncTask(this, mExamQuestionsDao).execute(ExamQuestionsList).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // A failed or interrupted wait ends the method quietly: nothing is thrown and no
            // update is queued.
            return;
        }
        List<ExamQuestions> ExamQuestionsList2 = new ArrayList<>();
        // Collect records that failed to insert (result -1)
        for (int i=0; i < insertResult.size(); i++) {
            if (insertResult.get(i) == -1) {
                ExamQuestionsList2.add(ExamQuestionsList.get(i));
            }
        }
        // Update records not inserted successfully
        if (!ExamQuestionsList2.isEmpty()) {
            // Skipped when every row was inserted, so no empty update is queued.
            new ExamQuestionsRepository.UpdateMultipleAsyncTask(mExamQuestionsDao).execute(ExamQuestionsList2);
        }
    }

    private static class InsertMultipleAsyncTask extends AsyncTask<List<ExamQuestions>, Void, List<Long>> {
        private WeakReference<ExamQuestionsRepository> reference;
        private ExamQuestionsDAO mAsyncTaskDao;
        public InsertMultipleAsyncTask(ExamQuestionsRepository context, ExamQuestionsDAO dao) {
            reference = new WeakReference<>(context);
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final List<Long> doInBackground(final List<ExamQuestions>... params) {
            return mAsyncTaskDao.insertMultiple(params[0]);
        }

        @Override
        protected void onPostExecute(List<Long> longs) {
            super.onPostExecute(longs);
            // Repeats on the main thread the assignment upsert already made from get().
            reference.get().insertResult = longs;
        }
    }

    private static class UpdateMultipleAsyncTask extends AsyncTask<List<ExamQuestions>, Void, Void > {
        private ExamQuestionsDAO mAsyncTaskDao;

        UpdateMultipleAsyncTask(ExamQuestionsDAO dao) {
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final Void doInBackground(final List<ExamQuestions>... params) {
            mAsyncTaskDao.updateMultiple(params[0]);
            return null;
        }
    }

    public void insert(ExamQuestions examQuestions) {
        // Queued without waiting; the insert result is not examined and there is no fallback to an
        // update.
        new InsertAsyncTask(mExamQuestionsDao).execute(examQuestions);
    }
    private static class InsertAsyncTask extends AsyncTask<ExamQuestions, Void, Void> {
        private ExamQuestionsDAO mAsyncTaskDao;

        InsertAsyncTask(ExamQuestionsDAO dao) {
            mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final ExamQuestions... params) {
            mAsyncTaskDao.insertOne(params[0]);
            return null;
        }
    }

    public void insertAll(List<ExamQuestions> actions) {
        // Sends the whole list to the DAO's insertAll in one background call; it neither waits nor
        // updates rejected rows.
        new ExamQuestionsRepository.InsertAllAsyncTask(mExamQuestionsDao).execute(actions);
    }
    private static class InsertAllAsyncTask extends AsyncTask<List<ExamQuestions>, Void, Void > {
        private ExamQuestionsDAO mAsyncTaskDao;
        InsertAllAsyncTask(ExamQuestionsDAO dao) {
            mAsyncTaskDao = dao;
        }
        @SafeVarargs
        @Override
        protected final Void doInBackground(final List<ExamQuestions>... params) {
            mAsyncTaskDao.insertAll(params[0]);
            return null;
        }
    }
}
