/*
 * Wraps an IVS player, held as a TrackingMediaPlayer, behind the TwitchPlayer interface. Each
 * player callback is reported twice: once to the single attached TwitchPlayerListener and once as
 * a PlayerEvent on an event stream. Playback state is kept in a field and mirrored into a
 * StateObserver stream. The companion create() loads the player library with a shared interaction
 * tracker before construction, and init builds the player. Callers then attach a listener and a
 * view, open a source and call start(). Playback is held back through playWhenSurfaceReady until a
 * surface exists, or through startOnReady until the player reports READY. Timed "text/json"
 * metadata is decoded and routed through ID3, reassignment, ad and caption parsers. After
 * teardownTwitchPlayer the player is null, so most calls return early until attachListener
 * rebuilds it.
 */
package tv.twitch.android.shared.player.core

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.view.Surface
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.HlsSource
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.ProtectionSystem
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.Source
import io.reactivex.Flowable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.crashreporter.QaErrorActivity
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMetadataModel
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment
import tv.twitch.android.provider.experiments.helpers.ParseAdPlayerEventExperiment
import tv.twitch.android.shared.analytics.AppResource
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.AutoQualityPreferences
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.ERROR
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.IDLE
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.PAUSED
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.PLAYING
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.PREPARING
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState.STOPPED
import tv.twitch.android.shared.player.core.TwitchPlayer.UrlSourceType
import tv.twitch.android.shared.player.core.TwitchPlayer.UrlSourceType.AD
import tv.twitch.android.shared.player.core.TwitchPlayer.UrlSourceType.HLS
import tv.twitch.android.shared.player.core.TwitchPlayer.UrlSourceType.MP4
import tv.twitch.android.shared.player.models.PlayerQualitySet
import tv.twitch.android.shared.player.parsers.PlayerMetadataParser
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Size

/**
 * The constructor is private, so instances come only from the companion create(), which also loads
 * the player library first.
 */
class CorePlayer private constructor(
    private val context: Context,
    private val corePlayerInteractionTracker: CorePlayerInteractionTracker,
    private val playerMetadataParser: PlayerMetadataParser,
    private val parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
    private val hslMetadataTracker: HlsMetadataTracker,
    private val autoQualityPreferences: AutoQualityPreferences,
    private val experimentHelper: ExperimentHelper,
    private val corePlayerSynchronizedReleaseExperiment: CorePlayerSynchronizedReleaseExperiment,
    private val corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment,
    private val userAgentHolder: UserAgentHolder
) : TwitchPlayer {

    /**
     * Holds the last opened URL string or HLS manifest text; null for non-HLS Source opens.
     * start() needs this or uri to be set, and shouldOnlyUpdateQuality compares new manifests
     * against it.
     */
    private var urlOrManifest: String? = null

    private var uri: Uri? = null

    /**
     * Pending quality name that could not be applied yet. It is cleared once a matching quality is
     * set or "auto" is chosen, and retried in start() from PAUSED and on READY.
     */
    private var requestedQuality: String? = null

    /**
     * Starts at IDLE, so new subscribers get a state right away. It is updated only through
     * setCurrentState, together with currentState.
     */
    private val playbackStateObserver = StateObserver(IDLE)

    private val playerEventDispatcher = EventDispatcher<PlayerEvent>()

    private var player: TrackingMediaPlayer? = null

    /**
     * Synchronous copy of the last pushed state, read by start, pause, seekTo, setQuality and the
     * ENDED guard.
     */
    private var currentState: PlaybackState = IDLE

    override var videoHeight: Int = 0
        private set

    override var videoWidth: Int = 0
        private set

    /**
     * Volume to restore on unmute. While muted, setAudioLevel writes here instead of to the
     * player.
     */
    private var lastAudioLevel: Float = 1f

    /**
     * Target volume last sent to the player. During an animated change it already holds the end
     * value.
     */
    private var audioLevel: Float = 1f

    /**
     * When true, start() plays without waiting for a surface; audioOnlyMode has the same effect.
     */
    private var shouldLoadInBackground: Boolean = false

    /**
     * Set by start() when no usable surface exists. setRenderSurfaceAndMaybePlay clears it and
     * calls start() again once a surface arrives.
     */
    private var playWhenSurfaceReady: Boolean = false

    /**
     * Seek target saved while the duration is unknown or the player is still loading. It is
     * applied on the first PLAYING state, and currentPosition never reports less than it.
     */
    private var requestedOffset: Int = 0

    private var playbackView: PlaybackView? = null

    private var audioOnlyMode: Boolean = false

    /**
     * Reason reported with the next buffering start and end events. PLAYING moves it to
     * BUFFER_EMPTY after reporting; seeks, quality-only reopens, ENDED and IDLE set other values.
     */
    private var bufferReason: BufferReason = BufferReason.FIRST_LOAD

    /**
     * Set by start() when the player is not paused. The READY callback then plays instead of
     * settling in PAUSED.
     */
    private var startOnReady: Boolean = false

    /**
     * Counts Decode and Render errors since the last resetState. Two or more request the fallback
     * player.
     */
    private var errorCount: Int = 0

    /**
     * Parsed from the stream_loudness field of ID3 TXXX metadata; null if the value is missing or
     * not numeric.
     */
    override var streamLoudness: Float? = null
        private set

    private var isMuted: Boolean = false

    /**
     * MP4 and AD sources share the mp4 media type; only HLS uses the playlist type.
     */
    private fun getSourceMediaType(type: UrlSourceType): String {
        return when (type) {
            MP4, AD -> "video/mp4"
            HLS -> "application/x-mpegURL"
        }
    }

    /**
     * Builds a fresh TrackingMediaPlayer and configures it. It runs from init and again from
     * attachListener after a teardown.
     */
    private fun initPlayer() {
        val newPlayer =
            TrackingMediaPlayer(
                context,
                corePlayerInteractionTracker,
                corePlayerAdaptiveAutoQualityExperiment,
                experimentHelper
            )
        player = newPlayer

        if (BuildConfigUtil.isDebugConfigEnabled()) {
            newPlayer.setLogLevel(Player.LogLevel.DEBUG)
        }
        newPlayer.setUserAgent(userAgentHolder.userAgent)
        // DRM is switched on at build time only for the default control group of the LAZY_DRM
        // experiment; other groups rely on setDrmEnabled.
        if (experimentHelper.isInDefaultControlGroup(Experiment.LAZY_DRM)) {
            newPlayer.setDrmEnabled(true)
        }
        newPlayer.addListener(playerListener)
        // Volume lives in this class, so a rebuilt player receives the current target level
        // straight away.
        setAudioLevel(audioLevel)
    }

    /**
     * Called by attachListener. The next PLAYING is treated as a first load, and the Decode/Render
     * error count starts again from zero.
     */
    private fun resetState() {
        videoWidth = 0
        videoHeight = 0
        bufferReason = BufferReason.FIRST_LOAD
        setCurrentState(IDLE)
        errorCount = 0
    }

    /**
     * Links the view's surface lifecycle to the player. Created and destroyed events are reported
     * to the tracker as paired resource events.
     */
    private val surfaceTextureListener = object : PlaybackView.SurfaceListener {
        // A new surface is handed to the player, and a start() that was waiting for it is resumed.
        override fun onCreated(surface: Surface) {
            setRenderSurfaceAndMaybePlay(surface)
            corePlayerInteractionTracker.onResourceCreated(AppResource.Surface)
        }

        // Clears the player's surface so it does not keep rendering into a destroyed one.
        override fun onDestroyed() {
            player?.setSurface(null)
            corePlayerInteractionTracker.onResourceReleased(AppResource.Surface)
        }

        override fun onSizeChanged() {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.SurfaceSizeChanged)
            Logger.d("Surface size changed!")
        }
    }

    /**
     * Routes ad-related timed metadata by its CLASS field. Missing or unknown classes are ignored.
     * Each recognised branch sends the same event object type to the listener and to the event
     * stream.
     */
    private fun parseAdMetadata(json: JSONObject) {
        try {
            val pdtClass = if (json.has("CLASS")) {
                json.getString("CLASS")
            } else {
                null
            }
            pdtClass?.let {
                when (pdtClass) {
                    "twitch-ad-quartile" -> {
                        val adQuartileEvent = playerMetadataParser.parseQuartileData(json)
                        twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdQuartile(adQuartileEvent))
                        playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdQuartile(adQuartileEvent))
                    }

                    "live-video-net-metadata" -> {
                        // getString throws if the type key is absent; that JSONException is caught
                        // below. Only the pbyp-preflight type produces an event.
                        if (json.getString("X-NET-LIVE-VIDEO-METADATA-TYPE") == "pbyp-preflight") {
                            val pbypPreflightMessage = playerMetadataParser.parsePbypPreflightMessage(json)
                            twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnPbypPreflightMessage(pbypPreflightMessage))
                            playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnPbypPreflightMessage(pbypPreflightMessage))
                        }
                    }

                    "twitch-client-ad" -> {
                        // Client ad and MAF events are parsed only when the ad-event experiment
                        // allows it; stitched ads are always parsed.
                        if (parseAdPlayerEventExperiment.shouldParseClientAdEvent()) {
                            val midrollRequest = playerMetadataParser.parseClientMidrollRequest(json)
                            Logger.d(LogTag.ADS_INFO, "parsing client ad event: $midrollRequest")
                            twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnHlsMidrollRequested(midrollRequest))
                            playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnHlsMidrollRequested(midrollRequest))
                        }
                    }

                    "twitch-maf-ad" -> {
                        if (parseAdPlayerEventExperiment.shouldParseMAFAdEvent()) {
                            val multiAdFormatMetadata = playerMetadataParser.parseMultiAdFormatMetadata(json)
                            Logger.d(LogTag.ADS_INFO, "parsing MAF event: $multiAdFormatMetadata")
                            // MAF and SureStream groups go to the HLS metadata tracker before any
                            // listener sees the event.
                            hslMetadataTracker.onMafGroupCreated(multiAdFormatMetadata)
                            twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnMultiformatAdRequested(multiAdFormatMetadata))
                            playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnMultiformatAdRequested(multiAdFormatMetadata))
                        }
                    }
                    "twitch-stitched-ad" -> {
                        val surestreamAdMetadata = playerMetadataParser.parseAdMetadata(json)
                        Logger.d(LogTag.ADS_INFO, "parsing SureStream ad: $surestreamAdMetadata")
                        hslMetadataTracker.onSureStreamGroupCreated(surestreamAdMetadata)
                        twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdStarted(surestreamAdMetadata))
                        playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdStarted(surestreamAdMetadata))
                    }

                    "twitch-stream-source" -> {
                        // A stream-source value of "live" marks the end of a stitched ad; any
                        // other value is ignored.
                        if (json.has("X-TV-TWITCH-STREAM-SOURCE")
                            && json.getString("X-TV-TWITCH-STREAM-SOURCE") == "live"
                        ) {
                            twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdEnded)
                            playerEventDispatcher.pushEvent(PlayerEvent.Metadata.Ads.OnSurestreamAdEnded)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Parse failures are logged as non-fatal. Debug builds also open the QA error screen.
            CrashReporterUtil.logNonFatalException(e, R.string.core_player_metadata_parse_error)
            if (BuildConfigUtil.isDebugConfigEnabled()) {
                QaErrorActivity.start(ApplicationContext.getInstance().context, e, "Error parsing core player surestream metadata")
            }
        }
    }

    /**
     * Extracts caption.text when both levels exist; a null or caption-less object sends nothing.
     */
    private fun parseCaptions(json: JSONObject?) {
        if (json == null) return

        try {
            if (json.has("caption")) {
                val captions = json.getJSONObject("caption")
                if (captions.has("text")) {
                    val text = captions.getString("text")
                    twitchPlayerListener?.onCCReceived(text)
                    playerEventDispatcher.pushEvent(PlayerEvent.ClosedCaptionsReceived(text))
                }
            }
        } catch (e: JSONException) {
            CrashReporterUtil.logNonFatalException(e, R.string.core_player_metadata_parse_error)
            if (BuildConfigUtil.isDebugConfigEnabled()) {
                QaErrorActivity.start(ApplicationContext.getInstance().context, e, "Error parsing core player caption data")
            }
        }
    }

    /**
     * Collects player metadata from ID3 TXXX frames into a single PlayerMetadataModel and
     * publishes it once after the loop. Non-TXXX frames, non-object entries and empty info arrays
     * are skipped.
     */
    private fun parseId3(json: JSONObject) {
        try {
            val id3 = json.optJSONArray("ID3") ?: return
            val metadata = PlayerMetadataModel()
            val count = id3.length()
            for (i in 0 until count) {
                val id3Obj = id3.optJSONObject(i) ?: continue
                val id = id3Obj.optString("id")
                if (id != "TXXX") continue
                val info = id3Obj.optJSONArray("info") ?: continue
                if (info.length() <= 0) continue

                try {
                    // The first info entry is itself JSON text; an empty object is skipped.
                    val metadataObj = JSONObject(info.optString(0, "cmd"))
                    if (metadataObj.length() == 0) continue

                    // Metadata is a JSON within a JSON with some fields like stream_loudness
                    if (metadataObj.has("stream_loudness")) {
                        // toFloatOrNull turns a value such as "-14.5" into -14.5f and a
                        // non-numeric one such as "abc" into null.
                        streamLoudness = metadataObj.getString("stream_loudness").toFloatOrNull()
                    }

                    val cmd = metadataObj.getString("cmd") ?: return

                    // The cmd value selects which fields of this frame are copied into the shared
                    // metadata model.
                    MetadataHelperParser.fillPlayerMetadata(
                        cmd,
                        metadataObj,
                        metadata
                    )
                } catch (ignored: Exception) {
                }
            }

            // Sent after every frame has been examined, with whatever the frames contributed.
            twitchPlayerListener?.onMetadataEvent(PlayerEvent.Metadata.PlayerMetadata(metadata))
            playerEventDispatcher.pushEvent(PlayerEvent.Metadata.PlayerMetadata(metadata))
        } catch (e: JSONException) {
            CrashReporterUtil.logNonFatalException(e, R.string.core_player_metadata_parse_error)
        }
    }

    /**
     * Only a non-null model from the helper parser produces reassignment notifications.
     */
    private fun parseReassignment(json: JSONObject) {
        val reassignmentModel = MetadataHelperParser.parseReassignment(json)
        if (reassignmentModel != null) {
            twitchPlayerListener?.onReassignment(reassignmentModel)
            playerEventDispatcher.pushEvent(PlayerEvent.Reassignment(reassignmentModel))
        }
    }

    /**
     * This reads "(no view at all, or view unavailable) and not audio-only and not background".
     * A missing or unavailable view waits only when neither flag is set.
     */
    private fun shouldWaitForSurfaceReady(): Boolean = (playbackView == null || !playbackView!!.isAvailable()) && !audioOnlyMode && !shouldLoadInBackground

    /**
     * With animate, the volume is ramped from the current target to the new one over 1000 ms.
     * audioLevel is updated at once either way, so later mute or unmute calls start from the
     * target rather than the value mid-ramp.
     */
    private fun setAudioLevelInternal(newAudioLevel: Float, animate: Boolean = false) {
        if (animate) {
            val animator = ValueAnimator.ofFloat(audioLevel, newAudioLevel)
            animator.duration = 1000
            animator.addUpdateListener { valueAnimator ->
                player?.setVolume(valueAnimator.animatedValue as Float)
            }
            animator.start()
        } else {
            player?.setVolume(newAudioLevel)
        }
        audioLevel = newAudioLevel
    }

    /**
     * Keeps the field and the state stream in step; every state change in this class goes through
     * here.
     */
    private fun setCurrentState(state: PlaybackState) {
        currentState = state
        playbackStateObserver.pushState(state)
    }

    /**
     * No surface is applied and nothing plays if the player was torn down. A deferred play runs
     * only if something has been opened.
     */
    private fun setRenderSurfaceAndMaybePlay(surface: Surface) {
        val player = player ?: return //nothing we can do here
        player.setSurface(surface)
        if (playWhenSurfaceReady && (urlOrManifest != null || uri != null)) {
            // The flag is cleared before start() so that start() does not defer again on the same
            // request.
            playWhenSurfaceReady = false
            start()
        }
    }

    /**
     * Restores auto quality with a 3840 by 2160 size cap, so the next source starts unconstrained
     * by a manual choice.
     */
    private fun resetQualityForReuse() {
        player?.let {
            it.setIsAutoQualityMode(true)
            it.setAutoMaxVideoSize(3840, 2160)
        }
    }

    /**
     * The same manifest text opened while PLAYING counts as a quality switch rather than a reload.
     */
    private fun shouldOnlyUpdateQuality(playlist: String): Boolean {
        return currentState == PLAYING && playlist == urlOrManifest
    }

    /**
     * Uses the first supported protection system; an empty list gives null.
     */
    override fun getCdmValue(): String? = ProtectionSystem.getSupported().firstOrNull()?.shortName()

    /**
     * PlayerReady and Widevine map to short codes. Any other system throws in debug builds and
     * gives null in release builds.
     */
    private fun ProtectionSystem.shortName(): String? = when (this) {
        ProtectionSystem.PLAYREADY -> "pr"
        ProtectionSystem.WIDEVINE -> "wv"
        else -> {
            if (BuildConfigUtil.isDebugConfigEnabled()) {
                throw IllegalArgumentException("Unsupported protection system: $this")
            } else {
                null
            }
        }
    }

    /**
     * Reports at least the pending seek target. For example, with requestedOffset 30 and position
     * 0 while loading, it returns 30.
     */
    override val currentPosition: Int
        get() = max(player?.position?.toInt() ?: 0, requestedOffset)

    /**
     * Returns -1 when there is no player.
     */
    override val duration: Int
        get() = player?.duration?.toInt() ?: -1

    override val handwaveLatencyMs: Long
        get() = player?.liveLatency ?: -1L

    override fun getIsMuted(): Boolean = isMuted

    /**
     * Plays the stream.
     * If the surface is not available it will store the play
     * command until it's ready.
     * If the player is paused, it only starts the playback.
     * Otherwise it starts playing once the player is ready.
     */
    override fun start() {
        // Has no effect without a player or an opened URL, manifest or uri.
        val player = player ?: return
        if (urlOrManifest == null && uri == null) return
        // A finished stream is rewound through seekTo(0) before playing again.
        if (currentState == PLAYBACK_COMPLETE) seekTo(0)
        if (shouldWaitForSurfaceReady()) {
            playWhenSurfaceReady = true
        } else {
            // Only a paused player is played at once; the pending quality is applied first. In any
            // other state, the READY callback performs the play.
            if (currentState == PAUSED) {
                requestedQuality?.let {
                    setQuality(requestedQuality = it,
                        adaptive = false)
                }
                player.play()
            } else {
                startOnReady = true
            }
        }
    }

    /**
     * Pauses the playback.
     * Does nothing if the player is already paused.
     */
    override fun pause() {
        // A repeated pause is ignored. The state is pushed before the player call, so observers
        // see PAUSED even if the player throws.
        if (player == null || currentState == PAUSED) return
        try {
            setCurrentState(PAUSED)
            player?.pause()
        } catch (e: com.amazonaws.ivs.player.PlayerException) {
            Logger.e("CORE", e)
            corePlayerInteractionTracker.onPlayerError(e)
        }
    }

    override val state: PlaybackState
        get() = currentState

    /**
     * Stops the playback and notifies the listener.
     */
    override fun stop() {
        // State becomes STOPPED before pausing the player. onStopped is still called when the
        // pause throws.
        val player = player ?: return
        try {
            setCurrentState(STOPPED)
            player.pause()
        } catch (e: com.amazonaws.ivs.player.PlayerException) {
            Logger.e("CORE", e)
            corePlayerInteractionTracker.onPlayerError(e)
        }
        twitchPlayerListener?.onStopped()
    }

    /**
     * Opens the URL or manifest and loads it into the player.
     */
    override fun open(urlOrManifest: String, sourceType: UrlSourceType) {
        Logger.d("CORE OPEN: $urlOrManifest")
        // With no player the call returns before anything is stored, so urlOrManifest keeps its
        // previous value.
        if (player == null) return
        this.urlOrManifest = urlOrManifest
        // Each open resets the restore level to 1 and sets the volume to 0 when muted, otherwise
        // to 1; an earlier setAudioLevel value is not kept.
        lastAudioLevel = 1f
        setAudioLevelInternal(if(isMuted) 0f else 1f)
        val uri = Uri.parse(urlOrManifest)
        player?.load(uri, getSourceMediaType(sourceType))
        // With the downgrade preference on, auto quality is capped at 4000000 through
        // setAutoMaxBitrate.
        if (autoQualityPreferences.shouldDowngradeVideoAutoQuality()) {
            setAutoMaxBitrate(4000000)
        }
    }

    /**
     * Returns true in every case. The quality tag is stored first, so a tag not yet present in the
     * list is retried when the new source becomes ready.
     */
    override fun open(
        manifestModel: ManifestResponse.Success,
        sourceType: UrlSourceType,
        qualityTag: String?
    ): Boolean {
        val updateQualityOnly = shouldOnlyUpdateQuality(manifestModel.model.rawManifestString)
        if (updateQualityOnly) {
            setQuality(requestedQuality = qualityTag, adaptive = false)
            // The player keeps its source, and the next buffering events are reported as a quality
            // change.
            bufferReason = BufferReason.QUALITY_CHANGE
        } else {
            setQuality(requestedQuality = qualityTag, adaptive = false)
            when (manifestModel) {
                is ManifestResponse.Success.ManifestSuccess -> open(manifestModel.model.rawManifestString, sourceType)
                is ManifestResponse.Success.SourceSuccess -> open(manifestModel.source)
            }
        }
        return true
    }

    /**
     * For a non-HLS source urlOrManifest becomes null, so start() relies on uri and a later
     * manifest never matches in shouldOnlyUpdateQuality.
     */
    private fun open(source: Source) {
        Logger.d("CORE OPEN: ${source.uri}")
        val player = player ?: return
        uri = source.uri
        urlOrManifest = (source as? HlsSource)?.manifest
        lastAudioLevel = 1f
        setAudioLevelInternal(if(isMuted) 0f else 1f)
        player.loadSource(source)
        if (autoQualityPreferences.shouldDowngradeVideoAutoQuality()) {
            setAutoMaxBitrate(4000000)
        }
    }

    /**
     * Records the uri but leaves urlOrManifest unchanged.
     */
    override fun open(uri: Uri, sourceType: UrlSourceType) {
        Logger.d("CORE OPEN: $uri")
        val player = player ?: return
        this.uri = uri
        lastAudioLevel = 1f
        setAudioLevelInternal(if(isMuted) 0f else 1f)
        player.load(uri, getSourceMediaType(sourceType))
        if (autoQualityPreferences.shouldDowngradeVideoAutoQuality()) {
            setAutoMaxBitrate(4000000)
        }
    }

    /**
     * Clears the player and resets it to its initial state.
     */
    override fun resetPlayer() {
        // Stops, drops the view and its surface, and returns to auto quality. The player itself is
        // kept for the next open.
        stop()
        detachPlaybackView()
        resetQualityForReuse()
    }

    /**
     * Gets the quality list from the player,
     * or Pending while it is not available.
     */
    override val qualities: PlayerQualitySet
        get() = player?.qualities?.let { PlayerQualitySet.Available(it) } ?: PlayerQualitySet.Pending

    /**
     * Stores the tag before the state check, so a request made in ERROR, PLAYBACK_COMPLETE or
     * STOPPED stays pending. A null tag leaves any pending tag untouched.
     */
    override fun setQuality(
        requestedQuality: String?,
        adaptive: Boolean
    ) {
        val player = player ?: return
        requestedQuality ?: return
        this.requestedQuality = requestedQuality
        if (currentState in listOf(ERROR, PLAYBACK_COMPLETE, STOPPED)) return
            // "auto" enables auto mode and clears the pending tag.
            if ("auto" == requestedQuality) {
                player.setIsAutoQualityMode(true)
                this.requestedQuality = null
            } else {
                // Matching ignores case, so "720P60" selects a quality named "720p60". With no
                // match the tag stays pending for the READY or start() retry.
                for (quality in player.qualities) {
                    if (this.requestedQuality.equals(quality.name, ignoreCase = true)) {
                        player.setIsAutoQualityMode(false)
                        if (adaptive) {
                            player.setQualityAdaptive(quality)
                        } else {
                            player.setQuality(quality)
                        }
                        this.requestedQuality = null
                        break
                    }
                }
            }
    }

    /**
     * Only PLAYING, PAUSED and PLAYBACK_COMPLETE seek at once, and only when the duration is
     * known. The target is clamped: with duration 100, a request of 150 seeks to 99 and -5 seeks
     * to 0.
     */
    override fun seekTo(seconds: Int) {
        val player = player ?: return
        val state = currentState
        when (state) {
            PLAYING, PAUSED, PLAYBACK_COMPLETE -> {
                if (player.duration > 0) {
                    bufferReason = BufferReason.SEEK
                    player.seekTo(
                        if (seconds >= 0)
                            if (seconds >= player.duration) player.duration - 1 else seconds.toLong()
                        else
                            0L)
                } else {
                    //Duration is not known yet, so seek once playback starts
                    requestedOffset = seconds
                }
            }
            // A seek in ERROR or STOPPED is dropped and not saved.
            ERROR, STOPPED -> {
                //Do nothing
            }
            // Saved and applied on the first PLAYING state.
            IDLE, PREPARING -> {
                //Seek when playing
                requestedOffset = seconds
            }
        }
    }

    /**
     * While muted, the level is only remembered, and unmuteAudio applies it later.
     */
    override fun setAudioLevel(audioLevel: Float) {
        if (isMuted) {
            lastAudioLevel = audioLevel
        } else {
            setAudioLevelInternal(audioLevel)
        }
    }

    override fun setPlaybackRate(rate: Float) {
        player?.setPlaybackRate(rate)
    }

    /**
     * The previous view's listener is removed so its surface callbacks no longer reach this
     * player.
     */
    override fun attachPlaybackView(playbackView: PlaybackView) {
        this.playbackView?.setListener(null)
        this.playbackView = playbackView
        playbackView.setListener(surfaceTextureListener)
        // A surface that already exists is applied immediately rather than waiting for a callback.
        playbackView.surface?.let { surface ->
            setRenderSurfaceAndMaybePlay(surface)
        }
    }

    /**
     * Clears the player's surface and unhooks the view. A later start() without a new view waits
     * for a surface unless audio-only or background loading is set.
     */
    override fun detachPlaybackView() {
        player?.setSurface(null)
        playbackView?.setListener(null)
        playbackView = null
    }

    override fun setAudioOnlyMode(shouldSet: Boolean) {
        audioOnlyMode = shouldSet
    }

    /**
     * Rebuilds the player after a teardown. Replaces any previous listener and resets size, buffer
     * reason, state and error count.
     */
    override fun attachListener(twitchPlayerListener: TwitchPlayerListener) {
        if (player == null) {
            initPlayer()
        }

        this.twitchPlayerListener = twitchPlayerListener
        resetState()
    }

    override fun setInitialBufferDuration(bufferDuration: Long) {
        player?.setInitialBufferDuration(bufferDuration)
    }

    override fun setDrmEnabled(drmEnabled: Boolean) {
        player?.setDrmEnabled(drmEnabled)
    }

    override fun setShouldLoadInBackground(shouldLoadInBackground: Boolean) {
        this.shouldLoadInBackground = shouldLoadInBackground
    }

    /**
     * The listener is removed before release so no callbacks arrive for the released player.
     * Afterwards most methods return early until attachListener creates a new player.
     */
    override fun teardownTwitchPlayer() {
        player?.removeListener(playerListener)
        player?.doRelease(corePlayerSynchronizedReleaseExperiment)
        player = null
        playbackView?.setListener(null)
        playbackView = null
    }

    /**
     * The restore level is saved only on the first mute. With level 0.6, two mutes in a row still
     * leave lastAudioLevel at 0.6 for unmuteAudio.
     */
    override fun muteAudio(animate: Boolean) {
        if (!isMuted) {
            isMuted = true
            lastAudioLevel = audioLevel
        }
        setAudioLevelInternal(0f, animate)
    }

    /**
     * Restores the level saved by mute or written by setAudioLevel while muted.
     */
    override fun unmuteAudio(animate: Boolean) {
        isMuted = false
        setAudioLevelInternal(lastAudioLevel, animate)
    }

    override val playerImplementation: PlayerImplementation
        get() = PlayerImplementation.Core

    override fun playbackStateObserver(): Flowable<PlaybackState> = playbackStateObserver.stateObserver()

    override fun playerEventObserver(): Flowable<PlayerEvent> = playerEventDispatcher.eventObserver()

    private var twitchPlayerListener: TwitchPlayerListener? = null

    /**
     * Receives every player callback. Most only record an interaction; errors, metadata, state and
     * size changes are also forwarded to the listener and the event stream.
     */
    private val playerListener = object : Player.Listener() {
        override fun onAnalyticsEvent(name: String, properties: String) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.Analytics)
            twitchPlayerListener?.onAnalyticsEvent(name, properties)
            playerEventDispatcher.pushEvent(PlayerEvent.AnalyticsEvent(name, properties))
        }

        override fun onCue(cue: Cue) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.Cue)
        }

        override fun onDurationChanged(duration: Long) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.DurationChanged)
        }

        override fun onError(exception: com.amazonaws.ivs.player.PlayerException) {
            Logger.e("CORE ERROR: ${exception.localizedMessage}")
            corePlayerInteractionTracker.onPlayerError(exception)
            // Failures in the master playlist are wrapped as network errors with the player's
            // code. Every other source counts as a video error.
            when (exception.source) {
                "MasterPlaylist" -> {
                    val playerException = PlayerException.Network(exception, exception.code)
                    twitchPlayerListener?.onPlaylistError(playerException)
                    playerEventDispatcher.pushEvent(PlayerEvent.Error.Playlist(playerException))
                }
                else -> {
                    twitchPlayerListener?.onVideoError(exception)
                    playerEventDispatcher.pushEvent(PlayerEvent.Error.Video(exception))
                    // Decode and Render errors count toward fallback. The first does nothing more;
                    // the second and each one after it request the fallback player.
                    when (exception.source) {
                        "Decode", "Render" -> {
                            errorCount++
                            if (errorCount >= 2) {
                                twitchPlayerListener?.onShouldUseFallbackPlayer()
                                playerEventDispatcher.pushEvent(PlayerEvent.FallbackPlayerRequested)
                            }
                        }
                    }
                }
            }
        }

        // Only "text/json" metadata is handled. The buffer is decoded as UTF-8 and parsed once,
        // and the same object goes to each parser in order.
        override fun onMetadata(type: String, data: ByteBuffer) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.Metadata)
            if ("text/json" == type) {
                val strData = StandardCharsets.UTF_8.decode(data).toString()
                Logger.d("CORE METADATA: $type $strData")
                try {
                    val json = JSONObject(strData)
                    parseId3(json)
                    parseReassignment(json)
                    parseAdMetadata(json)
                    parseCaptions(json)
                } catch (e: JSONException) {
                    CrashReporterUtil.logNonFatalException(e, R.string.core_player_metadata_parse_error)
                }
            }
        }

        override fun onNetworkUnavailable() {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.NetworkUnavailable)
        }

        override fun onQualityChanged(quality: Quality) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.QualityChanged)
        }

        override fun onRebuffering() {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.ReBuffering)
        }

        override fun onSeekCompleted(position: Long) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.SeekCompleted)
        }

        override fun onStateChanged(state: Player.State) {
            Logger.d("CORE STATE: $state")
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.StateChanged, state.name)
            when (state) {
                // Announces readiness. It plays when start() asked for it, otherwise the player
                // settles in PAUSED until start() is called.
                Player.State.READY -> {
                    twitchPlayerListener?.onPlayerReady()
                    playerEventDispatcher.pushEvent(PlayerEvent.PlayerReady)
                    if (startOnReady) {
                        startOnReady = false
                        val player = player ?: return
                        val qualityTag = requestedQuality
                        if (qualityTag != null) {
                            // The quality stored in open() can be matched here now that the new
                            // source's quality list is available.
                            setQuality(qualityTag, false)
                        }
                        player.play()
                    } else {
                        setCurrentState(PAUSED)
                    }
                }
                Player.State.PLAYING -> {
                    setCurrentState(PLAYING)
                    // FIRST_LOAD produces first-play events. BUFFER_EMPTY is set afterwards, so
                    // later buffering is reported with that reason unless a seek or other change
                    // sets another.
                    if (bufferReason === BufferReason.FIRST_LOAD) {
                        twitchPlayerListener?.onFirstPlay()
                        playerEventDispatcher.pushEvent(PlayerEvent.FirstPlay)
                    }
                    twitchPlayerListener?.onBufferingCompleted(bufferReason)
                    playerEventDispatcher.pushEvent(PlayerEvent.Buffering.Ended(bufferReason))
                    twitchPlayerListener?.onPlaybackStarted()
                    bufferReason = BufferReason.BUFFER_EMPTY
                    // A positive deferred offset is applied once and then cleared; an offset of 0
                    // or less is not sought.
                    if (requestedOffset > 0){
                        seekTo(requestedOffset)
                        requestedOffset = 0
                    }
                }
                // Buffering is shown as PREPARING, so start() defers to READY and seekTo saves its
                // target during this phase.
                Player.State.BUFFERING -> {
                    setCurrentState(PREPARING)
                    twitchPlayerListener?.onBufferingStarted(bufferReason)
                    playerEventDispatcher.pushEvent(PlayerEvent.Buffering.Started(bufferReason))
                }
                Player.State.ENDED -> {
                    // Repeated ENDED callbacks do not call onFinished again. REPLAY becomes the
                    // buffer reason for the next playback.
                    if (currentState !== PLAYBACK_COMPLETE) {
                        bufferReason = BufferReason.REPLAY
                        setCurrentState(PLAYBACK_COMPLETE)
                        twitchPlayerListener?.onFinished()
                    }
                }
                // Returning to idle makes the next PLAYING count as a first load again.
                Player.State.IDLE -> {
                    bufferReason = BufferReason.FIRST_LOAD
                    setCurrentState(PAUSED)
                    twitchPlayerListener?.onPaused()
                }
                else -> {}
            }
        }

        // Stores the new dimensions before notifying, so listeners read the updated videoWidth and
        // videoHeight.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            corePlayerInteractionTracker.trackInteraction(CorePlayerInteraction.ListenerCallback.VideoSizeChanged)
            videoHeight = height
            videoWidth = width
            twitchPlayerListener?.onSizeChanged()
            playerEventDispatcher.pushEvent(PlayerEvent.VideoSizeChanged(width = width, height = height))
        }
    }

    // Runs after all listeners are initialized, since initPlayer() registers playerListener
    init {
        initPlayer()
    }

    /**
     * Returns null without a player. Otherwise it reads statistics, latency, quality and the view
     * size at this moment.
     */
    override fun getTrackingSnapshot(): PlayerTrackingSnapshot? {
        val player = this.player ?: return null
        val stats = player.statistics
        val version = player.version
        val latency = player.liveLatency
        val droppedFrames = stats.droppedFrames
        val videoFrames = stats.decodedFrames
        // Buffered-ahead time is truncated to whole seconds; for example 2500 ms gives 2.
        val bufferHealth = TimeUnit.MILLISECONDS.toSeconds(player.bufferedPosition - player.position)
        val streamBitrate = stats.videoBitRate
        val bandwidthEstimate = player.bandwidthEstimate
        val averageBitrate = player.averageBitrate
        val playbackQuality = player.quality
        val playbackProtocol = player.protocol
        val requestedQuality = this.requestedQuality
        // A missing view reports a size of 0 by 0.
        val surfaceSize = playbackView?.size ?: Size(0, 0)

        return PlayerTrackingSnapshot(
            version = version,
            handwaveLatencyMs = latency,
            totalDroppedFrames = droppedFrames,
            totalDecodedFrames = videoFrames,
            currentBufferSizeInSeconds = bufferHealth,
            currentBitrateEstimate = streamBitrate,
            currentBandwidthEstimate = bandwidthEstimate,
            averageBitrate = averageBitrate,
            currentQuality = playbackQuality,
            protocol = playbackProtocol,
            requestedQuality = requestedQuality,
            playbackViewSize = surfaceSize
        )
    }

    /**
     * The downgrade preference caps the value: 6000000 becomes 4000000 and 2000000 stays 2000000.
     * Without the preference the value passes unchanged.
     */
    override fun setAutoMaxBitrate(maxBitrate: Int) {
        val shouldDowngradeAutoQuality = autoQualityPreferences.shouldDowngradeVideoAutoQuality()
        val bitrateLimit = if (shouldDowngradeAutoQuality) min(maxBitrate, 4000000) else maxBitrate
        player?.setAutoMaxBitrate(bitrateLimit)
    }

    override fun setAutoMaxVideoSize(width: Int, height: Int) {
        player?.setAutoMaxVideoSize(width, height)
    }

    /**
     * Uses the listener form when a listener is given. If that yields null the listener-less form
     * is tried, and both give null without a player.
     */
    override fun preload(uri: Uri, listener: Source.Listener?): Source? {
        return listener?.let { this.player?.preload(uri, it) } ?: this.player?.preload(uri)
    }

    companion object{
        fun create(
            context: Context,
            corePlayerLibrary: CorePlayerLibrary,
            playerMetadataParser: PlayerMetadataParser,
            parseAdPlayerEventExperiment: ParseAdPlayerEventExperiment,
            hlsMetadataTracker: HlsMetadataTracker,
            autoQualityPreferences: AutoQualityPreferences,
            playerInteractionTracker: PlayerInteractionTracker,
            experimentHelper: ExperimentHelper,
            corePlayerSynchronizedReleaseExperiment: CorePlayerSynchronizedReleaseExperiment,
            corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment,
            userAgentHolder: UserAgentHolder
        ): CorePlayer {
            // The same tracker is passed to the library load and to the player, so library and
            // playback interactions are recorded together.
            val tracker = CorePlayerInteractionTracker(playerInteractionTracker)
            // The library is loaded before construction, because the init block builds the player
            // immediately.
            corePlayerLibrary.load(tracker)
            return CorePlayer(
                context,
                tracker,
                playerMetadataParser,
                parseAdPlayerEventExperiment,
                hlsMetadataTracker,
                autoQualityPreferences,
                experimentHelper,
                corePlayerSynchronizedReleaseExperiment,
                corePlayerAdaptiveAutoQualityExperiment,
                userAgentHolder
            )
        }
    }
}
