/*
 * Stand-in for the video player SDK's MediaPlayer (the SDK is the app maker's own and is not used here).
 * The SDK plays through a native engine that is not rebuilt: this player decodes and renders nothing. It
 * keeps what it is told (source, quality, volume, rate, position, surface) and reports the state changes
 * a player goes through on the main thread: a load gives BUFFERING then READY, play gives PLAYING, pause
 * gives IDLE, a seek gives onSeekCompleted. It lists the renditions of a master playlist that it is given as text
 * (none for another source), and its position only moves by seeks.
 * The calls made on it (load, play, pause, seek, quality, release) are told to its playback listeners as made.
 * A preload fetches the playlist it is given over HTTP and hands its text on as the source's manifest.
 */
package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.amazonaws.ivs.experiments.ExperimentData;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayer implements Player {
    public static class Builder {
        private final Context context;
        private ExperimentData[] experiments = new ExperimentData[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder experiments(ExperimentData[] experiments) {
            this.experiments = experiments;
            return this;
        }

        public MediaPlayer build() {
            return new MediaPlayer(context, experiments);
        }
    }

    private static final String VERSION = "stand-in";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<PlayerInternal.PlaybackListener> playbackListeners = new CopyOnWriteArrayList<>();
    private final ExperimentData[] experiments;
    private State state = State.IDLE;
    private Uri uri;
    private Set<Quality> qualities = Collections.emptySet();
    /** No rendition is chosen until setQuality; this empty one stands for that. */
    private Quality quality = new Quality("", "", 0, 0, 0, 0f);
    private boolean autoQualityMode = true;
    private int autoMaxBitrate = Integer.MAX_VALUE;
    private int autoMaxWidth;
    private int autoMaxHeight;
    private boolean drmEnabled;
    private long initialBufferDuration;
    private float playbackRate = 1f;
    private float volume = 1f;
    private long position;
    private Surface surface;
    private LogLevel logLevel = LogLevel.ERROR;
    private String userAgent;
    private boolean released;

    public MediaPlayer(Context context) {
        this(context, new ExperimentData[0]);
    }

    private MediaPlayer(Context context, ExperimentData[] experiments) {
        this.experiments = experiments;
    }

    private void changeState(State newState) {
        handler.post(() -> {
            if (released || state == newState) return;
            state = newState;
            for (Listener listener : listeners) {
                listener.onStateChanged(newState);
            }
        });
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    void addPlaybackListener(PlayerInternal.PlaybackListener listener) {
        playbackListeners.add(listener);
    }

    @Override
    public void load(Uri uri, String mediaType) {
        this.uri = uri;
        qualities = qualities(uri.toString());
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onLoad(uri);
        position = 0;
        changeState(State.BUFFERING);
        changeState(State.READY);
    }

    public void loadSource(Source source) {
        load(source.getUri(), null);
    }

    public Source preload(Uri uri) {
        return preload(uri, null);
    }

    /** Fetches the playlist at the uri off the main thread and reports it loaded, or the failure as an error. */
    public Source preload(Uri uri, Source.Listener listener) {
        FetchedSource source = new FetchedSource(handler, listener, uri);
        new Thread(source::fetch, "preload").start();
        return source;
    }

    /** An HLS source whose manifest is the fetched playlist text (there is no native source behind it). */
    private static final class FetchedSource extends HlsSource {
        private final Uri uri;
        private volatile String manifest = "";

        FetchedSource(Handler handler, Source.Listener listener, Uri uri) {
            super(handler, listener);
            this.uri = uri;
        }

        void fetch() {
            try (InputStream in = new URL(uri.toString()).openConnection().getInputStream()) {
                manifest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                handleLoad();
            } catch (IOException e) {
                handleError(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public String getManifest() {
            return manifest;
        }

        @Override
        public Uri getUri() {
            return uri;
        }
    }

    @Override
    public void play() {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onPlay();
        if (uri != null) changeState(State.PLAYING);
    }

    @Override
    public void pause() {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onPause();
        if (uri != null) changeState(State.IDLE);
    }

    @Override
    public void seekTo(long position) {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onSeek();
        this.position = Math.max(0, position);
        long seekedTo = this.position;
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onSeekCompleted(seekedTo);
            }
        });
    }

    @Override
    public State getState() { return state; }

    @Override
    public long getPosition() { return position; }

    /** No media is decoded, so the duration is never known. */
    @Override
    public long getDuration() { return -1; }

    @Override
    public long getBufferedPosition() { return position; }

    public long getLiveLatency() { return -1; }

    public long getAverageBitrate() { return quality.getBitrate(); }

    public long getBandwidthEstimate() { return 0; }

    public String getProtocol() { return uri == null || uri.getScheme() == null ? "" : uri.getScheme(); }

    @Override
    public Set<Quality> getQualities() { return qualities; }

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z-]+)=(\"[^\"]*\"|[^,]*)");

    /** The renditions that a master playlist's text lists (its stream entries, named by their video group's media name). */
    private static Set<Quality> qualities(String playlist) {
        Set<Quality> found = new LinkedHashSet<>();
        Map<String, String> names = new HashMap<>();
        for (String line : playlist.split("\n")) {
            Map<String, String> attributes = new HashMap<>();
            Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
            while (m.find()) attributes.put(m.group(1), m.group(2).replace("\"", ""));
            if (line.startsWith("#EXT-X-MEDIA:") && "VIDEO".equals(attributes.get("TYPE"))) {
                names.put(attributes.get("GROUP-ID"), attributes.get("NAME"));
            } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] size = attributes.getOrDefault("RESOLUTION", "0x0").split("x");
                String group = attributes.getOrDefault("VIDEO", "");
                found.add(new Quality(names.getOrDefault(group, group), attributes.getOrDefault("CODECS", ""),
                        Long.parseLong(attributes.getOrDefault("BANDWIDTH", "0")), Integer.parseInt(size[0]),
                        Integer.parseInt(size[1]), Float.parseFloat(attributes.getOrDefault("FRAME-RATE", "0"))));
            }
        }
        return found;
    }

    @Override
    public Quality getQuality() { return quality; }

    public Statistics getStatistics() {
        return new Statistics(0, 0, quality.getBitrate());
    }

    @Override
    public String getVersion() { return VERSION; }

    @Override
    public void setQuality(Quality quality) {
        setQuality(quality, false);
    }

    @Override
    public void setQuality(Quality quality, boolean adaptive) {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onSetQuality(this.quality, quality, true);
        this.quality = quality;
        autoQualityMode = false;
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onQualityChanged(quality);
            }
        });
    }

    @Override
    public void setAutoQualityMode(boolean enable) {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onSetAutoQualityMode(enable, true);
        autoQualityMode = enable;
    }

    public void setAutoQualityMode(boolean enable, boolean adaptive) {
        autoQualityMode = enable;
    }

    @Override
    public void setAutoMaxBitrate(int bitrate) {
        autoMaxBitrate = bitrate;
    }

    public void setAutoMaxVideoSize(int width, int height) {
        autoMaxWidth = width;
        autoMaxHeight = height;
    }

    public void setDrmEnabled(boolean enabled) {
        drmEnabled = enabled;
    }

    public void setInitialBufferDuration(long durationMs) {
        initialBufferDuration = durationMs;
    }

    @Override
    public void setPlaybackRate(float rate) {
        playbackRate = rate;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void release() {
        for (PlayerInternal.PlaybackListener listener : playbackListeners) listener.onRelease();
        playbackListeners.clear();
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
