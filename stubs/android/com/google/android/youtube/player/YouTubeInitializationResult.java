// Stand-in for the YouTube Android Player API (not served by the package registries): why a
// player could not be made.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INTERNAL_ERROR
}
