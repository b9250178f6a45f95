/*
 * Holds one event's code, title, start date and end date as strings and carries them between
 * Android components in a Parcel.
 */
package com.ralritia.emmisapp._dataModels.Home;

import android.os.Parcel;
import android.os.Parcelable;

public class EventView implements Parcelable {
    public String EventCode;
    public String Title;
    public String StartDate;
    public String EndDate;

    public EventView(String EventCode, String Title, String StartDate, String EndDate) {
        this.EventCode = EventCode;
        this.Title = Title;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them.
     */
    public EventView(Parcel in) {
        this.EventCode = in.readString();
        this.Title = in.readString();
        this.StartDate = in.readString();
        this.EndDate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order. If one changes without
        // the other, fields shift, so Title could be read into EventCode.
        dest.writeString(this.EventCode);
        dest.writeString(this.Title);
        dest.writeString(this.StartDate);
        dest.writeString(this.EndDate);
    }

    @Override
    public int describeContents() {
        // Nothing here needs special handling when parcelled, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild EventView objects, for example when an
     * ArrayList of them is read back from a Bundle.
     */
    public static final Parcelable.Creator<EventView> CREATOR = new Parcelable.Creator<EventView>() {
        @Override
        public EventView createFromParcel(Parcel source) {
            return new EventView(source);
        }

        @Override
        public EventView[] newArray(int size) {
            return new EventView[size];
        }
    };

}
