/*
 * Shows a student's bank details and lets the user open two attached documents, a supporting
 * document and a birth certificate. onCreate reads a StudentBiodataBankAndDocumentsView parcelable
 * under "bankAndDocuments", turns null strings into "", and makes the document paths absolute.
 * onCreateView fills the text views and, for each document, shows either an open button or an
 * empty-state layout. A button press stores its path in filepath and calls openAttachment. That
 * method checks storage permission, then opens a cached copy from the app's external pictures
 * folder if present. Otherwise it runs DownloadFile, which saves the file there and opens it
 * through launchIntent with a FileProvider URI.
 */
package com.ralritia.emmisapp._fragments.StudentBioData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ralritia.emmisapp.R;
import com.ralritia.emmisapp._dataModels.Account.StudentBiodataBankAndDocumentsView;
import com.ralritia.emmisapp._helpers.PermissionManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class StudentBiodataBankAndDocumentsFragment extends Fragment {


    /**
     * Filled in onCreate with non-null values; each file path is either empty, kept as given, or
     * prefixed with the web_url string.
     */
    public String BankName;
    public String AccountNo;
    public String AccountHolderName;
    public String BankBranch;
    public String IFSCCode;
    public String IDNumber;
    public String DocumentFilePath;
    public String BirthCertificateFilePath;
    public String SikkimeseNonSikkimese;

    /**
     * Stores only "pos"; onCreate reads the "bankAndDocuments" parcelable from this same bundle,
     * so it must be present before onCreate runs.
     */
    public static StudentBiodataBankAndDocumentsFragment getInstance(int pos){

        Bundle b = new Bundle();
        b.putInt("pos", pos);
        StudentBiodataBankAndDocumentsFragment sf = new StudentBiodataBankAndDocumentsFragment();
        sf.setArguments(b);

        return sf;

    }


    @Override
    public void onCreate(Bundle b){

        super.onCreate(b);


        StudentBiodataBankAndDocumentsView obj = getArguments().getParcelable("bankAndDocuments");

        // Created before any view exists because openAttachment and DownloadFile use both on every
        // button press.
        permissionManager = new PermissionManager(getActivity());
        mediaStorageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);


        if(obj.BankName != null)
            BankName = obj.BankName;
        else
            BankName = "";

        if(obj.AccountNo != null)
            AccountNo = obj.AccountNo;
        else
            AccountNo = "";

        if(obj.AccountHolderName != null)
            AccountHolderName = obj.AccountHolderName;
        else
            AccountHolderName = "";

        if(obj.BankBranch != null)
            BankBranch = obj.BankBranch;
        else
            BankBranch = "";

        if(obj.IFSCCode != null)
            IFSCCode = obj.IFSCCode;
        else
            IFSCCode = "";

        if(obj.IDNumber != null)
            IDNumber = obj.IDNumber;
        else
            IDNumber = "";

        if(obj.DocumentFilePath != null)
        {
            // A path that already contains the api_url string is kept as a full address. Anything
            // else is treated as relative and gets the web_url string put in front, so
            // "docs/a.pdf" becomes web_url followed by "docs/a.pdf".
            if(obj.DocumentFilePath.contains(getContext().getResources().getString(R.string.api_url)))
                DocumentFilePath = obj.DocumentFilePath;
            else
                DocumentFilePath = getContext().getResources().getString(R.string.web_url) + obj.DocumentFilePath;

        }


        else
            DocumentFilePath = "";


        if(obj.BirthCertificateFilePath != null) {
            if(obj.BirthCertificateFilePath.contains(getContext().getResources().getString(R.string.api_url)))
                BirthCertificateFilePath = obj.BirthCertificateFilePath;
            else
                BirthCertificateFilePath = getContext().getResources().getString(R.string.web_url) + obj.BirthCertificateFilePath;


        }

        else
            BirthCertificateFilePath = "";


        if(obj.SikkimeseNonSikkimese != null)
            SikkimeseNonSikkimese = obj.SikkimeseNonSikkimese;
        else
            SikkimeseNonSikkimese = "";







    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b){


        View view = inflater.inflate(R.layout.student_biodata_bank_document_fragment, parent, false);
        TextView BankNameTV = (TextView)view.findViewById(R.id.BankName);
        TextView AccountNoTV = (TextView)view.findViewById(R.id.AccountNo);
        TextView AccountHolderNameTV = (TextView)view.findViewById(R.id.AccountHolderName);
        TextView BankBranchTV = (TextView)view.findViewById(R.id.BankBranch);
        TextView IFSCCodeTV = (TextView)view.findViewById(R.id.IFSCCode);
        TextView IDNumberTV = (TextView)view.findViewById(R.id.IDNumber);
        LinearLayout supportDocumentEmpty = (LinearLayout)view.findViewById(R.id.supportDocEmpty);
        TextView supportDocumentEmptyHeadingTV = (TextView)view.findViewById(R.id.supportDocumentEmptyHeading);
        LinearLayout birthCertificateEmpty = (LinearLayout)view.findViewById(R.id.birthCertificateEmpty);
        Button supportDocumentBtn = (Button)view.findViewById(R.id.supportDocBtn);
        Button birthCertBtn = (Button)view.findViewById(R.id.birthCertificateBtn);

        txtLoadMessage = (TextView)view.findViewById(R.id.txt_load_message);
        progressOverlay = (View)view.findViewById(R.id.progress_overlay);





        BankNameTV.setText(BankName);
        AccountNoTV.setText(AccountNo);
        AccountHolderNameTV.setText(AccountHolderName);
        BankBranchTV.setText(BankBranch);
        IFSCCodeTV.setText(IFSCCode);
        IDNumberTV.setText(IDNumber);




        // An empty path replaces the button with the empty-state layout. Its heading reads
        // Domicile/RC for a case-insensitive Sikkimese match and ID Proof otherwise.
        if(DocumentFilePath.equalsIgnoreCase(""))
        {

            if(SikkimeseNonSikkimese.equalsIgnoreCase("Sikkimese"))
                supportDocumentEmptyHeadingTV.setText("Domicile/RC");
            else
                supportDocumentEmptyHeadingTV.setText("ID Proof");

            supportDocumentEmpty.setVisibility(View.VISIBLE);
            supportDocumentBtn.setVisibility(View.GONE);



        }
        else
        {

            // The button gets the same label choice as the empty-state heading, so the document is
            // named consistently whichever view is shown.
            if(SikkimeseNonSikkimese.equalsIgnoreCase("Sikkimese"))
                supportDocumentBtn.setText("Domicile/RC");
            else
                supportDocumentBtn.setText("ID Proof");

            supportDocumentEmpty.setVisibility(View.GONE);
            supportDocumentBtn.setVisibility(View.VISIBLE);




        }


        // The birth certificate has a fixed label, so only the button and empty-layout visibility
        // switch on whether its path is empty.
        if(BirthCertificateFilePath.equalsIgnoreCase(""))
        {

            birthCertBtn.setVisibility(View.GONE);
            birthCertificateEmpty.setVisibility(View.VISIBLE);


        }
        else
        {

            birthCertBtn.setVisibility(View.VISIBLE);
            birthCertificateEmpty.setVisibility(View.GONE);


        }

        // Both listeners share the single filepath field, so each press overwrites it with its own
        // document just before openAttachment reads it.
        supportDocumentBtn.setOnClickListener(v -> {


            filepath = DocumentFilePath;
            openAttachment();


        });


        birthCertBtn.setOnClickListener(v -> {

            filepath = BirthCertificateFilePath;
            openAttachment();


        });

        return view;



    }


    /**
     * State shared by the click handlers, openAttachment and DownloadFile. filepath holds the
     * remote path to open and, after a successful download, the local copy's path.
     */
    PermissionManager permissionManager;
    TextView txtLoadMessage;
    View progressOverlay;
    public String filepath;
    File mediaStorageDir;

    public void openAttachment()
    {
        // Write permission is checked before read, and each call requests at most one of them.
        // Nothing here retries after a grant, so the user presses the button again.
        if (!permissionManager.checkWriteStoragePermission())
        {
            permissionManager.requestWriteStoragePermission();
        }
        else if (!permissionManager.checkReadStoragePermission())
        {
            permissionManager.requestReadStoragePermission();
        }
        else
        {

            // The cache file name is the last segment after splitting on "/", so
            // ".../docs/abc.pdf" is stored as abc.pdf in mediaStorageDir. Two documents with the
            // same final name therefore map to one cached file.
            String[] filename = filepath.split("/");
            String filepath1 = mediaStorageDir.getPath() + "/" + filename[filename.length - 1];

            // Open the cached copy if present, otherwise download it first
            if(new File(filepath1).exists())
            {
                launchIntent(filepath1);
            }
            else
            {
                // Passes the remote path and the file name; doInBackground does not read the third
                // parameter.
                new StudentBiodataBankAndDocumentsFragment.DownloadFile().execute(filepath, filename[filename.length - 1], "");

            }
        }

    }

    /**
     * Downloads off the main thread while the pre, progress and post callbacks update the overlay
     * on the main thread. The returned string tells onPostExecute whether to open the file or show
     * an error.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        String downloadedFilePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoadMessage.setText("Downloading current file..");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            InputStream input = null;
            OutputStream output = null;
            try {
                String theUrl = params[0];
                URL url = new URL(theUrl);
                URLConnection connection = url.openConnection();
                connection.connect();


                // getContentLength is -1 when the server sends no length, so only an explicit 0
                // counts as missing. An unknown length still downloads, just without progress
                // updates.
                int filesize = connection.getContentLength();
                if(filesize == 0)
                    return "Missing File";

                String path = mediaStorageDir.getPath() + "/";
                File dir = new File(path);

                if (!dir.exists())
                    dir.mkdirs();

                downloadedFilePath = path + params[1];
                // openStream makes a second request to the same URL; the first connection is used
                // only for the content length.
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(downloadedFilePath);

                // Reads in 3072-byte chunks, so a 6144-byte file reports 50 then 100. total is a
                // long, so total * 100 cannot overflow int for large files.
                byte data[] = new byte[3072];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {

                    total += count;
                    if (filesize > 0) {
                        int progress = (int)(total * 100 / filesize);
                        publishProgress(progress);
                    }
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                return "Done";



            } catch (Exception e) {

                // On any failure both streams are closed and the partial file is deleted.
                // Otherwise a truncated copy would later pass the exists() check in
                // openAttachment.
                try { if (output != null) output.close(); } catch (Exception ignored) { }
                try { if (input != null) input.close(); } catch (Exception ignored) { }
                if (downloadedFilePath != null)
                    new File(downloadedFilePath).delete();

                return "Error loading current image";
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            txtLoadMessage.setText(progress[0] + "%...");
        }

        @Override
        protected void onPostExecute(String result) {
            progressOverlay.setVisibility(View.GONE);
            // The overlay is hidden first. If the fragment has been detached meanwhile nothing
            // else runs, since launchIntent and the toasts need a context.
            if (getContext() == null)
                return;

            if(result.equals("Done"))
            {
                // From here on filepath points to the local copy, not the remote path.
                filepath = downloadedFilePath;
                launchIntent(filepath);
            }
            else
                errorDownload(result);



        }
    }

    /**
     * Returns the text after the last dot, so "abc.pdf" gives "pdf". With no dot, lastIndexOf is
     * -1, so the whole string is returned.
     */
    private String fileExt(String url) {
        return url.substring(url.lastIndexOf('.') + 1);
    }

    private void launchIntent(String filepath)
    {
        File file = new File(filepath);

        Intent promptInstall = new Intent();
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        promptInstall.setAction(Intent.ACTION_VIEW);
        // The MIME type comes from the file extension; an extension MimeTypeMap does not know
        // yields a null type.
        String mimeType = myMime.getMimeTypeFromExtension(fileExt(filepath));
        // A FileProvider content URI with authority package name plus ".provider" lets the viewing
        // app read a file kept in this app's storage.
        promptInstall.setDataAndType(FileProvider.getUriForFile(

                getContext(),
                getContext().getPackageName() + ".provider",
                file), mimeType);

        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(promptInstall);

        } catch (ActivityNotFoundException e) {

            // Shown when no installed app handles the intent; the downloaded file stays in the
            // cache folder, so a later press opens it without downloading.
            Toast.makeText(getActivity(), "File Downloaded but not supported.", Toast.LENGTH_LONG).show();
        }

    }

    private void errorDownload(String errorMsg)
    {
        // The prefix of doInBackground's result picks the message: "Error loading current image"
        // starts with Error, while "Missing File" gets the not-found message.
        if(errorMsg.startsWith("Error"))
            Toast.makeText(getActivity(), "Error loading current image!", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getActivity(), "Current image not found in server", Toast.LENGTH_LONG).show();

    }





}
