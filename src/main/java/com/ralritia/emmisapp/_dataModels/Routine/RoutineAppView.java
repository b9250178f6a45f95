/*
 * Holds one period's name, times and subjects, and implements Parcelable so instances can be
 * written to an Android Parcel and rebuilt from it. writeToParcel packs the four fields into a
 * string array, and CREATOR hands the Parcel to the private constructor, which unpacks them by
 * position.
 */
package com.ralritia.emmisapp._dataModels.Routine;

import android.os.Parcel;
import android.os.Parcelable;

public class RoutineAppView implements Parcelable
{
    public String PeriodName;
    public String StartTime;
    public String EndTime;
    public String Subjects;

    public RoutineAppView(String PeriodName,String StartTime,String EndTime,String Subjects)
    {
        this.PeriodName=PeriodName;
        this.StartTime=StartTime;
        this.EndTime=EndTime;
        this.Subjects=Subjects;
    }

    /**
     * Only CREATOR calls this; it expects exactly the four-element array that writeToParcel wrote.
     */
    private RoutineAppView(Parcel s)
    {
        // readStringArray fills an array whose length matches the one written. The size 4 and the
        // index order below must therefore change together with writeToParcel.
        String[] data = new String[4];
        s.readStringArray(data);

        this.PeriodName = data[0];
        this.StartTime= data[1];
        this.EndTime = data[2];
        this.Subjects=data[3];
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The element order here fixes the indexes read back in the private constructor: name,
        // start, end, subjects.
        dest.writeStringArray(new String[]{this.PeriodName,
                this.StartTime,
                this.EndTime,
                this.Subjects});
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator CREATOR =  new Parcelable.Creator()
    {
        @Override
        public RoutineAppView createFromParcel(Parcel in)
        {
            return new RoutineAppView(in);
        }

        @Override
        public RoutineAppView[] newArray(int size)
        {
            return new RoutineAppView[size];
        }
    };

}
