package com.ralritia.emmisapp._helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The 11-character video id of a YouTube link.
 */
public class YoutubeHelper {

    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|/embed/|/v/|/shorts/)([\\w-]{11})");

    /** The id from a watch, embed or shorts link; null when there is none. */
    public static String getVideoID(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The id from a "https://youtu.be/<id>" link (the path, without any query). */
    public static String getVideoIDFromShortLink(String url) {
        String id = url.substring(url.indexOf("youtu.be/") + "youtu.be/".length());
        int end = id.indexOf('?');
        return end < 0 ? id : id.substring(0, end);
    }
}
