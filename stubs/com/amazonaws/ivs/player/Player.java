/*
 * Stand-in for the video player SDK's Player interface (the SDK is the app maker's own and is not used here).
 * Its states, log levels and listener callbacks as the project uses them. Only the members the project calls.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.view.Surface;
import java.nio.ByteBuffer;
import java.util.Set;

public interface Player extends Releasable {
    enum State {
        IDLE,
        READY,
        BUFFERING,
        PLAYING,
        ENDED
    }

    enum LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    /** Callbacks of a player; each one does nothing unless overridden. */
    abstract class Listener {
        public void onAnalyticsEvent(String name, String properties) {
        }

        public void onCue(Cue cue) {
        }

        public void onDurationChanged(long duration) {
        }

        public void onError(PlayerException exception) {
        }

        public void onMetadata(String type, ByteBuffer data) {
        }

        public void onNetworkUnavailable() {
        }

        public void onQualityChanged(Quality quality) {
        }

        public void onRebuffering() {
        }

        public void onSeekCompleted(long position) {
        }

        public void onStateChanged(State state) {
        }

        public void onVideoSizeChanged(int width, int height) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void load(Uri uri, String mediaType);

    void play();

    void pause();

    void seekTo(long position);

    State getState();

    long getPosition();

    long getDuration();

    long getBufferedPosition();

    Set<Quality> getQualities();

    Quality getQuality();

    void setQuality(Quality quality);

    void setQuality(Quality quality, boolean adaptive);

    void setAutoQualityMode(boolean enable);

    void setAutoMaxBitrate(int bitrate);

    void setPlaybackRate(float rate);

    void setVolume(float volume);

    void setSurface(Surface surface);

    void setLogLevel(LogLevel level);

    String getVersion();
}
