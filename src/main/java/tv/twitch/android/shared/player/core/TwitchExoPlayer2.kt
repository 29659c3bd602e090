/*
 * Adapts an ExoPlayer instance to the TwitchPlayer interface so callers can open, play, pause,
 * seek, mute and tear down a stream without touching ExoPlayer directly. The class registers
 * itself as both a Player.Listener and an AnalyticsListener. Playback-state changes go through one
 * state machine that updates the current state and a buffer reason, then reports through two
 * channels: the attached TwitchPlayerListener and a Flowable-backed event dispatcher. ID3 metadata
 * and HLS EXT-X-DATERANGE playlist tags are parsed into metadata, reassignment and ad events. The
 * wrapped player can be released by teardownTwitchPlayer and rebuilt by a later attachListener, so
 * every player access is null-safe.
 */
package tv.twitch.android.shared.player.core

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.amazonaws.ivs.player.Source
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMetadataModel
import tv.twitch.android.models.player.ReassignmentModel
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment
import tv.twitch.android.shared.analytics.AppResource
import tv.twitch.android.shared.analytics.resource
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.shared.player.models.PlayerQualitySet
import tv.twitch.android.shared.player.parsers.MediaPlaylistTagParser
import tv.twitch.android.shared.player.parsers.PlayerMetadataParser
import tv.twitch.android.util.JSONUtil
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Size

/**
 * The constructor is private, so instances come from create in the companion, which builds the
 * data source factory and a main-looper handler. The init block builds the first ExoPlayer
 * immediately, so a new instance can accept open() before attachListener is called.
 */
class TwitchExoPlayer2 private constructor(
    private val context: Context,
    private val mediaDataSourceFactory: DataSource.Factory,
    private val handler: Handler,
    private val playerMetadataParser: PlayerMetadataParser,
    private val mediaPlaylistTagParser: MediaPlaylistTagParser,
    private val parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
    private val hlsMetadataTracker: HlsMetadataTracker,
    private val playerInteractionTracker: PlayerInteractionTracker
) : TwitchPlayer, Player.Listener, AnalyticsListener, VideoRendererEventListener {
    /**
     * Emits every PlaybackState set through setCurrentState. It starts at IDLE to match
     * currentState, and the two must only change together.
     */
    private val playbackStateObserver = StateObserver(TwitchPlayer.PlaybackState.IDLE)
    /**
     * Most callbacks notify twitchPlayerListener and push the matching PlayerEvent here, so
     * observers of playerEventObserver see the same stream of events as the listener.
     */
    private val playerEventDispatcher = EventDispatcher<PlayerEvent>()
    /**
     * In DefaultLoadControl order, these are the minimum buffer, maximum buffer, buffer needed
     * before playback starts, and buffer needed after a rebuffer, all in milliseconds. The object
     * is built once and handed to every ExoPlayer that initPlayer creates.
     */
    private val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            4000,
            30000,
            2000,
            3000
        )
        .build()
    /**
     * Read only by getTrackingSnapshot, which reports its bitrate estimate.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
    /**
     * Null between teardownTwitchPlayer and the next attachListener. While it is null, open logs
     * and returns, and the other player calls do nothing.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Created with each player in initPlayer and cleared in teardownTwitchPlayer.
     */
    private var trackSelector: DefaultTrackSelector? = null
    private var eventLogger: EventLogger? = null
    /**
     * Set from the "stream_loudness" field of TXXX ID3 JSON in onMetadata. A JSON object without
     * that field, or with a value that isn't a float, sets it back to null.
     */
    override var streamLoudness: Float? = null
        private set
    /**
     * Updated with videoHeight in onVideoSizeChanged, and both return to 0 in resetState.
     */
    override var videoWidth = 0
        private set
    override var videoHeight = 0
        private set
    /**
     * The quality last passed to the manifest overload of open. A change from one non-null value
     * to another marks the next buffering as QUALITY_CHANGE.
     */
    private var requestedQuality: String? = null
    /**
     * Added to by both dropped-frame callbacks, and reset to 0 by open and by resetState.
     */
    private var totalDroppedFrames = 0
    /**
     * Labels the next buffering start and end events. The state machine, seekTo and the manifest
     * open overload change it. It returns to FIRST_LOAD on IDLE, on a paused READY and in
     * resetState.
     */
    private var bufferReason: BufferReason = BufferReason.FIRST_LOAD
    /**
     * While isMuted is true, lastAudioLevel holds the level that unmuteAudio restores, and
     * audioLevel holds the level most recently sent to the player, which is 0 after a mute.
     */
    private var isMuted = false
    private var lastAudioLevel = 1f
    private var audioLevel = 1f

    /**
     * Mirrors the last value pushed to playbackStateObserver. The state getter, seekTo and the
     * ENDED guard all read it.
     */
    private var currentState: TwitchPlayer.PlaybackState =
        TwitchPlayer.PlaybackState.IDLE
    private var twitchPlayerListener: TwitchPlayerListener? = null

    /**
     * Replaced by a fresh model on every analytics onMetadata call. A metadata event that lacks a
     * field therefore clears any value an earlier event gave it.
     */
    private var playerMetadataModel = PlayerMetadataModel()
    /**
     * IDs of DATERANGE tags that have already been processed. Nothing in this class clears the
     * set, so an ID seen once is skipped for the life of this object, even across teardown and
     * re-open.
     */
    private val cachedTagIds = mutableSetOf<String>()

    private var playbackView: PlaybackView? = null
    /**
     * Keeps the player's video output in step with the attached view's surface. Creation and
     * destruction are each reported to playerInteractionTracker so the surface resource is counted
     * in pairs.
     */
    private val surfaceListener = object : PlaybackView.SurfaceListener {
        override fun onCreated(surface: Surface) {
            exoPlayer?.setVideoSurface(surface)
            playerInteractionTracker.onResourceCreated(AppResource.Surface)
        }

        override fun onDestroyed() {
            exoPlayer?.setVideoSurface(null)
            playerInteractionTracker.onResourceReleased(AppResource.Surface)
        }

        override fun onSizeChanged() {
            Logger.d("Surface size changed!")
        }
    }

    /**
     * Builds the player at construction, so a fresh instance is immediately ready for open().
     */
    init {
        initPlayer()
    }

    private val videoFormat: Format?
        get() = exoPlayer?.videoFormat

    /**
     * Each call creates a new track selector, event logger and ExoPlayer around the shared
     * loadControl. It registers this object for both Player.Listener and AnalyticsListener
     * callbacks, which is why many events below arrive twice. The creation is reported to
     * playerInteractionTracker and is matched by the release in teardownTwitchPlayer.
     */
    private fun initPlayer() {
        trackSelector = DefaultTrackSelector(context)
        eventLogger = EventLogger(LogTag.EVENT_LOGGER.value)

        exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
        // Logged before the listeners are added, paired with onResourceReleased for the same
        // resource at the end of teardownTwitchPlayer.
        playerInteractionTracker.onResourceCreated(PlayerImplementation.Exo2.resource())
        exoPlayer?.addListener(this)
        exoPlayer?.addAnalyticsListener(this)

        // Attach the event logger only in debug configurations
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            // The logger is added as a second analytics listener, so in debug builds ExoPlayer's
            // own event log runs beside this class's callbacks.
            exoPlayer?.addAnalyticsListener(eventLogger!!)
        }
    }

    /**
     * The order matters: store the listener, make sure a player exists, then reset state so the
     * new listener starts from IDLE with FIRST_LOAD as the buffer reason.
     */
    override fun attachListener(twitchPlayerListener: TwitchPlayerListener) {
        this.twitchPlayerListener = twitchPlayerListener
        // If the exoplayer has been torn down we re init in this state
        // where we prepare to open a playlist when open() is called
        if (exoPlayer == null) {
            // This branch is reached after teardownTwitchPlayer. That method already cleared the
            // handler, so only the other branch needs to clear it.
            initPlayer()
        } else {
            // Passing null removes every pending callback and message on this main-looper handler,
            // not just those with one token.
            handler.removeCallbacksAndMessages(null)
        }
        // Ends in setCurrentState(IDLE), so state observers get IDLE even if the player was
        // already idle.
        resetState()
    }

    /**
     * The old view is unhooked first so its surface callbacks can no longer redirect this player's
     * output.
     */
    override fun attachPlaybackView(playbackView: PlaybackView) {
        this.playbackView?.setListener(null)
        this.playbackView = playbackView
        playbackView.setListener(surfaceListener)
        // If the new view already has a surface, onCreated will not fire for it, so the surface is
        // applied here directly.
        playbackView.surface?.let { exoPlayer?.setVideoSurface(it) }
    }

    /**
     * Only the video output and the listener link are cleared. The player and its loaded media
     * stay as they are.
     */
    override fun detachPlaybackView() {
        exoPlayer?.setVideoSurface(null)
        playbackView?.setListener(null)
        this.playbackView = null
    }

    override fun getCdmValue(): String? {
        return null
    }

    /**
     * ExoPlayer reports milliseconds as a Long. The value is narrowed to Int, and it is 0 when no
     * player exists.
     */
    override val currentPosition: Int
        get() {
        return exoPlayer?.getCurrentPosition()?.toInt() ?: 0
    }

    /**
     * Narrowed to Int milliseconds, and -1 when no player exists.
     */
    override val duration: Int
        get() {
        return exoPlayer?.getDuration()?.toInt() ?: -1
    }

    /**
     * Comes from the latest metadata model, which is rebuilt on every metadata event. The value is
     * -1 until a metadata event supplies the latency.
     */
    override val handwaveLatencyMs: Long
        get() {
        return playerMetadataModel.broadcasterToViewerLatencyMs ?: -1L
    }

    /**
     * Reflects muteAudio and unmuteAudio, not the device volume or the player's volume.
     */
    override fun getIsMuted(): Boolean {
        return isMuted
    }

    override val playerImplementation: PlayerImplementation
        get() {
        return PlayerImplementation.Exo2
    }

    /**
     * This wrapper always reports that no quality set is available; quality is chosen instead
     * through the manifest overload of open.
     */
    override val qualities: PlayerQualitySet
        get() {
        return PlayerQualitySet.NotAvailable
    }

    override val state: TwitchPlayer.PlaybackState
        get() {
        return currentState
    }


    /**
     * Builds the snapshot from live player values. Fields this wrapper cannot supply are passed as
     * null or -1.
     */
    override fun getTrackingSnapshot(): PlayerTrackingSnapshot {
        return PlayerTrackingSnapshot(
            null,
            handwaveLatencyMs,
            totalDroppedFrames,
            -1,
            exoPlayer?.let {
                // Buffer ahead of the playhead, in whole seconds and truncated. For example, 7400
                // ms buffered with the playhead at 2000 ms gives 5400 ms, which becomes 5.
                TimeUnit.MILLISECONDS.toSeconds(
                    it.bufferedPosition - it.currentPosition
                )
            } ?: -1L,
            videoFormat?.bitrate?.toLong() ?: -1L,
            bandwidthMeter.bitrateEstimate,
            null,
            -1L,
            null,
            requestedQuality,
            playbackView?.view?.let {
                // The attached view's on-screen size, or 0x0 when no view is attached.
                Size(it.width, it.height)
            } ?: Size(0, 0)
        )
    }

    /**
     * Only the first of several mutes in a row saves the level. With audioLevel at 0.6, a mute
     * saves 0.6 and sets the volume to 0. A second mute leaves 0.6 in place instead of overwriting
     * it with 0.
     */
    override fun muteAudio(animate: Boolean) {
        if (!isMuted) {
            isMuted = true
            lastAudioLevel = audioLevel
        }
        setAudioLevelInternal(0.0f, animate)
    }

    /**
     * This and many overrides below only call the default of the interface named in super<...>.
     * The qualifier picks which inherited default runs, so the result is the same as not
     * overriding.
     */
    override fun onAudioAttributesChanged(
        eventTime: AnalyticsListener.EventTime,
        audioAttributes: AudioAttributes
    ) {
        super<AnalyticsListener>.onAudioAttributesChanged(eventTime, audioAttributes)
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        super<Player.Listener>.onAudioAttributesChanged(audioAttributes)
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        super<AnalyticsListener>.onAudioCodecError(eventTime, audioCodecError)
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        super<AnalyticsListener>.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs)
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        super<AnalyticsListener>.onAudioDecoderInitialized(
            eventTime, decoderName, initializedTimestampMs, initializationDurationMs
        )
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        super<AnalyticsListener>.onAudioDecoderReleased(eventTime, decoderName)
    }

    override fun onAudioDisabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        super<AnalyticsListener>.onAudioDisabled(eventTime, decoderCounters)
    }

    override fun onAudioEnabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        super<AnalyticsListener>.onAudioEnabled(eventTime, decoderCounters)
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        super<AnalyticsListener>.onAudioInputFormatChanged(eventTime, format)
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        super<AnalyticsListener>.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation)
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        super<AnalyticsListener>.onAudioPositionAdvancing(eventTime, playoutStartSystemTimeMs)
    }

    override fun onAudioSinkError(
        eventTime: AnalyticsListener.EventTime,
        audioSinkError: Exception
    ) {
        super<AnalyticsListener>.onAudioSinkError(eventTime, audioSinkError)
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        super<AnalyticsListener>.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun onAvailableCommandsChanged(
        eventTime: AnalyticsListener.EventTime,
        availableCommands: Player.Commands
    ) {
        super<AnalyticsListener>.onAvailableCommandsChanged(eventTime, availableCommands)
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super<Player.Listener>.onAvailableCommandsChanged(availableCommands)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super<AnalyticsListener>.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cuesWithTiming: CueGroup) {
        super<AnalyticsListener>.onCues(eventTime, cuesWithTiming)
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: List<Cue>) {
        super<AnalyticsListener>.onCues(eventTime, cues)
    }

    override fun onCues(cueGroup: CueGroup) {
        super<Player.Listener>.onCues(cueGroup)
    }

    override fun onCues(cues: List<Cue>) {
        super<Player.Listener>.onCues(cues)
    }

    // The four decoder callbacks and the two onSeekProcessed callbacks below are no longer declared by
    // the served ExoPlayer (2.19.1), so they override nothing there; the library's defaults did nothing.
    fun onDecoderDisabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
    }

    fun onDecoderEnabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
    }

    fun onDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int, decoderName: String, initializedTimestampMs: Long
    ) {
    }

    fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
    }

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        super<AnalyticsListener>.onDeviceInfoChanged(eventTime, deviceInfo)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super<Player.Listener>.onDeviceInfoChanged(deviceInfo)
    }

    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
        super<AnalyticsListener>.onDeviceVolumeChanged(eventTime, volume, muted)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super<Player.Listener>.onDeviceVolumeChanged(volume, muted)
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        super<AnalyticsListener>.onDownstreamFormatChanged(eventTime, mediaLoadData)
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onDrmKeysLoaded(eventTime)
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onDrmKeysRemoved(eventTime)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onDrmKeysRestored(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onDrmSessionAcquired(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        super<AnalyticsListener>.onDrmSessionAcquired(eventTime, state)
    }

    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        super<AnalyticsListener>.onDrmSessionManagerError(eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onDrmSessionReleased(eventTime)
    }

    /**
     * Both dropped-frame callbacks add into the same total that getTrackingSnapshot reports.
     */
    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
        totalDroppedFrames += count
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        totalDroppedFrames += droppedFrames
    }

    /**
     * The Player.Events and AnalyticsListener.Events overloads differ by parameter type. Each
     * forwards to its own interface's default.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super<Player.Listener>.onEvents(player, events)
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        super<AnalyticsListener>.onEvents(player, events)
    }

    /**
     * The analytics variant only logs the new loading flag. The Player.Listener variant below
     * forwards to its default.
     */
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        Logger.d(LogTag.EXO2, "onIsLoadingChanged: $isLoading")
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super<Player.Listener>.onIsLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        super<AnalyticsListener>.onIsPlayingChanged(eventTime, isPlaying)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super<Player.Listener>.onIsPlayingChanged(isPlaying)
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super<AnalyticsListener>.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super<AnalyticsListener>.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super<AnalyticsListener>.onLoadError(
            eventTime,
            loadEventInfo,
            mediaLoadData,
            error,
            wasCanceled
        )
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super<AnalyticsListener>.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        super<AnalyticsListener>.onLoadingChanged(eventTime, isLoading)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super<Player.Listener>.onLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {
        super<AnalyticsListener>.onMaxSeekToPreviousPositionChanged(eventTime, maxSeekToPreviousPositionMs)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super<Player.Listener>.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super<Player.Listener>.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        super<AnalyticsListener>.onMediaItemTransition(eventTime, mediaItem, reason)
    }

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        super<AnalyticsListener>.onMediaMetadataChanged(eventTime, mediaMetadata)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super<Player.Listener>.onMediaMetadataChanged(mediaMetadata)
    }

    /**
     * Handles ID3 metadata and then rescans the current HLS media playlist for ad-related
     * DATERANGE tags. This analytics variant does all the work; the Player.Listener onMetadata
     * only forwards to its default. The model is replaced before any entry is read, and it is
     * published even when no entry filled it.
     */
    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        playerMetadataModel = PlayerMetadataModel()

        // Collected across every entry of this event. If an ID appears in more than one frame, the
        // last frame wins.
        var servingId: String? = null
        var clusterId: String? = null
        var nodeId: String? = null
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            // Only text information frames are read. Each frame contributes at most its first
            // value, and all other entry types are skipped.
            if (entry is TextInformationFrame) {
                val id3 = entry
                val firstValue = id3.values.getOrNull(0)
                // A TXXX frame carries a JSON object. A JSONException from malformed JSON is
                // ignored, and in that case streamLoudness keeps its previous value.
                if (id3.id == "TXXX" && firstValue != null) {
                    try {
                        val data = JSONObject(firstValue)
                        // Set before the cmd check, so loudness is updated even when the JSON has
                        // no "cmd" field.
                        streamLoudness = JSONUtil.optString(data, "stream_loudness")
                            ?.toFloatOrNull()
                        // A missing "cmd" field jumps to the next metadata entry, and
                        // fillPlayerMetadata is not called for this frame.
                        val cmd = JSONUtil.optString(data, "cmd") ?: continue
                        MetadataHelperParser.fillPlayerMetadata(cmd, data, playerMetadataModel)
                    } catch (e: JSONException) {
                        // do nothing
                    }
                } else if (id3.id == "X-TV-TWITCH-CLUSTER") {
                    clusterId = firstValue
                } else if (id3.id == "X-TV-TWITCH-NODE") {
                    nodeId = firstValue
                } else if (id3.id == "X-TV-TWITCH-SERVING-ID") {
                    servingId = firstValue
                }
            }
        }

        // Notify node/cluster/serving id changes
        if (nodeId != null || clusterId != null) {
            val reassignment = ReassignmentModel(nodeId, clusterId, servingId)
            twitchPlayerListener?.onReassignment(reassignment)
            playerEventDispatcher.pushEvent(PlayerEvent.Reassignment(reassignment))
        }

        // Notify core metadata changes
        twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.PlayerMetadata(playerMetadataModel))
        playerEventDispatcher.pushEvent(
            PlayerEvent.Metadata.PlayerMetadata(playerMetadataModel)
        )

        // notify ad events
        val localCurrentManifest = exoPlayer?.currentManifest

        // Only applies to HLS sources. For MP4 and AD sources the manifest is not an HlsManifest,
        // so no ad events come from here.
        if (localCurrentManifest is HlsManifest) {
            val playlist = localCurrentManifest.mediaPlaylist
            val tags = playlist.tags
            for (tag in tags) {
                if (tag.startsWith("#EXT-X-DATERANGE")) {
                    // The parsed attribute map supplies ID, CLASS and the vendor attributes that
                    // the branches below test.
                    val tagData = mediaPlaylistTagParser.parseTag(tag)
                    val tagId = tagData["ID"]
                    // Tags already seen are skipped
                    if (tagId != null) {
                        // The ID is checked before it is added, so the first sighting goes on to
                        // dispatch and every later one is skipped. An ID is cached even if its
                        // branch later fails to parse, or is turned off by an experiment flag, so
                        // that tag is never retried.
                        val isCachedTag = cachedTagIds.contains(tagId)
                        cachedTagIds.add(tagId)
                        if (isCachedTag) {
                            continue
                        }
                    }
                    // The branches are tried in order and only the first match fires. A tag
                    // marking the stream source as "live" ends a stitched ad, whatever its CLASS.
                    if (tagData.containsKey("X-TV-TWITCH-STREAM-SOURCE") &&
                        "live" == tagData["X-TV-TWITCH-STREAM-SOURCE"]
                    ) {
                        twitchPlayerListener?.onMetadataEvent(
                            PlayerEvent.Metadata.Ads.OnSurestreamAdEnded
                        )
                        playerEventDispatcher.pushEvent(
                            PlayerEvent.Metadata.Ads.OnSurestreamAdEnded
                        )
                    } else if ("twitch-stitched-ad" == tagData["CLASS"]) {
                        // Only this parse is guarded. A stitched-ad tag that throws
                        // IllegalArgumentException is logged and skipped, and because its ID is
                        // already cached it will not be parsed again.
                        try {
                            val surestreamAdMetadata =
                                playerMetadataParser.parseAdMetadataFromTag(tag)
                            // The tracker records the group before listeners and observers hear
                            // about the ad start.
                            hlsMetadataTracker.onSureStreamGroupCreated(surestreamAdMetadata)
                            twitchPlayerListener?.onMetadataEvent(
                                PlayerEvent.Metadata.Ads.OnSurestreamAdStarted(
                                    surestreamAdMetadata
                                )
                            )
                            playerEventDispatcher.pushEvent(
                                PlayerEvent.Metadata.Ads.OnSurestreamAdStarted(
                                    surestreamAdMetadata
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            Logger.e("error while parsing surestream metadata in exo player")
                        }
                    } else if ("twitch-ad-quartile" == tagData["CLASS"]) {
                        val surestreamAdQuartileEvent =
                            playerMetadataParser.parseQuartileDataFromTag(tag)
                        twitchPlayerListener?.onMetadataEvent(
                            PlayerEvent.Metadata.Ads.OnSurestreamAdQuartile(
                                surestreamAdQuartileEvent
                            )
                        )
                        playerEventDispatcher.pushEvent(
                            PlayerEvent.Metadata.Ads.OnSurestreamAdQuartile(
                                surestreamAdQuartileEvent
                            )
                        )
                    } else if ("twitch-client-ad" == tagData["CLASS"] &&
                        parseAdPlayerEventExperiment.shouldParseClientAdEvent()
                    ) {
                        val clientMidrollMetadata = playerMetadataParser.parseClientMidrollRequestFromTag(tag)
                        twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnHlsMidrollRequested(clientMidrollMetadata))
                        playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnHlsMidrollRequested(clientMidrollMetadata))
                    } else if ("live-video-net-metadata" == tagData["CLASS"] && "pbyp-preflight" == tagData["X-NET-LIVE-VIDEO-METADATA-TYPE"]) {
                        val pbypPreflightMessage =
                            playerMetadataParser.parsePbypPreflightMessageFromTag(tag)
                        twitchPlayerListener?.onMetadataEvent(
                            PlayerEvent.Metadata.Ads.OnPbypPreflightMessage(
                                pbypPreflightMessage
                            )
                        )
                        playerEventDispatcher.pushEvent(
                            PlayerEvent.Metadata.Ads.OnPbypPreflightMessage(pbypPreflightMessage)
                        )
                    } else if ("twitch-maf-ad" == tagData["CLASS"] &&
                        parseAdPlayerEventExperiment.shouldParseMAFAdEvent()
                    ) {
                        val multiFormatMetadata =
                            playerMetadataParser.parseMultiAdFormatMetadataFromTag(tag)
                        hlsMetadataTracker.onMafGroupCreated(multiFormatMetadata)
                        twitchPlayerListener?.onMetadataEvent(
                            PlayerEvent.Metadata.Ads.OnMultiformatAdRequested(multiFormatMetadata)
                        )
                        playerEventDispatcher.pushEvent(
                            PlayerEvent.Metadata.Ads.OnMultiformatAdRequested(multiFormatMetadata)
                        )
                    }
                }
            }
        }
    }

    /**
     * Metadata is handled in the analytics variant above. This one only forwards to the
     * Player.Listener default.
     */
    override fun onMetadata(metadata: Metadata) {
        super<Player.Listener>.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        super<AnalyticsListener>.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
    }

    /**
     * Pairs the new playWhenReady with the player's current state. When no player exists, -1 is
     * passed, which matches no branch in onStateOrPlayWhenReadyChanged.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Logger.d(LogTag.EXO2,
            "onPlayWhenReadyChanged() called with playWhenReady = [$playWhenReady]"
        )
        onStateOrPlayWhenReadyChanged(exoPlayer?.playbackState ?: -1, playWhenReady)
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
        super<AnalyticsListener>.onPlaybackParametersChanged(eventTime, playbackParameters)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        Logger.d(LogTag.EXO2,  "onPlaybackParametersChanged")
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        super<AnalyticsListener>.onPlaybackStateChanged(eventTime, state)
    }

    /**
     * Pairs the new state with the current playWhenReady, which counts as false when no player
     * exists. Together with onPlayWhenReadyChanged, every change to either input runs the same
     * state machine.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.d(LogTag.EXO2, 
            "onPlayerStateChanged() called with playbackState = [$playbackState]"
        )
        onStateOrPlayWhenReadyChanged(playbackState, exoPlayer?.playWhenReady == true)
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        super<AnalyticsListener>.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
        super<Player.Listener>.onPlaybackSuppressionReasonChanged(reason)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        super<AnalyticsListener>.onPlayerError(eventTime, error)
    }

    /**
     * ExoPlaybackException errors of source type go to the listener and observers as playlist
     * errors carrying the HTTP status. Every other error, including a PlaybackException that isn't
     * an ExoPlaybackException, is reported as a video error.
     */
    override fun onPlayerError(error: PlaybackException) {
        Logger.e(LogTag.EXO2,  "onPlayerError: $error")
        if (error is ExoPlaybackException) {
            // Source errors are reported as playlist errors
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                val exoCause = error.sourceException
                // The status is the HTTP response code when the source failed on a bad response,
                // such as 404 for a missing playlist, and -1 for any other source failure.
                val status = if (exoCause is HttpDataSource.InvalidResponseCodeException) {
                    exoCause.responseCode
                } else {
                    -1
                }
                val playerException = PlayerException.Network(error, status)
                twitchPlayerListener?.onPlaylistError(playerException)
                playerEventDispatcher.pushEvent(PlayerEvent.Error.Playlist(playerException))
                // Returning here keeps a source error from also being reported as a video error.
                return
            }
        }
        twitchPlayerListener?.onVideoError(error)
        playerEventDispatcher.pushEvent(PlayerEvent.Error.Video(error))
    }

    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {
        super<AnalyticsListener>.onPlayerErrorChanged(eventTime, error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super<Player.Listener>.onPlayerErrorChanged(error)
    }

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onPlayerReleased(eventTime)
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super<AnalyticsListener>.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
    }

    /**
     * Forwards to its default. State changes are handled through the separate
     * onPlaybackStateChanged and onPlayWhenReadyChanged callbacks instead.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super<Player.Listener>.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        super<AnalyticsListener>.onPlaylistMetadataChanged(eventTime, mediaMetadata)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super<Player.Listener>.onPlaylistMetadataChanged(mediaMetadata)
    }

    /**
     * The analytics variant that takes old and new positions only logs the reason. The other three
     * overloads forward to their defaults.
     */
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        Logger.d(LogTag.EXO2,  "onPositionDiscontinuity, reason - $reason")
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        super<AnalyticsListener>.onPositionDiscontinuity(eventTime, reason)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super<Player.Listener>.onPositionDiscontinuity(reason)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super<Player.Listener>.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        Logger.d(LogTag.EXO2,  "onRenderedFirstFrame")
    }

    override fun onRenderedFirstFrame(surface: Any, renderTimeMs: Long) {
        super<VideoRendererEventListener>.onRenderedFirstFrame(surface, renderTimeMs)
    }

    override fun onRenderedFirstFrame() {
        super<Player.Listener>.onRenderedFirstFrame()
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        super<AnalyticsListener>.onRepeatModeChanged(eventTime, repeatMode)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        Logger.d(LogTag.EXO2,  "onRepeatModeChanged")
    }

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        super<AnalyticsListener>.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super<Player.Listener>.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        super<AnalyticsListener>.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super<Player.Listener>.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }



    fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
    }

    fun onSeekProcessed() {
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        super<AnalyticsListener>.onSeekStarted(eventTime)
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        super<AnalyticsListener>.onShuffleModeChanged(eventTime, shuffleModeEnabled)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        Logger.d(LogTag.EXO2, "onShuffleModeEnabledChanged")
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        super<AnalyticsListener>.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super<Player.Listener>.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        super<AnalyticsListener>.onSurfaceSizeChanged(eventTime, width, height)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super<Player.Listener>.onSurfaceSizeChanged(width, height)
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        super<AnalyticsListener>.onTimelineChanged(eventTime, reason)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Logger.d(LogTag.EXO2, "onTimelineChanged() called with: timeline = [$timeline], reason = [$reason]")
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        Logger.d(LogTag.EXO2, "onTracksChanged")
    }

    override fun onTracksChanged(tracks: Tracks) {
        super<Player.Listener>.onTracksChanged(tracks)
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        trackSelectionParameters: TrackSelectionParameters
    ) {
        super<AnalyticsListener>.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super<Player.Listener>.onTrackSelectionParametersChanged(parameters)
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        super<AnalyticsListener>.onUpstreamDiscarded(eventTime, mediaLoadData)
    }

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        super<AnalyticsListener>.onVideoCodecError(eventTime, videoCodecError)
    }

    override fun onVideoCodecError(videoCodecError: Exception) {
        super<VideoRendererEventListener>.onVideoCodecError(videoCodecError)
    }

    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long) {
        super<AnalyticsListener>.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs)
    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        Logger.d(LogTag.EXO2,  "onVideoDecoderInitialized")
    }

    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        super<AnalyticsListener>.onVideoDecoderInitialized(
            eventTime,
            decoderName,
            initializedTimestampMs,
            initializationDurationMs
        )
    }

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        super<AnalyticsListener>.onVideoDecoderReleased(eventTime, decoderName)
    }

    override fun onVideoDecoderReleased(decoderName: String) {
        super<VideoRendererEventListener>.onVideoDecoderReleased(decoderName)
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        super<AnalyticsListener>.onVideoDisabled(eventTime, decoderCounters)
    }

    override fun onVideoDisabled(decoderCounters: DecoderCounters) {
        Logger.d(LogTag.EXO2,  "onVideoDisabled")
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        super<AnalyticsListener>.onVideoEnabled(eventTime, decoderCounters)
    }

    override fun onVideoEnabled(decoderCounters: DecoderCounters) {
        Logger.d(LogTag.EXO2,  "onVideoEnabled")
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: AnalyticsListener.EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        super<AnalyticsListener>.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount)
    }

    override fun onVideoFrameProcessingOffset(totalProcessingOffsetUs: Long, frameCount: Int) {
        super<VideoRendererEventListener>.onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        Logger.d(LogTag.EXO2,  "onVideoInputFormatChanged: $format")
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        super<AnalyticsListener>.onVideoInputFormatChanged(eventTime, format)
    }

    override fun onVideoInputFormatChanged(format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        super<VideoRendererEventListener>.onVideoInputFormatChanged(format, decoderReuseEvaluation)
    }

    override fun onVideoInputFormatChanged(format: Format) {
        super<VideoRendererEventListener>.onVideoInputFormatChanged(format)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        super<AnalyticsListener>.onVideoSizeChanged(eventTime, videoSize)
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        super<AnalyticsListener>.onVideoSizeChanged(
            eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio
        )
    }

    /**
     * Stores the decoded size for the videoWidth and videoHeight getters and notifies only the
     * listener. No PlayerEvent is pushed for size changes.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoWidth = videoSize.width
        videoHeight = videoSize.height
        twitchPlayerListener?.onSizeChanged()
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        super<AnalyticsListener>.onVolumeChanged(eventTime, volume)
    }

    override fun onVolumeChanged(volume: Float) {
        super<Player.Listener>.onVolumeChanged(volume)
    }

    override fun open(url: String, sourceType: TwitchPlayer.UrlSourceType) {
        val uri = Uri.parse(url)
        open(uri, sourceType)
    }

    /**
     * Replaces whatever media the player held and starts preparing it. Playback begins only once
     * start() has set playWhenReady.
     */
    override fun open(uri: Uri, sourceType: TwitchPlayer.UrlSourceType) {
        val localExoPlayer = exoPlayer
        // This happens after teardownTwitchPlayer and before attachListener has rebuilt the
        // player. The call is logged and dropped.
        if (localExoPlayer == null) {
            Logger.d(LogTag.EXO2,  "OPEN CALLED WITH NO EXOPLAYER")
            return
        }
        // The dropped-frame count restarts with each opened source.
        totalDroppedFrames = 0
        val requiredMediaSource = when (sourceType) {
            // MP4 and AD sources are loaded the same way, as a single progressive file.
            TwitchPlayer.UrlSourceType.MP4 ->
                ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

            TwitchPlayer.UrlSourceType.AD ->
                ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))

            // Chunkless preparation lets the HLS source finish preparing from the playlist's own
            // attributes, without first downloading media chunks where it can.
            TwitchPlayer.UrlSourceType.HLS ->
                HlsMediaSource.Factory(mediaDataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(MediaItem.fromUri(uri))
        }
        // Passing true resets the position, so the new source starts from its default position
        // instead of the previous playback position.
        localExoPlayer.setMediaSource(requiredMediaSource, true)
        localExoPlayer.prepare()
        Logger.d(LogTag.EXO2,  "Preparing source $sourceType")
    }

    /**
     * Resolves the playlist URL for the requested quality and opens it. It returns false, without
     * touching the player, when the manifest has no URL for that quality. The quality is stored
     * either way.
     */
    override fun open(manifestModel: ManifestResponse.Success, sourceType: TwitchPlayer.UrlSourceType, requestedQuality: String?): Boolean {
        // The reason becomes QUALITY_CHANGE only when switching between two known qualities. For
        // example, null to "720p" keeps the current reason, while "720p" to "480p" sets it.
        if (this.requestedQuality != null && this.requestedQuality != requestedQuality) {
            bufferReason = BufferReason.QUALITY_CHANGE
        }
        this.requestedQuality = requestedQuality
        manifestModel.model.getPlaylistUrl(requestedQuality)?.let {
            open(it, sourceType)
            return true
        }
        return false
    }

    /**
     * Playback stops but the loaded media and buffer are kept. The state machine then reports
     * READY with playWhenReady false, which sets PAUSED.
     */
    override fun pause() {
        exoPlayer?.setPlayWhenReady(false)
    }

    override fun playbackStateObserver(): Flowable<TwitchPlayer.PlaybackState> {
        return playbackStateObserver.stateObserver()
    }

    override fun playerEventObserver(): Flowable<PlayerEvent> {
        return playerEventDispatcher.eventObserver()
    }

    override fun preload(uri: Uri, listener: Source.Listener?): Source? {
        return null
    }

    /**
     * Stops playback and unhooks the view, but keeps the ExoPlayer allocated. Only
     * teardownTwitchPlayer releases it.
     */
    override fun resetPlayer() {
        stop()
        detachPlaybackView()
    }

    /**
     * Only a seek made while PLAYING marks the next buffering as SEEK. A seek made while paused
     * keeps the existing reason.
     */
    override fun seekTo(positionMs: Int) {
        exoPlayer?.let {
            if (currentState === TwitchPlayer.PlaybackState.PLAYING) {
                bufferReason = BufferReason.SEEK
            }
            it.seekTo(positionMs.toLong())
        }
    }

    /**
     * While muted, the new level is only saved for unmuteAudio, and the volume stays at 0. For
     * example, setAudioLevel(0.3) during a mute leaves the player silent and makes unmute restore
     * 0.3.
     */
    override fun setAudioLevel(level: Float) {
        if (isMuted) {
            lastAudioLevel = level
        } else {
            audioLevel = level
            exoPlayer?.setVolume(level)
        }
    }

    override fun setAudioOnlyMode(audioOnlyModeEnabled: Boolean) {
        // Unimplemented
    }

    override fun setAutoMaxBitrate(bps: Int) {
        // Unimplemented
    }

    override fun setAutoMaxVideoSize(w: Int, h: Int) {
        // Unimplemented
    }

    override fun setDrmEnabled(enabled: Boolean) {
        // Empty for the android client
    }

    override fun setInitialBufferDuration(duration: Long) {
        // Unimplemented
    }

    /**
     * The nullable overload requires a non-null rate, because the !! throws NullPointerException
     * on null before the Float overload is reached.
     */
    fun setPlaybackRate(playbackRate: Float?) {
        setPlaybackRate(playbackRate!!)
    }

    /**
     * ExoPlayer's playback speed, where 1.0 is normal speed.
     */
    override fun setPlaybackRate(playbackRate: Float) {
        exoPlayer?.setPlaybackSpeed(playbackRate)
    }

    override fun setQuality(quality: String?, pin: Boolean) {
        // Unimplemented
    }

    override fun setShouldLoadInBackground(shouldLoadInBackground: Boolean) {
        // Unimplemented
    }

    /**
     * Sets playWhenReady. The resulting callback drives the state machine to BUFFERING or READY.
     */
    override fun start() {
        exoPlayer?.setPlayWhenReady(true)
    }

    /**
     * playWhenReady is cleared before stopping, so the callbacks from stop see playWhenReady as
     * false.
     */
    override fun stop() {
        exoPlayer?.let {
            it.setPlayWhenReady(false)
            it.stop()
        }
    }

    /**
     * Fully releases the player. Afterwards exoPlayer is null, every player call is a no-op, and
     * open is ignored until attachListener builds a new player.
     */
    override fun teardownTwitchPlayer() {
        // Cancel any messages on the main thread
        handler.removeCallbacksAndMessages(null)

        // Release video resources, surface, and players
        playbackView?.setListener(null)
        // The listeners are removed before release, so no callback from the released player
        // reaches this object.
        exoPlayer?.setVideoTextureView(null)
        exoPlayer?.removeListener(this)
        exoPlayer?.removeAnalyticsListener(this)
        exoPlayer?.release()
        // The null value here is what attachListener checks to decide whether initPlayer must run
        // again.
        exoPlayer = null
        trackSelector = null
        eventLogger = null
        playerInteractionTracker.onResourceReleased(PlayerImplementation.Exo2.resource())
    }

    /**
     * Restores the level saved by the first muteAudio, or by setAudioLevel while muted. If
     * muteAudio was never called, that level is the initial 1.
     */
    override fun unmuteAudio(animate: Boolean) {
        isMuted = false
        setAudioLevelInternal(lastAudioLevel, animate)
    }

    /**
     * Clears per-stream values and emits IDLE. It runs from attachListener, so a newly attached
     * listener starts from a clean state.
     */
    private fun resetState() {
        videoWidth = 0
        videoHeight = 0
        totalDroppedFrames = 0
        bufferReason = BufferReason.FIRST_LOAD
        setCurrentState(TwitchPlayer.PlaybackState.IDLE)
    }

    /**
     * audioLevel is set to the target right away, not when a fade finishes. A call made during a
     * fade therefore animates from the old target, not from the volume currently heard.
     */
    private fun setAudioLevelInternal(level: Float, animate: Boolean) {
        if (animate) {
            // Fades linearly over 1000 ms. For example, muting from 1.0 steps the volume down
            // through values such as 0.5 at about 500 ms, reaching 0 at the end.
            val valueAnimator = ValueAnimator.ofFloat(audioLevel, level)
            valueAnimator.duration = 1000
            // Each frame looks up exoPlayer afresh, so frames that arrive after teardown do
            // nothing.
            valueAnimator.addUpdateListener { animation ->
                exoPlayer?.setVolume((animation.animatedValue as Float))
            }
            valueAnimator.start()
        } else {
            exoPlayer?.setVolume(level)
        }
        audioLevel = level
    }

    /**
     * currentState and the observer stream must always change together, which is why every state
     * change goes through here.
     */
    private fun setCurrentState(newState: TwitchPlayer.PlaybackState) {
        currentState = newState
        playbackStateObserver.pushState(newState)
    }

    /**
     * Maps ExoPlayer's state and playWhenReady onto PlaybackState and buffering events. With open
     * then start: BUFFERING pushes Buffering.Started(FIRST_LOAD). Then READY sets PLAYING, fires
     * FirstPlay and Buffering.Ended(FIRST_LOAD), and switches the reason to BUFFER_EMPTY, so a
     * later stall reports Buffering.Started(BUFFER_EMPTY). PlaybackState does not change on
     * BUFFERING.
     */
    private fun onStateOrPlayWhenReadyChanged(playbackState: Int, playWhenReady: Boolean) {
        when (playbackState) {
            // Idle only resets the reason. It does not change the PlaybackState.
            ExoPlayer.STATE_IDLE -> {
                bufferReason = BufferReason.FIRST_LOAD
            }
            ExoPlayer.STATE_BUFFERING -> {
                // Buffering while paused is not reported.
                if (playWhenReady) {
                    twitchPlayerListener?.onBufferingStarted(bufferReason)
                    playerEventDispatcher.pushEvent(PlayerEvent.Buffering.Started(bufferReason))
                }
            }
            ExoPlayer.STATE_READY -> {
                // Reported on every READY call, playing or paused. Both the state and the
                // playWhenReady callbacks can reach this branch, so it can repeat for one
                // transition.
                twitchPlayerListener?.onPlayerReady()
                playerEventDispatcher.pushEvent(PlayerEvent.PlayerReady)
                if (playWhenReady) {
                    setCurrentState(TwitchPlayer.PlaybackState.PLAYING)
                    // FirstPlay fires whenever the reason is still FIRST_LOAD. Because a paused
                    // READY resets the reason, resuming after a pause fires FirstPlay again.
                    if (bufferReason == BufferReason.FIRST_LOAD) {
                        twitchPlayerListener?.onFirstPlay()
                        playerEventDispatcher.pushEvent(PlayerEvent.FirstPlay)
                    }
                    twitchPlayerListener?.onBufferingCompleted(bufferReason)
                    playerEventDispatcher.pushEvent(PlayerEvent.Buffering.Ended(bufferReason))
                    twitchPlayerListener?.onPlaybackStarted()
                    // Any later buffering that has no more specific cause is labelled
                    // BUFFER_EMPTY.
                    bufferReason = BufferReason.BUFFER_EMPTY
                } else {
                    // Resetting the reason here makes the next resumed READY count as a first
                    // play.
                    bufferReason = BufferReason.FIRST_LOAD
                    setCurrentState(TwitchPlayer.PlaybackState.PAUSED)
                    twitchPlayerListener?.onPaused()
                }
            }
            ExoPlayer.STATE_ENDED -> {
                // The guard makes onFinished fire once per completion, even if ENDED is delivered
                // by both callbacks. REPLAY then labels the buffering of any restart.
                if (currentState != TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE) {
                    bufferReason = BufferReason.REPLAY
                    setCurrentState(TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE)
                    twitchPlayerListener?.onFinished()
                }
            }
        }
    }

    companion object {
        /**
         * DefaultDataSource handles local and asset URIs itself and passes network URIs to the
         * HTTP factory built below.
         */
        private fun buildDataSourceFactory(context: Context): DataSource.Factory {
            return DefaultDataSource.Factory(context, buildHttpDataSourceFactory(context))
        }

        /**
         * Connect and read timeouts are 5 seconds each, which is 5000 ms. The user agent is built
         * from the application's name.
         */
        private fun buildHttpDataSourceFactory(context: Context): HttpDataSource.Factory {
            return DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.applicationInfo.name))
                .setReadTimeoutMs(TimeUnit.SECONDS.toMillis(5).toInt())
                .setConnectTimeoutMs(TimeUnit.SECONDS.toMillis(5).toInt())
        }

        /**
         * Each instance gets its own main-looper handler and a fresh data source factory. The
         * parser passed as surestreamAdMetadataParser becomes playerMetadataParser, which handles
         * every ad-tag kind in onMetadata.
         */
        fun create(
            context: Context,
            mediaPlaylistTagParser: MediaPlaylistTagParser,
            surestreamAdMetadataParser: PlayerMetadataParser,
            parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
            hlsMetadataTracker: HlsMetadataTracker,
            playerInteractionTracker: PlayerInteractionTracker
        ): TwitchExoPlayer2 {
            return TwitchExoPlayer2(
                context = context,
                mediaDataSourceFactory = buildDataSourceFactory(context),
                handler = Handler(Looper.getMainLooper()),
                playerMetadataParser = surestreamAdMetadataParser,
                mediaPlaylistTagParser = mediaPlaylistTagParser,
                parseAdPlayerEventExperiment = parseAdPlayerEventExperiment,
                hlsMetadataTracker = hlsMetadataTracker,
                playerInteractionTracker = playerInteractionTracker
            )
        }
    }
}
