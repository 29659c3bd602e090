/*
 * Collects static notify methods, one per player analytics event, each taking an
 * AnalyticsListener, usually an EventTime, and the values of that event. Every method body is
 * empty, so no call reaches the listener, none returns a value and none reads its arguments, which
 * means passing null for any of them cannot throw. The class has no fields and shares no state, so
 * calls may come in any order. Several events appear in more than one form, such as plain and
 * Detailed format changes or Legacy decoder events keyed by a track type, and a number of the
 * methods carry @Deprecated.
 */
package media.analytics;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

public final class AnalyticsListenerHelper {

    /**
     * Deprecated, and the body is empty; eventTime is never read.
     */
    @Deprecated
    public static void notifyDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * sessionModes is not checked against any set of values, so every int is accepted.
     */
    public static void notifyDrmSessionAcquired(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int sessionModes) {
    }

    /**
     * The error is neither rethrown nor logged; it is simply dropped.
     */
    public static void notifyDrmSessionError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    public static void notifyDrmKeysRestored(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The int parameter named ignored and audioTrackPositionUs both go unread.
     */
    public static void notifyAudioPositionAdvanced(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int ignored, long audioTrackPositionUs) {
    }

    /**
     * Unlike its neighbours, this takes a Player and an Events set rather than an EventTime, and
     * ignores both.
     */
    public static void notifyEvents(AnalyticsListener listener, Player player, AnalyticsListener.Events events) {
    }

    public static void notifyLoadingChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {
    }

    public static void notifyShuffleModeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {
    }

    /**
     * Shares its parameter shape with notifyLoadCompleted and notifyLoadCanceled, and like them
     * reads none of its arguments.
     */
    public static void notifyLoadStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo ignoredLoadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Neither error nor wasCanceled is inspected, so canceled and failed loads are treated alike.
     */
    public static void notifyLoadError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void notifyLoadCanceled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Deprecated form without a reason; notifyPlayWhenReadyChangedWithReason takes the reason as
     * well.
     */
    @Deprecated
    public static void notifyPlayWhenReadyChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady) {
    }

    /**
     * seekPositionMs may be negative or past the end of the media, because nothing validates it.
     */
    public static void notifySeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long seekPositionMs) {
    }

    /**
     * reason is an int with no range check, and mediaItem may be null.
     */
    public static void notifyMediaItemTransition(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
    }

    public static void notifyPlaylistMetadataChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata playlistMetadata) {
    }

    public static void notifyMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    /**
     * Both the flag and the int reason go unread.
     */
    public static void notifyPlayWhenReadyChangedWithReason(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playWhenReadyChangeReason) {
    }

    public static void notifyPlaybackParametersChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void notifyRepeatModeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int repeatMode) {
    }

    /**
     * A discontinuity reason of any value is accepted without effect.
     */
    public static void notifyPositionDiscontinuity(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {
    }

    /**
     * notifyPlayerError and notifyPlayerErrorChanged both take a PlaybackException and both ignore
     * it.
     */
    public static void notifyPlayerError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException error) {
    }

    public static void notifyPlayerErrorChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException playerError) {
    }

    /**
     * Takes only the listener and eventTime, like notifyDrmKeysRestored and notifyPlayerReleased.
     */
    public static void notifySeekProcessed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Deprecated pairing of playWhenReady with playbackState; neither value is read.
     */
    @Deprecated
    public static void notifyPlayWhenReadyStateChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    public static void notifyMediaMetadataChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
    }

    public static void notifyAudioAttributesChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
    }

    /**
     * Deprecated; the suppression reason int is ignored.
     */
    @Deprecated
    public static void notifyPlaybackSuppressionReasonChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int playbackSuppressionReason) {
    }

    public static void notifyAudioCodecError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * output is typed Object, so a surface or any other value passes.
     */
    public static void notifyRenderedFirstFrame(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
    }

    /**
     * Deprecated audio decoder initialization event; decoderName and the duration are unread.
     */
    @Deprecated
    public static void notifyAudioDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
    }

    /**
     * volume has no range check; notifyDeviceVolumeChangedWithMute adds a muted flag.
     */
    public static void notifyDeviceVolumeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int volume) {
    }

    /**
     * decoderName and both long values are ignored.
     */
    public static void notifyVideoDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long decoderInitializationDurationMs, long movieRenderStartOffset) {
    }

    /**
     * droppedFrames is a long here, while notifyDroppedVideoFramesCount takes an int count plus
     * elapsedMs.
     */
    public static void notifyDroppedVideoFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long droppedFrames) {
    }

    public static void notifyAudioDecoderReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {
    }

    public static void notifyVideoFrameProcessingOffset(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long movieRenderStartOffset) {
    }

    /**
     * DecoderCounters passed to the enabled and disabled events are never read or updated.
     */
    public static void notifyAudioEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Deprecated and takes no counters, unlike notifyAudioDecoderDisabled.
     */
    @Deprecated
    public static void notifyAudioDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyVideoEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public static void notifyVideoDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Deprecated; notifyAudioInputFormatChangedDetailed adds the DecoderReuseEvaluation.
     */
    @Deprecated
    public static void notifyAudioInputFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    public static void notifySkipSilenceChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
    }

    public static void notifyAudioInputFormatChangedDetailed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /**
     * isVolumeControlType is not read.
     */
    public static void notifyVolumeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isVolumeControlType) {
    }

    public static void notifyRendererReady(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long renderTimeMs) {
    }

    /**
     * Zero or negative surface sizes are accepted, since nothing reads them.
     */
    public static void notifySurfaceSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int surfaceWidth, int surfaceHeight) {
    }

    public static void notifyVideoCodecError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception decoderError) {
    }

    public static void notifyVideoCodecInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int decoderId) {
    }

    /**
     * Same parameter list as notifyBandwidthEstimateUpdated; neither reads bytesLoaded,
     * bitrateEstimate or durationUs.
     */
    public static void notifyBandwidthEstimate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int bytesLoaded, long bitrateEstimate, long durationUs) {
    }

    public static void notifyTrackSelectionParametersChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
    }

    /**
     * The Player.Commands value goes unread.
     */
    public static void notifyAvailableCommandsChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.Commands value) {
    }

    public static void notifyTracksChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Tracks value) {
    }

    public static void notifyBandwidthEstimateUpdated(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int bytesLoaded, long bitrateEstimate, long durationUs) {
    }

    /**
     * discardedData is ignored.
     */
    public static void notifyUpstreamDiscarded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData discardedData) {
    }

    public static void notifyCues(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, CueGroup value) {
    }

    public static void notifyAudioSinkError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * Deprecated raw List cue event; notifyCues takes a CueGroup instead.
     */
    @Deprecated
    public static void notifyCuesList(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, List value) {
    }

    /**
     * Deprecated; takes a name and one duration, while notifyVideoDecoderInitializedWithDuration
     * takes two longs.
     */
    @Deprecated
    public static void notifyVideoDecoderInitializedAt(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            String decoderName,
            long durationMs
    ) {
    }

    /**
     * Deprecated and keyed by an int trackType, a style the other Legacy methods share.
     */
    @Deprecated
    public static void notifyDecoderEnabledLegacy(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int trackType,
            DecoderCounters decoderCounters
    ) {
    }

    /**
     * The value and droppedFrames longs go unread.
     */
    public static void notifyVideoDecoderInitializedWithDuration(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            String decoderName,
            long value,
            long droppedFrames
    ) {
    }

    @Deprecated
    public static void notifyDecoderDisabledLegacy(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int trackType,
            DecoderCounters decoderCounters
    ) {
    }

    public static void notifyVideoDecoderReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String value) {
    }

    /**
     * Deprecated; trackType, decoderName and the duration are unread.
     */
    @Deprecated
    public static void notifyDecoderInitializedLegacy(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int trackType,
            String decoderName,
            long decoderInitializationDurationMs
    ) {
    }

    public static void notifyVideoDecoderDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Deprecated; the format is ignored, whatever trackType is passed.
     */
    @Deprecated
    public static void notifyDecoderInputFormatChangedLegacy(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int trackType,
            Format format
    ) {
    }

    public static void notifyAudioDecoderDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * The DeviceInfo argument is ignored.
     */
    public static void notifyDeviceInfoChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DeviceInfo caller) {
    }

    public static void notifyDroppedVideoFramesCount(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            long elapsedMs,
            int droppedFrameCount
    ) {
    }

    /**
     * volume and muted are both unread.
     */
    public static void notifyDeviceVolumeChangedWithMute(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int volume,
            boolean muted
    ) {
    }

    /**
     * Deprecated video format event without a reuse evaluation; see
     * notifyVideoInputFormatChangedDetailed.
     */
    @Deprecated
    public static void notifyVideoInputFormatChangedLegacy(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            Format format
    ) {
    }

    /**
     * The MediaLoadData is ignored.
     */
    public static void notifyDownstreamFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData value) {
    }

    public static void notifyVideoInputFormatChangedDetailed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyPlayerReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Deprecated; width, height, the int ratio and frameRate are all unread, so zero sizes raise
     * nothing.
     */
    @Deprecated
    public static void notifyVideoFrameRateChanged(
            AnalyticsListener listener,
            AnalyticsListener.EventTime eventTime,
            int width,
            int height,
            int pixelWidthHeightRatio,
            float frameRate
    ) {
    }

    public static void notifyPlaybackSuppressed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyVideoSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, VideoSize value) {
    }

    /**
     * Takes no event values beyond eventTime.
     */
    public static void notifyPlayerIdle(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * A newScaleFactor of any float, including NaN, is accepted without effect.
     */
    public static void notifyVolumeScaled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float newScaleFactor) {
    }
}
