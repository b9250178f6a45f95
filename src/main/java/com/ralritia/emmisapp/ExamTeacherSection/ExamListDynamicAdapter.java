/*
 * Feeds a vertical RecyclerView with online exams and asks for more rows as the user scrolls to
 * the end; a null list entry is drawn as a loading spinner row. The constructor installs the
 * layout manager and a scroll listener. Once the last visible position reaches the end, that
 * listener calls the registered ILoadCommList and sets isLoading, so later scrolls make no further
 * call until setLoaded clears it. Tapping an exam row opens the editor for an unfinalized exam
 * posted by the stored user, or the student list for a finalized exam that has submissions.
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

public class ExamListDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    PrefManager prefManager;
    private List<OnlineExamView> commLists;
    private Context ccontext;
    ILoadCommList loadMore;
    /**
     * True from the moment a page is requested until the caller invokes setLoaded; while set,
     * scroll events never call loadMore again.
     */
    boolean isLoading;
    int totalItemCount;
    int lastVisibleItem;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Distance from the end that triggers loading: with 20 items and last visible index 19, 20 <=
     * 19 + 1 holds and a page is requested.
     */
    int visibleThreshold = 1;

    /**
     * Replaces the RecyclerView's layout manager with a vertical LinearLayoutManager and hooks its
     * scrolling to paging. The list is kept by reference, so callers append to clList and then
     * notify this adapter.
     */
    public ExamListDynamicAdapter(Activity activity, RecyclerView recyclerView, List<OnlineExamView> clList, Context ctx) {

        this.activity = activity;
        this.commLists = clList;
        this.ccontext = ctx;
        prefManager = new PrefManager(activity);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Both values are read on every scroll event and count adapter positions,
                // including any null loading entry.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Request the next page once the end of the list comes into view
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // The flag is set even when no listener is registered; only setLoaded clears
                    // it.
                    isLoading = true;
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading footer; any other entry is an exam row.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View mainGroup = LayoutInflater.from(activity).inflate(R.layout.list_item_exam, parent, false);
            // ItemViewHolder is given the activity and the list, but binding reads this adapter's
            // own fields.
            return new ItemViewHolder(mainGroup, (Activity) activity, commLists);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View mainGroup = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            return new loadingViewHolder(mainGroup);
        }
        // Reached only for a view type other than the two codes, which getItemViewType never
        // returns.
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
        // Only exam rows are bound; loading rows carry no data.
        if (holder instanceof ItemViewHolder)
        {
            final OnlineExamView view = commLists.get(position);

            // Builds "ExamType - ExamTerm", or only ExamType when ExamTerm is empty; "Unit Test"
            // with "First" gives "Unit Test - First".
            String term = view.ExamType +
                    ((!view.ExamTerm.equalsIgnoreCase(""))?" - " + view.ExamTerm:"");
            ((ItemViewHolder) holder).examName.setText(view.ExamName);
            ((ItemViewHolder) holder).term.setText(term);
            ((ItemViewHolder) holder).subjectClass.setText(view.ClassName + " - " + view.SubjectName);
            ((ItemViewHolder) holder).date.setText(DateTimeHelper.getDateInDDMMMyyyyfromAPI(view.StartTime));
            ((ItemViewHolder) holder).time.setText(DateTimeHelper.getTime(view.StartTime));
            ((ItemViewHolder) holder).fullMarks.setText(String.valueOf(view.SubjectiveMarks + view.ObjectiveMarks));
            ((ItemViewHolder) holder).passMarks.setText(String.valueOf(view.PassMarks));

            // Completion and finalization flags are shown as Yes or No.
            if (view.IsComplete){
                ((ItemViewHolder) holder).isCompleted.setText("Yes");
            }
            else
            {
                ((ItemViewHolder) holder).isCompleted.setText("No");
            }

            if (view.IsFinalized){
                ((ItemViewHolder) holder).isApproved.setText("Yes");
            }
            else
            {
                ((ItemViewHolder) holder).isApproved.setText("No");
            }

           ((ItemViewHolder) holder).examLL.setOnClickListener(v -> {
               // An unfinalized exam opens ManageExamActivity only when its UserName matches the
               // stored user name, compared ignoring case; otherwise only a message is shown.
               if (!view.IsFinalized){

                   if(view.UserName.equalsIgnoreCase(prefManager.getUserName())){
                       Intent intent = new Intent(ccontext, ManageExamActivity.class);
                       // FLAG_ACTIVITY_NEW_TASK lets startActivity run from ccontext even when
                       // that is not an Activity context.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.putExtra("OnlineExamID",view.OnlineExamID);
                       ccontext.startActivity(intent);}
                   else{
                       Toast.makeText(activity,"Cannot edit exams posted by others.",Toast.LENGTH_SHORT).show();
                   }
               }
               else{
                   // A finalized exam with zero submissions has no results to list, so only a
                   // message appears.
                   if (view.SubmissionCount<=0){
                       Toast.makeText(activity, "Exam approved, you can check results after students have appeared for exam !", Toast.LENGTH_LONG).show();
                   }
                   else{

                       // Passes the exam's class, identity, names and marks so the student list
                       // can show them without fetching the exam again.
                       Intent intent = new Intent(ccontext, ExamClassStudentsListActivity.class);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.putExtra("ClassID",Long.valueOf(view.ClassID));
                       intent.putExtra("OnlineExamID",view.OnlineExamID);
                       intent.putExtra("ExamName",view.ExamName);
                       intent.putExtra("ClassName",view.ClassName);
                       intent.putExtra("SubjectName",view.SubjectName);
                       intent.putExtra("ExamType",view.ExamType);
                       intent.putExtra("PassMarks",String.valueOf(view.PassMarks));
                       // This extra carries the subjective and objective sum, matching the row's
                       // full marks.
                       intent.putExtra("FullMarks",String.valueOf(view.SubjectiveMarks + view.ObjectiveMarks));
                       ccontext.startActivity(intent);
                   }
               }
       });
    }
    }

    /**
     * Callers invoke this after adding a page so that the scroll listener can request the next
     * one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Looks up the row's views once per holder; the stored activity and list are not read within
     * this adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView examName;
        TextView term;
        TextView subjectClass;
        TextView date;
        TextView time;
        TextView fullMarks;
        TextView passMarks;
        TextView isCompleted;
        TextView isApproved;
        Activity Activ;
        List<OnlineExamView> clList;
        LinearLayout examLL;


        public ItemViewHolder(View v, Activity act, List<OnlineExamView> clList) {
            super(v);
            this.Activ = act;
            this.clList = clList;
            this.examName = (TextView) v.findViewById(R.id.examName);
            this.term = (TextView) v.findViewById(R.id.term);
            this.subjectClass = (TextView) v.findViewById(R.id.subjectClass);
            this.date = (TextView) v.findViewById(R.id.date);
            this.time = (TextView) v.findViewById(R.id.time);
            this.fullMarks = (TextView) v.findViewById(R.id.fullMarks);
            this.passMarks = (TextView) v.findViewById(R.id.passMarks);
            this.isCompleted = (TextView) v.findViewById(R.id.isCompleted);
            this.isApproved = (TextView) v.findViewById(R.id.isApproved);
            this.examLL = (LinearLayout) v.findViewById(R.id.examLL);
        }
    }

    /**
     * Holds the footer row's progress bar, shown while a page loads.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public loadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progresBars);
        }
    }
}
