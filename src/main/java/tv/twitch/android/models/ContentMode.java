/*
 * Lists the content kinds, each with a lowercase tracking string. toString returns that string, so
 * logging or concatenation gives "stories_video" rather than the constant name.
 */
package tv.twitch.android.models;

import androidx.annotation.Keep;

@Keep
public enum ContentMode {
    LIVE("live"),
    VOD("vod"),
    CLIP("clip"),
    STORIES_VIDEO("stories_video"),
    VODCAST("vodcast");

    private String mTrackingString;
    private ContentMode(String trackingString) {
        mTrackingString = trackingString;
    }

    @Override
    public String toString() {
        return mTrackingString;
    }
}
