/*
 * Chapter entry that can travel inside an Android Parcel: writeToParcel flattens its four fields
 * into a string array, and CREATOR rebuilds the object through the private constructor, which
 * parses each slot back in the same order.
 */
package com.ralritia.emmisapp._dataModels.Exam;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterWeightage implements Parcelable {
    public long ChapterID;
    public String ChapterName;
    public int TotalMarks;

    public boolean isSelected;


    public final static Creator CREATOR =
            new Creator() {
                public ChapterWeightage createFromParcel(Parcel in) {
                    return new ChapterWeightage(in);
                }

                public ChapterWeightage[] newArray(int size) {
                    return new ChapterWeightage[size];
                }
            };

    private ChapterWeightage(Parcel in) {
        // Must hold exactly four slots, the count that writeToParcel writes, or readStringArray
        // rejects the length.
        String[] data = new String[4];
        in.readStringArray(data);
        this.ChapterID = Long.parseLong(data[0]);
        this.ChapterName = data[1];
        // For example "20" becomes 20 and "true" becomes true; parseBoolean yields false for any
        // other text.
        this.TotalMarks = Integer.parseInt( data[2]);
        this.isSelected = Boolean.parseBoolean(data[3]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{
                String.valueOf(this.ChapterID),
                this.ChapterName,
                String.valueOf(this.TotalMarks),
                String.valueOf(this.isSelected)
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
