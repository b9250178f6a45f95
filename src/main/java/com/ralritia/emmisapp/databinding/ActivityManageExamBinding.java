/*
 * Links the views of the activity_manage_exam layout to seventeen typed, final public fields.
 * inflate builds the view tree from that layout and hands its root to bind, which can also be
 * called directly on a root inflated elsewhere. bind looks up each id below the root in a fixed
 * order, stops at the first one that is absent and throws NullPointerException naming it. An
 * instance is therefore only ever built with every view present, and getRoot returns its root,
 * which must be a FrameLayout.
 */
package com.ralritia.emmisapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralritia.emmisapp.R;

@SuppressWarnings("deprecation")
public final class ActivityManageExamBinding implements ViewBinding {
    /**
     * Kept private and only returned by getRoot; it is the root given to bind, cast to FrameLayout
     * after every child lookup has passed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set once by the private constructor and never reassigned; bind checks each of these against
     * null first, so code holding the binding can use them without null checks.
     */
    @NonNull
    public final RelativeLayout appBar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final AutoCompleteTextView classSPN;

    @NonNull
    public final TextInputEditText date;

    @NonNull
    public final ImageView deleteIC;

    /**
     * Only the class of each view is checked, so two ImageView or two LinearLayout views whose ids
     * are swapped in the layout would still bind without any error.
     */
    @NonNull
    public final ImageView elBottomLine;

    @NonNull
    public final TextInputEditText examName;

    @NonNull
    public final LinearLayout form;

    @NonNull
    public final ImageView homeIC;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextInputEditText passMarks;

    @NonNull
    public final TextInputEditText startTime;

    @NonNull
    public final AutoCompleteTextView subTermSPN;

    @NonNull
    public final AutoCompleteTextView subjectSPN;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextInputEditText totalMarks;

    /**
     * Private, so only bind creates instances; the parameter order must match the order bind
     * passes its lookups in, since several parameters share a type and a swap would not be caught
     * by the compiler.
     */
    private ActivityManageExamBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout appBar,
            @NonNull ImageView back, @NonNull AutoCompleteTextView classSPN, @NonNull TextInputEditText date,
            @NonNull ImageView deleteIC, @NonNull ImageView elBottomLine, @NonNull TextInputEditText examName,
            @NonNull LinearLayout form, @NonNull ImageView homeIC, @NonNull LinearLayout llBottom,
            @NonNull ImageView logo, @NonNull TextInputEditText passMarks, @NonNull TextInputEditText startTime,
            @NonNull AutoCompleteTextView subTermSPN, @NonNull AutoCompleteTextView subjectSPN,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextInputEditText totalMarks) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.back = back;
        this.classSPN = classSPN;
        this.date = date;
        this.deleteIC = deleteIC;
        this.elBottomLine = elBottomLine;
        this.examName = examName;
        this.form = form;
        this.homeIC = homeIC;
        this.llBottom = llBottom;
        this.logo = logo;
        this.passMarks = passMarks;
        this.startTime = startTime;
        this.subTermSPN = subTermSPN;
        this.subjectSPN = subjectSPN;
        this.swipeRefresh = swipeRefresh;
        this.totalMarks = totalMarks;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
     * container.
     */
    @NonNull
    public static ActivityManageExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to inflate only so its layout parameters apply to the root; attaching
     * happens through addView, which throws NullPointerException if attachToParent is true and
     * parent is null.
     */
    @NonNull
    public static ActivityManageExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manage_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seventeen lookups run one after another, each assigning its id before searching; once an
     * earlier view is missing, the later ones are never searched and cannot be reported.
     */
    @NonNull
    public static ActivityManageExamBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.appBar;
            RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.classSPN;
            AutoCompleteTextView classSPN = ViewBindings.findChildViewById(rootView, id);
            if (classSPN == null) {
                break missingId;
            }

            id = R.id.date;
            TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.deleteIC;
            ImageView deleteIC = ViewBindings.findChildViewById(rootView, id);
            if (deleteIC == null) {
                break missingId;
            }

            id = R.id.elBottomLine;
            ImageView elBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (elBottomLine == null) {
                break missingId;
            }

            id = R.id.examName;
            TextInputEditText examName = ViewBindings.findChildViewById(rootView, id);
            if (examName == null) {
                break missingId;
            }

            id = R.id.form;
            LinearLayout form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.homeIC;
            ImageView homeIC = ViewBindings.findChildViewById(rootView, id);
            if (homeIC == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.passMarks;
            TextInputEditText passMarks = ViewBindings.findChildViewById(rootView, id);
            if (passMarks == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextInputEditText startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            // subTermSPN is checked before subjectSPN because the order follows character codes:
            // uppercase T (84) sorts before lowercase j (106).
            id = R.id.subTermSPN;
            AutoCompleteTextView subTermSPN = ViewBindings.findChildViewById(rootView, id);
            if (subTermSPN == null) {
                break missingId;
            }

            id = R.id.subjectSPN;
            AutoCompleteTextView subjectSPN = ViewBindings.findChildViewById(rootView, id);
            if (subjectSPN == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.totalMarks;
            TextInputEditText totalMarks = ViewBindings.findChildViewById(rootView, id);
            if (totalMarks == null) {
                break missingId;
            }

            // Only reached when no lookup broke out; if the root is not a FrameLayout, the cast
            // throws ClassCastException here even though all seventeen views were found.
            return new ActivityManageExamBinding((FrameLayout) rootView, appBar, back, classSPN, date, deleteIC,
                    elBottomLine, examName, form, homeIC, llBottom, logo, passMarks, startTime, subTermSPN,
                    subjectSPN, swipeRefresh, totalMarks);
        }
        // For a layout lacking only totalMarks, the last id checked, every other lookup succeeds
        // and the message ends with id/totalMarks, the package:type/entry form getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
