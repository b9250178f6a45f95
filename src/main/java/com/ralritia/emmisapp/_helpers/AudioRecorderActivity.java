/*
 * Runs a record-then-stop cycle with MediaRecorder that writes AAC audio into an MPEG-4 file, then
 * lets the user keep or discard the take. mediaRecorder is non-null only while a recording runs,
 * and stopRecording returns early otherwise. So Stop, Yes, No and onDestroy can each call it in
 * any order, and a second call does nothing. The chronometer and the swap between the Record and
 * Stop buttons follow the same two states.
 */
package com.ralritia.emmisapp._helpers;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralritia.emmisapp.R;

import java.io.File;
import java.io.IOException;

/**
 * Records audio into the file named by the extra "FileName", a FileProvider path that contains
 * "Pictures" (the part after it is the file under the app's Pictures directory, as the callers
 * rebuild it). "Yes" returns RESULT_OK with "IsFilePresent" telling whether the recording exists;
 * "No" deletes it and cancels.
 */
public class AudioRecorderActivity extends AppCompatActivity {

    ImageButton btnRecord, btnStop, btnYes, btnNo;
    Chronometer chronometer;
    TextView txtRecorderInfo;

    MediaRecorder mediaRecorder;
    File audioFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);

        btnRecord = findViewById(R.id.btn_Record);
        btnStop = findViewById(R.id.btn_Stop);
        btnYes = findViewById(R.id.btn_Yes);
        btnNo = findViewById(R.id.btn_No);
        chronometer = findViewById(R.id.chronometer);
        txtRecorderInfo = findViewById(R.id.txt_Recorder_Info);

        // Splitting on "Pictures" and keeping the last piece drops everything up to the last
        // occurrence. For example, ".../Pictures/rec.mp4" yields "/rec.mp4", which is appended to
        // this app's Pictures directory path.
        String[] path = getIntent().getStringExtra("FileName").split("Pictures");
        audioFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + path[path.length - 1]);

        btnRecord.setOnClickListener(v -> startRecording());
        btnStop.setOnClickListener(v -> stopRecording());
        btnYes.setOnClickListener(v -> {
            stopRecording();
            Intent intent = new Intent();
            // A take counts as present only when the file exists and is non-empty, because a
            // failed stop deletes the file.
            intent.putExtra("IsFilePresent", audioFile.exists() && audioFile.length() > 0);
            setResult(RESULT_OK, intent);
            finish();
        });
        btnNo.setOnClickListener(v -> {
            stopRecording();
            audioFile.delete();
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void startRecording() {
        // Each take gets a new recorder. The source has to be set before the format, and the
        // format before the encoder and output file, ahead of prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioFile.getPath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | IllegalStateException e) {
            // Releasing and nulling the recorder on failure leaves the screen idle, so a later
            // stopRecording skips it and the buttons stay unchanged.
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(this, "Could not start recording !", Toast.LENGTH_SHORT).show();
            return;
        }
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        txtRecorderInfo.setText("Recording…");
        btnRecord.setVisibility(View.GONE);
        btnStop.setVisibility(View.VISIBLE);
    }

    private void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: nothing was recorded.
            audioFile.delete();
        }
        // The recorder is released whether or not stop succeeded, which frees the microphone.
        // Nulling it marks the idle state.
        mediaRecorder.release();
        mediaRecorder = null;
        chronometer.stop();
        txtRecorderInfo.setText("Recorded. Keep this recording?");
        btnRecord.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Ends a take that is still running when the screen closes, such as on back press, so the
        // microphone is not left held.
        stopRecording();
        super.onDestroy();
    }
}
