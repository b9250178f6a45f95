/*
 * Shows one banner slide: an image and an optional caption taken from a SchoolBannerView
 * parcelable in the arguments under "banner". onCreate resolves the image path and caption.
 * onCreateView either loads a bundled drawable or fetches the path with Glide, and hides the
 * caption when it is empty.
 */
package com.ralritia.emmisapp._fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Home.SchoolBannerView;

public class BannerFragment extends Fragment {

    String bannerFilePath, schoolName;

    public static BannerFragment getInstance(int position){
        Bundle args = new Bundle();
        args.putInt("pos",position);
        BannerFragment f = new BannerFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        SchoolBannerView modal = args.getParcelable("banner");

        // A null path becomes empty. A path without "/Uploads/", or one already containing the
        // api_url string, is used unchanged. Any other upload path is prefixed with web_url, so
        // "/Uploads/b.jpg" becomes web_url followed by "/Uploads/b.jpg".
        if(modal.BannerFilePath == null){
            bannerFilePath = "";
        }else if(!modal.BannerFilePath.contains("/Uploads/")){
            bannerFilePath = modal.BannerFilePath;
        }else if(modal.BannerFilePath.contains(getResources().getString(R.string.api_url))){
            bannerFilePath = modal.BannerFilePath;
        }else{
            bannerFilePath = getResources().getString(R.string.web_url) + modal.BannerFilePath;
        }

        if(modal.BannerDesc == null){
            schoolName = "";
        }else {
            schoolName = modal.BannerDesc;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.banner_fragment, container, false);
        ImageView imageIV = (ImageView)v.findViewById(R.id.bannerImage);
        TextView schNameTV = (TextView)v.findViewById(R.id.schoolName);

        if(bannerFilePath != null) {
            // The values "one" and "two", in any case, pick the two bundled banner images.
            // Anything else, including an empty path, goes to Glide, which shows white while
            // loading and center-crops the result.
            if (bannerFilePath.equalsIgnoreCase("one")) {
                imageIV.setImageDrawable(getResources().getDrawable(R.drawable.banner_school1));
            } else if (bannerFilePath.equalsIgnoreCase("two")){
                imageIV.setImageDrawable(getResources().getDrawable(R.drawable.banner_school2));
            }else{
                Glide.with(getContext())
                        .load(bannerFilePath)
                        .placeholder(R.color.white)
                        .centerCrop()
                        .into(imageIV);
            }
        }

        if(schoolName.equals("")){
            schNameTV.setVisibility(View.GONE);
        }else{
            schNameTV.setText(schoolName);
            schNameTV.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
