/*
 * Lists exam questions in a RecyclerView so a teacher can tick or untick each one for a question
 * set, and keeps a running count of selected questions from the server. Null entries in the shared
 * list render as a loading row. Scrolling to within one item of the end calls the registered
 * load-more callback once, until setLoaded clears the flag. Ticking a box posts the change through
 * ExamService; only on success does the model's IsSelected flip and a second request fetch the
 * selected count, which is handed to the ISelectQuestion callback. Both requests retry once after
 * a token refresh on 401 or 403, and read the set id from the hosting activity's ListSetID intent
 * extra.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataInterfaces.ISelectQuestion;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionSaveModel;
import com.ralritia.emmisapp._dataModels.Exam.ExamSetQuestionsModel;
import com.ralritia.emmisapp._dataServices.ExamService;
import com.ralritia.emmisapp._dataServices.RestService;
import com.ralritia.emmisapp._helpers.PrefManager;
import com.ralritia.emmisapp._helpers.TokenHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The question list is stored by reference, not copied, so it is the same list the caller owns;
 * the adapter itself only changes the IsSelected field of its items.
 */
public class SelectQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Guards against repeated load-more calls: it is set true as soon as the threshold is reached
     * and cleared only by setLoaded.
     */
    boolean isLoading;
    /**
     * With 20 items, the test 20 <= lastVisibleItem + 1 holds only once position 19, the last row,
     * is visible.
     */
    int visibleThreshold = 1;
    int lastVisibleItem, totalItemCount;
    private List<ExamSetQuestionsModel> commLists;
    private Context ccontext;
    View progressOverlay;
    Activity activity;
    ILoadCommList loadMore;
    ISelectQuestion callback;
    PrefManager prefManager;
    TokenHelper tokenHelper;
    /**
     * Last count received from the server; it is passed to the callback unchanged when a count
     * request fails.
     */
    Integer QuestionsSelectedCount;
    TextView QuestionsSelectedTXT;
    boolean IsSelectedEqualtoRequired;
    /**
     * Each retry flag allows one token refresh and resend for its request kind. It resets on
     * success, on the final error and on network failure, so the next user action again gets one
     * retry. The flags are shared by all rows.
     */
    boolean selectTokenRetried;
    boolean countTokenRetried;

    /**
     * Installs its own vertical LinearLayoutManager on rv. The scroll listener reads counts from
     * that instance, so a layout manager set on rv later would leave the listener measuring the
     * old one.
     */
    public SelectQuestionAdapter(Activity act, RecyclerView rv, List<ExamSetQuestionsModel> commList, Context context, View progressOverlay, Integer QuestionsSelectedCount, TextView QuestionsSelectedTXT, boolean IsSelectedEqualtoRequired, ISelectQuestion _callback) {
        activity = act;
        commLists = commList;
        ccontext = context;
        callback = _callback;
        prefManager = new PrefManager(ccontext);
        tokenHelper = new TokenHelper(ccontext, activity);
        this.progressOverlay = progressOverlay;
        this.QuestionsSelectedCount = QuestionsSelectedCount;
        this.QuestionsSelectedTXT = QuestionsSelectedTXT;
        this.IsSelectedEqualtoRequired = IsSelectedEqualtoRequired;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // If loadMore was never set, isLoading still becomes true, which blocks later
                // triggers until setLoaded is called.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMore != null)
                        loadMore.ILoadCommList();

                    isLoading = true;
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the position where the loading spinner row is shown instead of a
        // question.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(activity).inflate(R.layout.list_item_select_question, parent, false);
            return new ItemViewHolder(v, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new loadingViewHolder(v);
        }
        // Not reached for the two types that getItemViewType returns.
        return null;
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ExamSetQuestionsModel qq = commLists.get(position);

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.question.setText(qq.Question);
            itemViewHolder.subjectClass.setText(qq.ClassName + " - " + qq.Subject);
            itemViewHolder.chapter.setText(qq.Chapter);
            itemViewHolder.type.setText(qq.QuestionType);
            itemViewHolder.marks.setText(String.valueOf(qq.Marks));
            itemViewHolder.time.setText(String.valueOf(qq.TimeInMinutes));
            itemViewHolder.difficulty.setText(qq.DifficultyLevel);
            itemViewHolder.school.setText(qq.SchoolName);
            itemViewHolder.code.setText(qq.QuestionCode);

            // Set from the model on every bind because view holders are recycled; otherwise a
            // checked state left over from another question would stay.
            if (qq.IsSelected) {
                itemViewHolder.checkQuestion.setChecked(true);
            } else {
                itemViewHolder.checkQuestion.setChecked(false);
            }
            // A click listener, unlike a checked-change listener, does not fire on the setChecked
            // above. By the time it runs the box has already flipped visually, while the model
            // changes only after the server confirms.
            itemViewHolder.checkQuestion.setOnClickListener(view -> {
                ExamSetQuestionSaveModel questionSaveModel = new ExamSetQuestionSaveModel();
                questionSaveModel.QuestionCode = qq.QuestionCode;
                // Read from the hosting activity's launching intent; getStringExtra gives null if
                // the extra is absent.
                questionSaveModel.QuestionListSetID = activity.getIntent().getStringExtra("ListSetID");
                SelectUnselectQuestion(itemViewHolder.checkQuestion, questionSaveModel, qq);
            });
        }
    }

    /**
     * The owner must call this after a page has loaded, or the scroll listener never requests
     * another page.
     */
    public void setLoaded() {
        isLoading = false;
    }


    /**
     * The request carries only QuestionCode and QuestionListSetID, not the desired state. On
     * success the local IsSelected is inverted so the model follows the checkbox; on any failure
     * the checkbox is flipped back to match the unchanged model.
     */
    public void SelectUnselectQuestion(CheckBox v, ExamSetQuestionSaveModel questionSaveModel, ExamSetQuestionsModel objCc) {
        // A new service is built per call with the token read from preferences at that moment, so
        // the resend after a refresh uses whatever token is stored then.
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<String> call = examService.saveSetQuestion(questionSaveModel);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    selectTokenRetried = false;
                    if (!objCc.IsSelected) {
                        objCc.IsSelected = true;
                    } else {
                        objCc.IsSelected = false;
                    }
                    updateSelectedCount();
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    // The first 401/403 refreshes the token and resends, or logs out if the
                    // refresh fails; the break sits inside the if, so a second 401/403 drops into
                    // default.
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!selectTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    selectTokenRetried = true;
                                    SelectUnselectQuestion(v, questionSaveModel, objCc);
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            selectTokenRetried = false;
                            Toast.makeText(activity, R.string.data_error, Toast.LENGTH_LONG).show();
                            // Undoes the visual flip made by the click, since the model was not
                            // changed.
                            v.setChecked(!v.isChecked());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                selectTokenRetried = false;
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(activity, "Error Fetching Data", Toast.LENGTH_LONG).show();
                v.setChecked(!v.isChecked());
            }
        });
    }

    /**
     * Reports the server's selected count through callback.onClick in every outcome except the
     * retry and logout paths. Errors report the previously held count.
     */
    private void updateSelectedCount() {
        progressOverlay.setVisibility(View.VISIBLE);
        ExamService examService = RestService.createService(ExamService.class, prefManager.getToken());
        Call<Integer> call = examService.getSelectedQuestionsCount(activity.getIntent().getStringExtra("ListSetID"));
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    countTokenRetried = false;
                    QuestionsSelectedCount = response.body();

                    // Integer == int unboxes, so this compares values. For example, a count of 10
                    // with RequiredCount 10 shows the toast; if the RequiredCount extra is absent,
                    // the count is compared against 0.
                    if (QuestionsSelectedCount == activity.getIntent().getIntExtra("RequiredCount", 0)) {
                        Toast.makeText(activity, "Questions successfully selected !", Toast.LENGTH_SHORT).show();
                        IsSelectedEqualtoRequired = true;
                    } else {
                        IsSelectedEqualtoRequired = false;
                    }

                    callback.onClick(QuestionsSelectedCount);
                    progressOverlay.setVisibility(View.GONE);
                } else {
                    switch (response.code()) {
                        case 401:
                        case 403:
                            if (!countTokenRetried) {
                                if (tokenHelper.getFreshToken()) {
                                    countTokenRetried = true;
                                    updateSelectedCount();
                                } else
                                    tokenHelper.logout();
                                break;
                            }
                            // After the one retry a 401/403 falls through to the error below.
                        default:
                            countTokenRetried = false;
                            callback.onClick(QuestionsSelectedCount);
                            progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(activity, R.string.data_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                countTokenRetried = false;
                callback.onClick(QuestionsSelectedCount);
                progressOverlay.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.network_error_refresh, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * View holder for the spinner row shown at null list positions.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progresBars);
        }
    }

    /**
     * Looks up the row's views once so that each bind only sets text and the checked state.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        Activity Activ;
        List<ExamSetQuestionsModel> clList;
        TextView question, subjectClass, chapter, type, marks, time, difficulty, school, code, postedByCode;
        CheckBox checkQuestion;

        public ItemViewHolder(View v, Activity act, List<ExamSetQuestionsModel> cl) {
            super(v);
            Activ = act;
            clList = cl;
            question = v.findViewById(R.id.question);
            subjectClass = v.findViewById(R.id.subjectClass);
            chapter = v.findViewById(R.id.chapter);
            type = v.findViewById(R.id.type);
            marks = v.findViewById(R.id.marks);
            time = v.findViewById(R.id.time);
            difficulty = v.findViewById(R.id.difficulty);
            school = v.findViewById(R.id.school);
            code = v.findViewById(R.id.code);
            postedByCode = v.findViewById(R.id.postedByCode);
            checkQuestion = v.findViewById(R.id.checkQuestion);
        }
    }
}
