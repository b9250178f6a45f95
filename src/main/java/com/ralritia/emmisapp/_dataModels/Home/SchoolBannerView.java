/*
 * Carries a banner's description and file path, and implements Parcelable so it can be written to
 * and restored from an Android Parcel.
 */
package com.ralritia.emmisapp._dataModels.Home;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolBannerView implements Parcelable {
    public String BannerDesc;
    public String BannerFilePath;

    public SchoolBannerView(String BannerDesc, String BannerFilePath) {
        this.BannerDesc = BannerDesc;
        this.BannerFilePath = BannerFilePath;
    }

    /**
     * Reads BannerDesc and then BannerFilePath, matching the write order in writeToParcel;
     * reversing only one side swaps the two values.
     */
    public SchoolBannerView(Parcel in) {
        this.BannerDesc = in.readString();
        this.BannerFilePath = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BannerDesc);
        dest.writeString(this.BannerFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to build instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<SchoolBannerView> CREATOR = new Parcelable.Creator<SchoolBannerView>() {
        @Override
        public SchoolBannerView createFromParcel(Parcel source) {
            return new SchoolBannerView(source);
        }

        @Override
        public SchoolBannerView[] newArray(int size) {
            return new SchoolBannerView[size];
        }
    };

}
