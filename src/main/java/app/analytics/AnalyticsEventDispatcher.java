/*
 * Static helpers, one per player event kind, each taking a Media3 AnalyticsListener, the EventTime
 * of the event and that event's own values. Every one of these bodies is empty, so a call never
 * reaches the listener, reads an argument or changes any state. Because nothing is stored, the
 * methods can be called in any order and from any thread, and null arguments pass through
 * unchecked. The class is final and has no fields, so it is used only through its static methods.
 */
package app.analytics;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.util.List;

public final class AnalyticsEventDispatcher {
    // No-op AnalyticsListener callbacks.
    public static void dispatchPlaybackStateChanged(final AnalyticsListener listener, final EventTime eventTime, final int playbackState, final int targetMediaItemIndex) {}
    public static void dispatchMediaMetadataChanged(final AnalyticsListener listener, final EventTime eventTime, final MediaMetadata metadata) {}
    public static void dispatchDeviceVolumeChanged(final AnalyticsListener listener, final EventTime eventTime, final int deviceVolume, final boolean deviceMuted) {}
    public static void dispatchTracksChanged(final AnalyticsListener listener, final EventTime eventTime, final Tracks tracks) {}
    @Deprecated public static void dispatchSkipSilenceLegacy(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchPositionDiscontinuity(final AnalyticsListener listener, final EventTime eventTime, final int reason) {}
    public static void dispatchRepeatModeChanged(final AnalyticsListener listener, final EventTime eventTime, final int repeatMode) {}
    public static void dispatchAudioError(final AnalyticsListener listener, final EventTime eventTime, final Exception error) {}
    /**
     * Carries no loading flag, unlike dispatchIsLoadingChanged just below, which also passes the
     * new boolean.
     */
    public static void dispatchLoadingChanged(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchIsLoadingChanged(final AnalyticsListener listener, final EventTime eventTime, final boolean isLoading) {}
    /**
     * Deprecated twin of dispatchIsPlayingChanged with identical parameters, so moving a caller to
     * the next method changes nothing at run time.
     */
    @Deprecated public static void dispatchIsPlayingChangedLegacy(final AnalyticsListener listener, final EventTime eventTime, final boolean isPlaying) {}
    public static void dispatchIsPlayingChanged(final AnalyticsListener listener, final EventTime eventTime, final boolean isPlaying) {}
    /**
     * Accepts a raw List, so a list of any element type compiles here without a cast.
     */
    @Deprecated public static void dispatchMetadataLegacy(final AnalyticsListener listener, final EventTime eventTime, final List list) {}
    public static void dispatchPlaybackParametersChanged(final AnalyticsListener listener, final EventTime eventTime, final PlaybackParameters playbackParameters) {}
    public static void dispatchAvailableCommandsChanged(final AnalyticsListener listener, final EventTime eventTime, final Player.Commands availableCommands) {}
    public static void dispatchMediaItemTransition(final AnalyticsListener listener, final EventTime eventTime, final MediaItem mediaItem, final int reason) {}
    /**
     * Same parameters as dispatchPlaybackStateChangedWithReady further down, which is not
     * deprecated.
     */
    @Deprecated public static void dispatchPlayWhenReadyChangedLegacy(final AnalyticsListener listener, final EventTime eventTime, final boolean playWhenReady, final int playWhenReadyChangeReason) {}
    @Deprecated public static void dispatchPlaybackSuppressionReasonLegacy(final AnalyticsListener listener, final EventTime eventTime, final int playbackSuppressionReason) {}
    public static void dispatchPlaybackSuppressionResumed(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchPlayerError(final AnalyticsListener listener, final EventTime eventTime, final PlaybackException error) {}
    /**
     * Receives a playWhenReady flag and the reason it changed; no playback state value is passed
     * in.
     */
    public static void dispatchPlaybackStateChangedWithReady(final AnalyticsListener listener, final EventTime eventTime, final boolean playWhenReady, final int playWhenReadyChangeReason) {}
    public static void dispatchDeviceInfoChanged(final AnalyticsListener listener, final EventTime eventTime, final DeviceInfo deviceInfo) {}
    public static void dispatchSeekProcessed(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchDroppedFrames(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchSeekStarted(final AnalyticsListener listener, final EventTime eventTime) {}
    public static void dispatchCues(final AnalyticsListener listener, final EventTime eventTime, final CueGroup cues) {}
    /**
     * The started, completed and canceled load methods share one signature, LoadEventInfo plus
     * MediaLoadData, so a caller can switch between them without changing arguments.
     */
    public static void dispatchLoadStarted(final AnalyticsListener listener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {}
    public static void dispatchLoadCompleted(final AnalyticsListener listener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {}
    public static void dispatchLoadCanceled(final AnalyticsListener listener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {}
    /**
     * Receives a single width value; no height parameter is declared.
     */
    public static void dispatchSurfaceSizeChanged(final AnalyticsListener listener, final EventTime eventTime, final int width) {}
    public static void dispatchShuffleModeChanged(final AnalyticsListener listener, final EventTime eventTime, final int shuffleModeEnabled) {}
}
