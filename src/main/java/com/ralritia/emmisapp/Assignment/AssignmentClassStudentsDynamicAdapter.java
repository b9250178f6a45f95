/*
 * Renders the activity's student list in a vertical RecyclerView and asks for more rows when the
 * user scrolls to the end. The constructor keeps the caller's list reference, so the caller
 * changes that list and calls notifyDataSetChanged; a null entry becomes a progress row. Endless
 * scrolling turns on isLoading: the scroll listener sets it and calls loadMore, and the caller
 * clears it through setLoaded or directly once a page is handled.
 */
package com.ralritia.emmisapp.Assignment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataInterfaces.ILoadCommList;
import com.ralritia.emmisapp._dataModels.Assignment.AssignmentClassStudent;
import com.ralritia.emmisapp._helpers.PhotoUtility;

import java.util.List;

public class AssignmentClassStudentsDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context ccontext; Activity activity; private List<AssignmentClassStudent> commLists;
    /**
     * A visibleThreshold of 1 fires the fetch as soon as the last row is visible. isLoading and
     * loadMore are package-visible because the activity resets the flag and calls loadMore itself
     * on a token retry.
     */
    private final int VIEW_TYPE_ITEM = 0; private final int VIEW_TYPE_LOADING = 1; int totalItemCount, lastVisibleItem, visibleThreshold = 1; boolean isLoading; ILoadCommList loadMore;
    /**
     * Installs its own layout manager and scroll listener on the given RecyclerView; each new
     * instance adds another listener to that view.
     */
    public AssignmentClassStudentsDynamicAdapter(Activity activity, RecyclerView recyclerView, List<AssignmentClassStudent> commList, Context ctx) {
        this.activity = activity;
        this.commLists = commList;
        this.ccontext = ctx;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ccontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows and index 9 the last visible, 10 <= 9 + 1 triggers the
                // fetch; with index 8 the last visible it does not.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Ask for the next page once the end of the list comes into view
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMore != null) {loadMore.ILoadCommList();}
                    // Set even when no callback is installed, so scrolling stays quiet until
                    // setLoaded clears it.
                    isLoading = true;
                }
            }
        });
    }
    // A null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {return commLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types returned by getItemViewType reach here.
        if(viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_assignment_class_student, parent, false);
            return new ItemViewHolder(view, activity, commLists);
        }else if(viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false); return new loadingViewHolder(view);
        }return null;
    }

    @Override
    public int getItemCount() {return commLists.size();}

    public void setLoadMore(ILoadCommList iLoadCommList) {this.loadMore = iLoadCommList;}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder instanceof ItemViewHolder) {
            AssignmentClassStudent list = commLists.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.studentCode.setText(list.StudentCode);
            // The activity's openStudentSubmission reads submittedCount and studentCode back from
            // these views, so their text has to stay in this form.
            itemViewHolder.submittedCount.setText((String.valueOf(list.SubmittedFileCount)));
            itemViewHolder.studentName.setText(list.StudentName);
            itemViewHolder.rollNo.setText(String.valueOf(list.RollNo));
            itemViewHolder.contactNo.setText((String.valueOf(list.ContactNumber)));
            // When PhotoThumb is null or empty the default picture is shown.
            if (list.PhotoThumb != null && !list.PhotoThumb.isEmpty()) {
                // A thumbnail that cannot be turned into a bitmap also falls back to the default
                // picture.
                Bitmap studentPhoto = PhotoUtility.StringToBitMap(list.PhotoThumb);
                if (studentPhoto != null) {itemViewHolder.photoThumb.setImageBitmap(studentPhoto);}else{itemViewHolder.photoThumb.setImageResource(R.drawable.user_img);}
            } else {
                itemViewHolder.photoThumb.setImageResource(R.drawable.user_img);
            }
            // The same count decides the status text here and whether a tap on the row opens
            // submissions.
            if(list.SubmittedFileCount > 0){
                itemViewHolder.status.setText("Submitted");
                itemViewHolder.status.setTextColor(ccontext.getResources().getColor(R.color.green));
            }else{
                itemViewHolder.status.setText("Not Submitted");
                itemViewHolder.status.setTextColor(ccontext.getResources().getColor(R.color.red));
            }
        }
    }

    public void setLoaded() {isLoading = false;}

    /**
     * Holds the views of one student row, looked up once when the row is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView studentName, studentCode, rollNo, contactNo, status, submittedCount; ImageView photoThumb; Activity Activ; List<AssignmentClassStudent> clList;
        public ItemViewHolder(View itemView, Activity act, List<AssignmentClassStudent> clLists) {
            super(itemView);
            Activ = act; clList = clLists;
            studentName = (TextView) itemView.findViewById(R.id.studentName);
            rollNo = (TextView) itemView.findViewById(R.id.rollNo);
            contactNo = (TextView) itemView.findViewById(R.id.contactNo);
            photoThumb = (ImageView) itemView.findViewById(R.id.studentThumb);
            studentCode = (TextView) itemView.findViewById(R.id.studentCode);
            submittedCount = (TextView)itemView.findViewById(R.id.submittedCount);
            status = (TextView)itemView.findViewById(R.id.status);
        }
    }

    /**
     * View holder for the progress row shown while the next page loads.
     */
    static class loadingViewHolder extends RecyclerView.ViewHolder {ProgressBar progressBar;
        public loadingViewHolder(View itemView) {super(itemView);progressBar = (ProgressBar) itemView.findViewById(R.id.progresBars);}
    }

}
