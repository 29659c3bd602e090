package tv.twitch.android.shared.chromecast;

import com.google.android.gms.cast.framework.CastStateListener;

/**
 * The state of the current Cast session and its media, as the player overlays read it.
 * Positions and durations are in milliseconds.
 */
public interface IChromecastHelper {
    boolean isConnected();

    boolean isPlaying();

    int getPlayerState();

    long getMediaDuration();

    long getCurrentPosition();

    void addCastStateListener(CastStateListener castStateListener);

    void removeCastStateListener(CastStateListener castStateListener);
}
