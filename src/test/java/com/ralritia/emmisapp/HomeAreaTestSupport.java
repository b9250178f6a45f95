package com.ralritia.emmisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Helpers of the home, events and routine tests. */
public abstract class HomeAreaTestSupport extends AppTestSupport {

    /** Taps the view showing this text, or the nearest parent with a click handler (a card). */
    public static void tap(Activity activity, String text) {
        View view = findByText(activity.getWindow().getDecorView(), text);
        assertNotNull("Nothing shows \"" + text + "\"", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity and checks its class (name below the app package). */
    public static Intent started(String cls) {
        Intent intent = nextStarted();
        assertEquals("com.ralritia.emmisapp." + cls, intent.getComponent().getClassName());
        return intent;
    }

    /** Row i of a list as its adapter draws it. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Row i of a recycler view as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    public static int color(int colorRes) {
        return org.robolectric.RuntimeEnvironment.getApplication().getColor(colorRes);
    }
}
