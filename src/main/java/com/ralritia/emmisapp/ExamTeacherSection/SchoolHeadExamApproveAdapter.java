/*
 * Lists online exams for the school head to approve, with endless scrolling. Null entries in the
 * list are drawn as loading rows, and other entries as exam rows. A scroll listener on a vertical
 * LinearLayoutManager calls the loadMore callback when the last visible row nears the end.
 * isLoading then blocks further calls until the owner calls setLoaded. Tapping a row opens
 * SchoolHeadExamApproveActivity only for an exam that is complete and not yet finalized.
 */
package com.ralritia.emmisapp.ExamTeacherSection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.Exam.OnlineExamView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PrefManager;

import java.util.List;

public class SchoolHeadExamApproveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are the only view types getItemViewType returns, and onCreateViewHolder
     * switches on them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The adapter stores the list reference it is given and reads it on every count, type and
     * bind. Entries the owner adds or removes, including null loading markers, therefore show up
     * without a copy.
     */
    private List<OnlineExamView> commLists;
    ILoadCommList loadMore;

    Activity activity;
    private Context ccontext;
    PrefManager prefManager;

    boolean isLoading;
    /**
     * With a threshold of 1 and 10 rows, a last visible position of 9 gives 10 <= 10 and triggers
     * loading, while position 8 gives 10 <= 9 and does not.
     */
    int visibleThreshold = 1, lastVisibleItem, totalItemCount;

    public SchoolHeadExamApproveAdapter(Activity activity, RecyclerView recyclerView, List<OnlineExamView> commLists, Context ctx) {
        this.activity = activity;
        this.commLists = commLists;
        this.ccontext = ctx;
        prefManager = new PrefManager(activity);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // The flag is set even when no callback is registered, so scrolling stays
                    // quiet until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    // Override method to distinguish between loading and item content
    @Override
    public int getItemViewType(int position) {

        // A null entry stands for the loading footer rather than an exam.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row;
        if (viewType == VIEW_TYPE_ITEM) {
            row = LayoutInflater.from(activity).inflate(R.layout.list_item_exam_approve, parent, false);
            return new ItemViewHolder(row, activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            row = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new loadingViewHolder(row);
        }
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
            // ExamTerm is appended after " - " only when it is non-empty, so the term line reads
            // either "Type" or "Type - Term". Full marks are the sum of subjective and objective
            // marks.
            final OnlineExamView f = (OnlineExamView) commLists.get(position);
            ((ItemViewHolder) holder).examName.setText(f.ExamName);
            ((ItemViewHolder) holder).term.setText(f.ExamType+((!f.ExamTerm.equalsIgnoreCase(""))?(" - "+f.ExamTerm):""));
            ((ItemViewHolder) holder).subjectClass.setText(f.ClassName+" - "+f.SubjectName);
            ((ItemViewHolder) holder).date.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(f.StartTime));
            ((ItemViewHolder) holder).time.setText(DateTimeHelper.getTime(f.StartTime));
            ((ItemViewHolder) holder).fullMarks.setText(String.valueOf(f.SubjectiveMarks+f.ObjectiveMarks));
            ((ItemViewHolder) holder).passMarks.setText(String.valueOf(f.PassMarks));

            // Completion and approval flags are shown as plain "Yes" or "No" text.
            if(f.IsComplete){ ((ItemViewHolder) holder).isCompleted.setText("Yes"); }
            else { ((ItemViewHolder) holder).isCompleted.setText("No"); }
            if(f.IsFinalized){ ((ItemViewHolder) holder).isApproved.setText("Yes"); }
            else { ((ItemViewHolder) holder).isApproved.setText("No"); }

            ((ItemViewHolder) holder).examLL.setOnClickListener(view -> {
                // The checks run in order: incomplete exams are refused first, then finalized
                // ones. Only a complete, unfinalized exam reaches the approval screen.
                if(!f.IsComplete){
                    Toast.makeText(activity, "Exam preparation is incomplete, please contact teacher to complete it and then approve.", Toast.LENGTH_LONG).show();
                }
                else if(f.IsFinalized){
                    Toast.makeText(activity, "Already approved.", Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = new Intent(ccontext, SchoolHeadExamApproveActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from ccontext even when it is
                    // not an Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("OnlineExamID", f.OnlineExamID);
                    ccontext.startActivity(intent);
                }
            });

        }
    }

    /**
     * The owner calls this after appending a page so that the next scroll near the end can ask for
     * more.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the exam row's views, looked up once per inflated row so that binding only sets text
     * and listeners.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        Activity activity;
        List<OnlineExamView> clList;
        TextView examName, term, subjectClass, date, time, fullMarks, passMarks, isCompleted, isApproved;
        LinearLayout examLL;
        public ItemViewHolder(View itemView, Activity activity, List<OnlineExamView> clList) {
            super(itemView);
            this.activity = activity;
            this.clList = clList;
            examName = (TextView) itemView.findViewById(R.id.examName);
            term = (TextView) itemView.findViewById(R.id.term);
            subjectClass = (TextView) itemView.findViewById(R.id.subjectClass);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            fullMarks = (TextView) itemView.findViewById(R.id.fullMarks);
            passMarks = (TextView) itemView.findViewById(R.id.passMarks);
            isCompleted = (TextView) itemView.findViewById(R.id.isCompleted);
            isApproved = (TextView) itemView.findViewById(R.id.isApproved);

            examLL = (LinearLayout)itemView.findViewById(R.id.examLL);
        }
    }

    /**
     * Holds the progress bar of the loading row shown for null list entries.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        public loadingViewHolder(View itemView) {

            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progresBars);
        }
    }
}
