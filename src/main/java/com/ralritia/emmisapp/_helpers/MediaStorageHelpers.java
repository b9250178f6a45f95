package com.ralritia.emmisapp._helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New files for photos, recordings and copied documents, all in the app's own Pictures directory,
 * which the FileProvider shares and where "Open File" looks for downloaded copies.
 */
public class MediaStorageHelpers {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;

    private static File getMediaStorageDir(Context context) {
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (mediaStorageDir == null || (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs())) {
            return null;
        }
        return mediaStorageDir;
    }

    /** A new timestamped .jpg (type 1) or .mp3 (type 2) file, or null if there is no storage. */
    public static File getOutputMediaFile(int type, Context context) {
        File mediaStorageDir = getMediaStorageDir(context);
        if (mediaStorageDir == null) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_AUDIO) {
            return new File(mediaStorageDir, "AUD_" + timeStamp + ".mp3");
        }
        return null;
    }

    /** The .pdf file a picked document is copied into. */
    public static File getPDFFileNamed(Context context, String baseName) {
        File mediaStorageDir = getMediaStorageDir(context);
        return mediaStorageDir == null ? null : new File(mediaStorageDir, baseName + ".pdf");
    }
}
