/*
 * Shows one employee's service details, read from a parcelable in the fragment arguments, and lets
 * the user open an attached appointment file. onCreate copies each parcelable field into a public
 * field, replacing null with an empty string and formatting most date fields through
 * DateTimeHelper; onCreateView then writes those fields into the layout's text views. Tapping the
 * appointment button copies AppointmentFilePath into filepath and calls openAttachment. That
 * method checks storage permissions, reuses a copy already saved in the app's external pictures
 * directory, or else starts DownloadFile, which shows a progress overlay, saves the file there and
 * opens it through launchIntent.
 */
package com.ralritia.emmisapp._fragments.EmployeeBioData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.EmployeeBiodataServiceView;
import com.ralritia.emmisapp._helpers.DateTimeHelper;
import com.ralritia.emmisapp._helpers.PermissionManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class EmpBioDataServiceFragment extends Fragment {
    /**
     * Display values filled by onCreate; every String field here holds "" rather than null after
     * it runs, so onCreateView can pass each one straight to setText.
     */
    public String AppointmentTypeName;
    public boolean IsAppointmentUnderSSA;
    public boolean IsAppointmentUnderVocational;
    public String AppointmentDate;
    public String AppointmentOrderNo;
    public String AppointmentOrderDate;
    public String SpecialAppointmentName;
    public String MeritListSINo;
    /**
     * Full URL of the appointment file, or "" when the parcelable had none; an empty value hides
     * the attachment button.
     */
    public String AppointmentFilePath;
    public String InitialServiceLevel;
    public String InitialDateOfJoining;
    public String InitialEstablishmentName;
    public String InitialPayGradeName;
    public String InitialDesignationName;
    public String InitialSubDesignationName;
    public String CurrentServiceLevel;
    public String CurrentDateOfJoining;
    public String CurrentEstablishmentName;
    public String CurrentPayGradeName;
    public String CurrentDesignationName;
    public String CurrentSubDesignationName;
    public String DateOfRegularization;
    public String RegularizationRemarks;

    /**
     * Used only by openAttachment to check and request storage permissions before any file access.
     */
    PermissionManager permissionManager;
    /**
     * App-specific pictures directory; cached attachments are looked up here and downloads are
     * saved here, both under the last URL segment as the file name.
     */
    File mediaStorageDir;
    /**
     * Holds the remote URL after a tap, and the local path once a download finishes.
     */
    public String filepath;

    /**
     * Bound in onCreateView and updated by DownloadFile, so a download must start only after the
     * view exists.
     */
    TextView txtLoadMessage;
    View progressOverlay;


    /**
     * Puts only "pos" into the arguments, but onCreate reads a "service" parcelable from the same
     * bundle, so callers must add it before the fragment is created.
     */
    public static EmpBioDataServiceFragment getInstance(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);

        EmpBioDataServiceFragment fragment = new EmpBioDataServiceFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Read without a null check, so the arguments must carry this parcelable or onCreate
        // throws.
        EmployeeBiodataServiceView ebSrvc = bundle.getParcelable("service");

        permissionManager =  new PermissionManager(this.getActivity());
        mediaStorageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (ebSrvc.AppointmentTypeName != null){
            AppointmentTypeName = ebSrvc.AppointmentTypeName;
        }else {
            AppointmentTypeName = "";
        }
        IsAppointmentUnderSSA = ebSrvc.IsAppointmentUnderSSA;
        IsAppointmentUnderVocational = ebSrvc.IsAppointmentUnderVocational;
        // A null date stays "" instead of being passed to CustomDateStr1.
        if (ebSrvc.AppointmentDate != null){
            AppointmentDate = DateTimeHelper.CustomDateStr1(ebSrvc.AppointmentDate);
        }else {
            AppointmentDate = "";
        }
        if (ebSrvc.AppointmentOrderNo != null){
            AppointmentOrderNo = ebSrvc.AppointmentOrderNo;
        }else {
            AppointmentOrderNo = "";
        }
        if (ebSrvc.AppointmentOrderDate != null){
            AppointmentOrderDate = DateTimeHelper.CustomDateStr1(ebSrvc.AppointmentOrderDate);
        }else {
            AppointmentOrderDate = "";
        }
        if (ebSrvc.SpecialAppointmentName != null){
            SpecialAppointmentName = ebSrvc.SpecialAppointmentName;
        }else {
            SpecialAppointmentName = "";
        }
        if (ebSrvc.MeritListSINo != null){
            MeritListSINo = ebSrvc.MeritListSINo;
        }else {
            MeritListSINo = "";
        }
        if (ebSrvc.InitialServiceLevel != null){
            InitialServiceLevel = ebSrvc.InitialServiceLevel;
        }else {
            InitialServiceLevel = "";
        }
        // Copied as received, unlike the other date fields, which pass through CustomDateStr1.
        if (ebSrvc.InitialDateOfJoining != null){
            InitialDateOfJoining = ebSrvc.InitialDateOfJoining;
        }else {
            InitialDateOfJoining = "";
        }
        if (ebSrvc.InitialEstablishmentName != null){
            InitialEstablishmentName = ebSrvc.InitialEstablishmentName;
        }else {
            InitialEstablishmentName = "";
        }
        if (ebSrvc.InitialPayGradeName != null){
            InitialPayGradeName = ebSrvc.InitialPayGradeName;
        }else {
            InitialPayGradeName = "";
        }
        if (ebSrvc.InitialDesignationName != null){
            InitialDesignationName = ebSrvc.InitialDesignationName;
        }else {
            InitialDesignationName = "";
        }
        if (ebSrvc.InitialSubDesignationName != null){
            InitialSubDesignationName = ebSrvc.InitialSubDesignationName;
        }else {
            InitialSubDesignationName = "";
        }
        if (ebSrvc.CurrentServiceLevel != null){
            CurrentServiceLevel = ebSrvc.CurrentServiceLevel;
        }else {
            CurrentServiceLevel = "";
        }
        if (ebSrvc.CurrentDateOfJoining != null){
            CurrentDateOfJoining = DateTimeHelper.CustomDateStr1(ebSrvc.CurrentDateOfJoining);
        }else {
            CurrentDateOfJoining = "";
        }
        if (ebSrvc.CurrentEstablishmentName != null){
            CurrentEstablishmentName = ebSrvc.CurrentEstablishmentName;
        }else {
            CurrentEstablishmentName = "";
        }
        if (ebSrvc.CurrentPayGradeName != null){
            CurrentPayGradeName = ebSrvc.CurrentPayGradeName;
        }else {
            CurrentPayGradeName = "";
        }
        if (ebSrvc.CurrentDesignationName != null){
            CurrentDesignationName = ebSrvc.CurrentDesignationName;
        }else {
            CurrentDesignationName = "";
        }
        if (ebSrvc.CurrentSubDesignationName != null){
            CurrentSubDesignationName = ebSrvc.CurrentSubDesignationName;
        }else {
            CurrentSubDesignationName = "";
        }
        if (ebSrvc.DateOfRegularization != null){
            DateOfRegularization = DateTimeHelper.CustomDateStr1(ebSrvc.DateOfRegularization);
        }else {
            DateOfRegularization = "";
        }
        if (ebSrvc.RegularizationRemarks != null){
            RegularizationRemarks = ebSrvc.RegularizationRemarks;
        }else {
            RegularizationRemarks = "";
        }
        if (ebSrvc.AppointmentFilePath != null){
            // A path that already contains the api_url string resource counts as a full URL; any
            // other non-null path counts as relative and gets the web_url string resource in
            // front.
            if (ebSrvc.AppointmentFilePath.contains(getContext().getResources().getString(R.string.api_url))){
                AppointmentFilePath = ebSrvc.AppointmentFilePath;
            }else {
                AppointmentFilePath = getContext().getResources().getString(R.string.web_url) + ebSrvc.AppointmentFilePath;
            }

        }else {
            AppointmentFilePath = "";
        }

    }

    /**
     * Relies on onCreate having filled the display fields, and keeps the load message and overlay
     * views in fields for DownloadFile.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.employee_biodata_service_fragment, container, false);

        TextView txtAppointmentTypeName = (TextView) rootView.findViewById(R.id.AppointmentTypeName);
        TextView txtIsAppointmentUnderSSA = (TextView) rootView.findViewById(R.id.IsAppointmentUnderSSA);
        TextView txtIsAppointmentUnderVocational = (TextView) rootView.findViewById(R.id.IsAppointmentUnderVocational);
        TextView txtAppointmentDate = (TextView) rootView.findViewById(R.id.AppointmentDate);
        TextView txtAppointmentOrderNo = (TextView) rootView.findViewById(R.id.AppointmentOrderNo);
        TextView txtAppointmentOrderDate = (TextView) rootView.findViewById(R.id.AppointmentOrderDate);
        TextView txtSpecialAppointmentName = (TextView) rootView.findViewById(R.id.SpecialAppointmentName);
        TextView txtMeritListSINo = (TextView) rootView.findViewById(R.id.MeritListSINo);
        TextView txtInitialServiceLevel = (TextView) rootView.findViewById(R.id.InitialServiceLevel);
        TextView txtInitialDateOfJoining = (TextView) rootView.findViewById(R.id.InitialDateOfJoining);
        TextView txtInitialEstablishmentName = (TextView) rootView.findViewById(R.id.InitialEstablishmentName);
        TextView txtInitialPayGradeName = (TextView) rootView.findViewById(R.id.InitialPayGradeName);
        TextView txtInitialDesignationName = (TextView) rootView.findViewById(R.id.InitialDesignationName);
        TextView txtInitialSubDesignationName = (TextView) rootView.findViewById(R.id.InitialSubDesignationName);
        TextView txtCurrentServiceLevel = (TextView) rootView.findViewById(R.id.CurrentServiceLevel);
        TextView txtCurrentDateOfJoining = (TextView) rootView.findViewById(R.id.CurrentDateOfJoining);
        TextView txtCurrentEstablishmentName = (TextView) rootView.findViewById(R.id.CurrentEstablishmentName);
        TextView txtCurrentPayGradeName = (TextView) rootView.findViewById(R.id.CurrentPayGradeName);
        TextView txtCurrentDesignationName = (TextView) rootView.findViewById(R.id.CurrentDesignationName);
        TextView txtCurrentSubDesignationName = (TextView) rootView.findViewById(R.id.CurrentSubDesignationName);
        TextView txtDateOfRegularization = (TextView) rootView.findViewById(R.id.DateOfRegularization);
        TextView txtRegularizationRemarks = (TextView) rootView.findViewById(R.id.RegularizationRemarks);

        Button btnAppointmentFile = (Button) rootView.findViewById(R.id.appointmentBtn);

        txtLoadMessage = rootView.findViewById(R.id.txt_load_message);
        progressOverlay = (View) rootView.findViewById(R.id.progress_overlay);

        txtAppointmentTypeName.setText(AppointmentTypeName);
        // Booleans are shown as Yes or No rather than true or false.
        if (IsAppointmentUnderSSA){
            txtIsAppointmentUnderSSA.setText("Yes");
        }else {
            txtIsAppointmentUnderSSA.setText("No");
        }
        if (IsAppointmentUnderVocational){
            txtIsAppointmentUnderVocational.setText("Yes");
        }else {
            txtIsAppointmentUnderVocational.setText("No");
        }
        txtAppointmentDate.setText(AppointmentDate);
        txtAppointmentOrderNo.setText(AppointmentOrderNo);
        txtAppointmentOrderDate.setText(AppointmentOrderDate);
        txtSpecialAppointmentName.setText(SpecialAppointmentName);
        txtMeritListSINo.setText(MeritListSINo);

        txtInitialServiceLevel.setText(InitialServiceLevel);
        txtInitialDateOfJoining.setText(InitialDateOfJoining);
        txtInitialEstablishmentName.setText(InitialEstablishmentName);
        txtInitialPayGradeName.setText(InitialPayGradeName);
        txtInitialDesignationName.setText(InitialDesignationName);
        txtInitialSubDesignationName.setText(InitialSubDesignationName);

        txtCurrentServiceLevel.setText(CurrentServiceLevel);
        txtCurrentDateOfJoining.setText(CurrentDateOfJoining);
        txtCurrentEstablishmentName.setText(CurrentEstablishmentName);
        txtCurrentPayGradeName.setText(CurrentPayGradeName);
        txtCurrentDesignationName.setText(CurrentDesignationName);
        txtCurrentSubDesignationName.setText(CurrentSubDesignationName);

        txtDateOfRegularization.setText(DateOfRegularization);
        txtRegularizationRemarks.setText(RegularizationRemarks);

        // The button shows only when onCreate found a non-null file path.
        if (AppointmentFilePath.equalsIgnoreCase("")){
            btnAppointmentFile.setVisibility(View.GONE);
        }else {
            btnAppointmentFile.setVisibility(View.VISIBLE);
        }

        // Copying the URL on each tap matters because a finished download leaves filepath holding
        // the local path.
        btnAppointmentFile.setOnClickListener(view -> {
            filepath = AppointmentFilePath;
            openAttachment();
        });
        return rootView;
    }

    /**
     * A missing write or read permission is requested and the method returns without opening
     * anything, so the user taps again after granting. With both granted, the part after the last
     * '/' becomes the local name: a URL ending in /docs/order12.pdf maps to <pictures
     * dir>/order12.pdf. An existing copy opens directly; otherwise DownloadFile gets the URL, that
     * name and an unused third argument.
     */
    public void openAttachment(){
        if (!permissionManager.checkWriteStoragePermission()){
            permissionManager.requestWriteStoragePermission();
        }else if (!permissionManager.checkReadStoragePermission()){
            permissionManager.requestReadStoragePermission();
        }else {
            String[] parts = filepath.split("/");
            String lastWord = parts[parts.length -1];
            String mainLocPath = mediaStorageDir.getPath() +"/"+ lastWord;

            File mainLocFile = new File(mainLocPath);

            if(mainLocFile.exists()){
                launchIntent(mainLocPath);
            }else {
                new DownloadFile().execute(filepath, parts[parts.length -1], "");
            }
        }

    }

    /**
     * Returns the text after the last '.', for example pdf from /files/order12.pdf; with no dot,
     * lastIndexOf gives -1 and the whole string comes back.
     */
    private String fileExt(String url) {
        url = url.substring(url.lastIndexOf('.') + 1);
        return url;
    }

    /**
     * Opens a local file in another app with ACTION_VIEW. The file is wrapped in a content URI
     * from the FileProvider whose authority is the package name plus ".provider"; if that provider
     * does not cover the pictures directory, getUriForFile throws IllegalArgumentException.
     */
    private void launchIntent(String path){
        File pdfFile = new File(path);

        Intent intent = new Intent();
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        intent.setAction(Intent.ACTION_VIEW);
        // The MIME type comes only from the extension; an unknown extension gives null.
        String mimeType = myMime.getMimeTypeFromExtension(fileExt(path));
        Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", pdfFile);
        intent.setDataAndType(photoURI,mimeType);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads one URL into mediaStorageDir on a background thread. The arguments are the URL and
     * the local file name. The returned string picks the outcome in onPostExecute: "Done" opens
     * the file, and any other result goes to errorDownload.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        /**
         * Set just before the output file is opened, so the failure path deletes a file only if
         * writing could have begun.
         */
        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream inputStream = null;
            OutputStream output = null;
            try {
                // This connection is used only to read the content length; the body is read
                // through url.openStream, which opens a second connection.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // A length of zero gives "Missing File"; -1 (unknown length) still downloads, only
                // without progress updates.
                if (lenghtOfFile == 0){
                    return "Missing File";
                }else {
                    String filePath = mediaStorageDir.getPath() + "/";
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // A failure to create the directory surfaces when FileOutputStream throws,
                        // and the catch then returns the error result.
                        file.mkdirs();
                    }

                    this.downloadedFilePath = filePath + f_url[1];

                    inputStream = new BufferedInputStream(url.openStream());
                    output = new FileOutputStream(this.downloadedFilePath);

                    // Reads in 3072-byte chunks and publishes progress once per chunk when the
                    // length is known.
                    byte data[] = new byte[3072];
                    // Kept as long so that total * 100 does not overflow int for large files.
                    long total = 0;

                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        if (lenghtOfFile > 0) {
                            // For example, 6144 bytes read of 12288 gives (6144 * 100) / 12288 =
                            // 50.
                            int progress = (int)((total * 100) / lenghtOfFile);
                            publishProgress(progress);
                        }
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    // Streams are closed here only on success; the catch block closes them on
                    // failure.
                    inputStream.close();

                    return "Done";
                }

            } catch (Exception e) {
                try { if (output != null) output.close(); } catch (Exception ignored) { }
                try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) { }
                // Removes a partly written file so a later tap does not find it in mediaStorageDir
                // and open it as if it were complete.
                if (this.downloadedFilePath != null)
                    new File(this.downloadedFilePath).delete();
                return "Error loading current image";
            }

        }

        /**
         * Updating progress message
         **/
        @Override
        protected void onProgressUpdate(Integer... progress) {

            // Runs on the UI thread and replaces the message with the latest percentage.
            txtLoadMessage.setText(progress[0] + "%...");

        }

        @Override
        protected void onPostExecute(String result) {
            // The overlay is hidden first; if the fragment has lost its context, the result is
            // dropped without opening the file or showing a message.
            progressOverlay.setVisibility(View.GONE);
            if (getContext() == null)
                return;
            if (result.equals("Done")){
                // From here filepath holds the local path until the next tap resets it to the URL.
                filepath = this.downloadedFilePath;
                launchIntent(filepath);
            }else {
                errorDownload(result);
            }
        }
    }

    /**
     * Only a result exactly equal to "Error" shows the loading-error toast; every other result,
     * including "Missing File", shows the not-found toast.
     */
    private void errorDownload(String result){
        if (result.equals("Error")){
            Toast.makeText(getContext(), "Error loading current image!", Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(getContext(), "Current image not found in server", Toast.LENGTH_LONG).show();
        }


    }
}
