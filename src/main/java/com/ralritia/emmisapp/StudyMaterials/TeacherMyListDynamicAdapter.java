/*
 * Shows a teacher's study materials in a vertical RecyclerView that loads more rows as the user
 * scrolls. The constructor installs the layout manager and a scroll listener that calls the
 * registered ILoadCommList callback once when the end of the list is near, then blocks further
 * calls until setLoaded is called. The adapter reads the caller's list directly, and a null entry
 * in it is drawn as a progress-bar row instead of a material card. The caller is expected to add
 * or remove that null entry, append results, notify the adapter and then call setLoaded.
 */
package com.ralritia.emmisapp.StudyMaterials;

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
import com.ralritia.emmisapp._dataModels.StudyMaterials.StudyMaterialView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;

import java.util.List;

public class TeacherMyListDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    private Context ccontext;
    private List<StudyMaterialView> commLists;
    private final int VIEW_TYPE_ITEM =0;
    private final int VIEW_TYPE_LOADING =1;
    ILoadCommList loadMore;
    /**
     * Stays true after a load is triggered, so repeated scroll events do not fire the callback
     * again; only setLoaded clears it.
     */
    boolean isLoading;
    /**
     * Number of rows from the end at which loading starts; with 1, the trigger fires when the last
     * row becomes visible.
     */
    int visibleThreshold =1;
    int lastVisibleItem,totalItemCount;


    public TeacherMyListDynamicAdapter(Activity activity, RecyclerView recyclerView, List<StudyMaterialView> _commLists,Context ctx) {
        this.activity = activity;
        this.commLists = _commLists;
        this.ccontext=ctx;

        final LinearLayoutManager linearLayoutManager =new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The listener writes the shared counters and the isLoading flag on each scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount =linearLayoutManager.getItemCount();
                lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 10 rows and the last visible position 9, 10 <= 9+1 triggers; at
                // position 8, 10 <= 9 does not.
                if (!isLoading && totalItemCount<=(lastVisibleItem+visibleThreshold)){
                    if (loadMore != null) {
                        loadMore.ILoadCommList();
                    }
                    // Set even when no callback is registered, so nothing triggers again until
                    // setLoaded is called.
                    isLoading=true;

                }
            }
        });

    }
    @Override
    public int getItemViewType(int position) {

        // A null element marks the loading placeholder row; every other element is a real study
        // material.
        return commLists.get(position) ==null ?VIEW_TYPE_LOADING:VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==VIEW_TYPE_ITEM){
            View view= LayoutInflater.from(activity).inflate(R.layout.list_item_teacher_sm,parent,false);
            // The holder is given the same list reference the adapter reads from.
            return new TeacherMyListDynamicAdapter.ItemViewHolder(view,activity,commLists);
        }
        else if (viewType==VIEW_TYPE_LOADING){
            View view= LayoutInflater.from(activity).inflate(R.layout.item_loading,parent,false);
            return new TeacherMyListDynamicAdapter.loadingViewHolder(view);
        }
        return  null;
    }

    @Override
    public int getItemCount() {
        return commLists.size();
    }

    public void setLoadMore(ILoadCommList load)
    {
        this.loadMore=load;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding, so only item holders are filled here.
        if (holder instanceof TeacherMyListDynamicAdapter.ItemViewHolder){
            StudyMaterialView model=commLists.get(position);
            TeacherMyListDynamicAdapter.ItemViewHolder itemViewHolder=(TeacherMyListDynamicAdapter.ItemViewHolder)holder;
            itemViewHolder.txt_sm_title.setText(model.SubTopic);
            // Example: Subject "Math" and Class "5" give "Math - Class 5".
            itemViewHolder.txt_sm_subject_class.setText(model.Subject+" - "+"Class"+" "+model.Class);

            itemViewHolder.chapter.setText(model.ChapterName);
            itemViewHolder.topic.setText(model.Topic);

            // The raw transaction date is formatted by DateTimeHelper before display.
            itemViewHolder.txt_sm_date.setText(DateTimeHelper.CustomDateStr1(model.TransDate));

            itemViewHolder.txt_sm_code.setText(model.StudyMaterialID);

            itemViewHolder.txt_sm_postedby_code.setText(model.PostedBy);

            if (model.ContentType.equals("Text")) {

            }
        }

    }
    /**
     * Re-arms the scroll trigger; call after the requested rows are added, or no further loads
     * will fire.
     */
    public void setLoaded(){
        isLoading = false;
    }

    /**
     * Looks up the seven text views once per inflated row so binding only sets text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        Activity Activ;
        TextView txt_sm_title,txt_sm_subject_class,txt_sm_date,txt_sm_code,chapter,topic,txt_sm_postedby_code;
        List<StudyMaterialView> clList;
        public ItemViewHolder(@NonNull View itemView,Activity act,List<StudyMaterialView>_clList) {
            super(itemView);
            this.Activ=act;
            this.clList=_clList;

            txt_sm_title = itemView.findViewById(R.id.txt_sm_title);
            txt_sm_subject_class = itemView.findViewById(R.id.txt_sm_subject_class);
            txt_sm_date= itemView.findViewById(R.id.txt_sm_date);
            txt_sm_code= itemView.findViewById(R.id.txt_sm_code);
            chapter= itemView.findViewById(R.id.chapter);
            topic= itemView.findViewById(R.id.topic);
            txt_sm_postedby_code= itemView.findViewById(R.id.txt_sm_postedby_code);
        }
    }
    /**
     * Holder for the placeholder row shown while more items are being fetched.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder{
        ProgressBar progressBar;
        public loadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar=itemView.findViewById(R.id.progresBars);
        }
    }
}
