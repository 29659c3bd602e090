package tv.twitch.android.shared.video.ads.sdk;

/**
 * One-method callback; the implementer decides what pausing content does.
 */
public interface PauseContentHandler {
    void pauseContent();
}
