// Stand-in for the YouTube Android Player API (not served by the package registries): the
// activity a YouTubePlayerView must live in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
