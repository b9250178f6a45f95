/*
 * Opens a YouTube player screen and starts the video named in its intent once the player has
 * initialised. initialize hands this activity to the player as its listener, so one of the two
 * callbacks follows onCreate.
 */
package com.ralritia.emmisapp._helpers;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ralritia.emmisapp.R;

/**
 * Plays the YouTube video whose id comes in the extra "video_id".
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // This is null when the extra is missing, and that null reaches loadVideo.
        videoId = getIntent().getStringExtra("video_id");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize(getString(R.string.youtube_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A player restored from saved state keeps its video, so loadVideo runs only on a fresh
        // start.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Could not play the video !", Toast.LENGTH_LONG).show();
    }
}
