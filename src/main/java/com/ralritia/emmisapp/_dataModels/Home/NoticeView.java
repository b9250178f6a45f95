/*
 * Carries a notice's code, title and date, and implements Android's Parcelable so it can be
 * written into a Parcel and rebuilt from one when passed between components.
 */
package com.ralritia.emmisapp._dataModels.Home;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeView implements Parcelable {
    public String SchNoticeCode;
    public String NoticeTitle;
    public String NoticeDate;

    public NoticeView(String SchNoticeCode, String NoticeTitle, String NoticeDate) {
        this.SchNoticeCode = SchNoticeCode;
        this.NoticeTitle = NoticeTitle;
        this.NoticeDate = NoticeDate;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing only one of
     * the two orders swaps the fields on the receiving side.
     */
    public NoticeView(Parcel in) {
        this.SchNoticeCode = in.readString();
        this.NoticeTitle = in.readString();
        this.NoticeDate = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SchNoticeCode);
        dest.writeString(this.NoticeTitle);
        dest.writeString(this.NoticeDate);
    }

    /**
     * Zero means the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<NoticeView> CREATOR = new Parcelable.Creator<NoticeView>() {
        @Override
        public NoticeView createFromParcel(Parcel source) {
            return new NoticeView(source);
        }

        @Override
        public NoticeView[] newArray(int size) {
            return new NoticeView[size];
        }
    };

}
