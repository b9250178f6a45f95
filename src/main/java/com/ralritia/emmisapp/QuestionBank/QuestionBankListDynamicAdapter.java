/*
 * Shows a vertical, endlessly scrolling list of question bank entries and asks for the next page
 * when the user nears the end. The list is held by reference, so rows the caller appends show up
 * after a notify call. A null element is drawn as a loading row instead of a question. The scroll
 * listener calls the ILoadCommList callback, then blocks further requests until setLoaded is
 * called. The caller should register the callback with setLoadMore and call setLoaded after each
 * page is added to the list.
 */
package com.ralritia.emmisapp.QuestionBank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.QuestionBank.QuestionBankView;

import java.util.List;

public class QuestionBankListDynamicAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    Activity activity;
    private List<QuestionBankView> commLists;
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder switches on them.
     */
    private final int VIEW_TYPE_ITEM=0;
    private final int VIEW_TYPE_LOADING=1;
    private Context context;
    /**
     * This is how many rows before the end a request is triggered; with 1 it fires when the last
     * row becomes visible.
     */
    int visibleThreshold=1;
    int lastVisibleItem,totalItemCount;
    /**
     * This is set by the scroll listener and cleared only by setLoaded, so while it is true no
     * further page is requested.
     */
    boolean isLoading;
    ILoadCommList loadMore;

    /**
     * The adapter installs its own vertical LinearLayoutManager on the given RecyclerView, and the
     * scroll listener reads positions from that same manager.
     */
    public QuestionBankListDynamicAdapter(Activity activity, RecyclerView recyclerView, List<QuestionBankView> questionBankList, Context context) {
        this.activity = activity;
        this.commLists = questionBankList;
        this.context = context;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //set load more

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 rows, the last visible position 19 gives 20 <= 20 and triggers a
                // request, while position 18 gives 20 <= 19 and does not.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if(!isLoading && totalItemCount<=(lastVisibleItem+visibleThreshold)) {
                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // The flag is set even when no callback is registered, so the trigger stays
                    // off until setLoaded is called.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading placeholder row.
        return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==VIEW_TYPE_ITEM)
        {
            View view= LayoutInflater.from(activity).inflate(R.layout.list_item_question,parent,false);
            return new ItemViewHolder(view,activity,commLists);
        }
        else if(viewType==VIEW_TYPE_LOADING)
        {
            View view= LayoutInflater.from(activity).inflate(R.layout.item_loading,parent,false);
            return new loadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }
    /**
     * The callback is read on every scroll event, so it can be set after construction.
     */
    public void setLoadMore(ILoadCommList loadMore)
    {
        this.loadMore = loadMore;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, because their progress bar comes from the
        // item_loading layout.
        if(holder instanceof ItemViewHolder)
        {

            QuestionBankView questionBank=(QuestionBankView)commLists.get(position);
            ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
            itemViewHolder.question.setText(questionBank.Question);
            itemViewHolder.subjectClass.setText(questionBank.ClassName + " - " + questionBank.SubjectName);
            itemViewHolder.chapter.setText(questionBank.ChapterName);
            itemViewHolder.type.setText(questionBank.QuestionType);
            // Numbers go through String.valueOf because setText(int) would treat the value as a
            // string resource id.
            itemViewHolder.marks.setText(String.valueOf(questionBank.Marks));
            itemViewHolder.time.setText(String.valueOf(questionBank.TimeInMinutes));
            itemViewHolder.difficulty.setText(questionBank.DifficultyLevel);
            itemViewHolder.school.setText(questionBank.SchoolName);
            itemViewHolder.code.setText(questionBank.QuestionCode);
            itemViewHolder.postedByCode.setText(questionBank.ProfileName);

        }
    }
    /**
     * Call this once a requested page has been put into the list, so that the next scroll near the
     * end can request another page.
     */
    public void setLoaded()
    {
        isLoading = false;
    }

    /**
     * Caches the ten TextViews of list_item_question, so binding does not repeat the findViewById
     * lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView question, subjectClass, chapter, type, marks, time, difficulty, school, code, postedByCode;
        Activity activity;
        List<QuestionBankView> clList;
        public ItemViewHolder(View itemView, Activity activity, List<QuestionBankView> clList) {
            super(itemView);
            this.activity = activity;
            this.clList = clList;
            question = itemView.findViewById(R.id.question);
            subjectClass = itemView.findViewById(R.id.subjectClass);
            chapter = itemView.findViewById(R.id.chapter);
            type = itemView.findViewById(R.id.type);
            marks = itemView.findViewById(R.id.marks);
            time = itemView.findViewById(R.id.time);
            difficulty = itemView.findViewById(R.id.difficulty);
            school = itemView.findViewById(R.id.school);
            code = itemView.findViewById(R.id.code);
            postedByCode = itemView.findViewById(R.id.postedByCode);
        }
    }

    /**
     * Holds the progress bar of the placeholder row shown for null list entries.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder
    {
        ProgressBar progressBar;
        public loadingViewHolder(View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progresBars);
        }
    }


}
