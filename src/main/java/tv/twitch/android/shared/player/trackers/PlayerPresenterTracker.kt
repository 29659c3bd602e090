/*
 * Builds and sends playback analytics events for one player instance: buffering, minute-watched,
 * play, pause, resume, seek, error, tag and anonymous play events. Every video event starts from
 * getDefaultVideoEventProperties, which merges session ids, manifest routing fields, the current
 * PlayerTrackingModel and a snapshot from the registered PlayerSnapshotProvider, and each event
 * method then adds its own keys before calling AnalyticsTracker.trackEvent. When the snapshot
 * provider reports player core in use, several direct tracking methods return early, and the same
 * event names arrive through trackPlayerCoreEvent instead, which routes them into the shared
 * *WithProperties helpers. startMinutesWatchedTracking runs a one-minute timer and a battery
 * subscription in one CompositeDisposable, which stopMinutesWatchedTracking and
 * prepareForNewSession clear.
 */
package tv.twitch.android.shared.player.trackers

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Named

import tv.twitch.android.app.core.BatteryManager
import tv.twitch.android.app.core.ThermalManager
import tv.twitch.android.app.core.model.BatteryStatus
import tv.twitch.android.core.analytics.AdIdentifierProvider
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.AnalyticsUtil
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.analytics.getTrackingString
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.playback.session.id.manager.IPlaybackSessionIdManager
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.models.SeekInformation
import tv.twitch.android.shared.preferences.BranchPreferencesFile
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider
import tv.twitch.android.shared.referrer.ReferrerProperties
import tv.twitch.android.shared.tags.filterFreeformTags
import tv.twitch.android.shared.tags.filterGraffitiTags
import tv.twitch.android.shared.theatre.data.pub.model.PlaybackRate
import tv.twitch.android.util.DeviceUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.safeSubscribe

/**
 * Built per player through Factory, with the player type as the assisted argument; extraArguments
 * is a Bundle read for tracking ids, list positions, search ids, tags, a deep-link flag and an
 * optional playback session id.
 */
class PlayerPresenterTracker @AssistedInject constructor(private val analyticsTracker: AnalyticsTracker, private val analyticsUtil: AnalyticsUtil, private val playerTrackingUtil: PlayerTrackingUtil, private val gson: Gson, private val random: Random, private val navTagManager: NavTagManager, private val branchPreferencesFile: BranchPreferencesFile, private val playbackSessionIdManager: IPlaybackSessionIdManager, private val extraArguments: Bundle, private val batteryManager: BatteryManager, private val thermalManager: ThermalManager, comscoreVendorGatingProvider: ComscoreVendorGatingProvider, private val crashReporter: CrashReporter, @Assisted defaultPlayerType: VideoRequestPlayerType, private val followsManager: FollowsManager, private val fmpTracker: FmpTracker, private val fmpTrackingIdFactory: FmpTrackingId.Factory, @Named("screenName") private val screenName: String, private val playerSizeProvider: PlayerSizeProvider) : BasePresenter(), IPlayerPresenterTracker {

    /**
     * The playerType passed to create becomes the initial videoRequestPlayerType, which callers
     * can later reassign.
     */
    @AssistedFactory
    interface Factory {
        fun create(playerType: VideoRequestPlayerType): PlayerPresenterTracker
    }

    companion object {
        /**
         * Events named here are forwarded under their own name whether or not player core is in
         * use, instead of getting the x_mobileplayercore_ prefix.
         */
        private val EVENTS_TO_EXCLUDE_PLAYERCORE_PREFIX: Set<String> = setOf("n_second_play", "buffer_2_seconds")
        /**
         * When player core is in use, these names are re-sent as the app's own events through
         * trackLikeAppVideoEvents, standing in for the direct tracking methods that return early
         * in that mode.
         */
        private val EVENTS_IVS_OVERRIDE: Set<String> = setOf("buffer-empty", "buffer-refill", "minute-watched", "video_end", "video_error", "video_init", "video-play", "master_manifest_ready")
        /**
         * Dropped outright in trackPlayerCoreEvent; the clip minute event comes from
         * trackMinuteWatched, which still runs for clips under player core.
         */
        private val EVENTS_TO_EXCLUDE_PLAYERCORE: Set<String> = setOf("clips_minute_watched")
        /**
         * Keys whose player core value survives the merge; for every other key, the default
         * property value overwrites the one parsed from player core.
         */
        private val PLAYERCORE_ATTRS_TO_KEEP: Set<String> = setOf("stream_format")
    }

    /**
     * Each provider is invoked with the properties map near the end of
     * getDefaultVideoEventProperties and may add or overwrite keys; LinkedHashSet keeps
     * registration order and ignores a provider that is already in the set.
     */
    override val customVideoPropertiesProviders: MutableSet<(HashMap<String, Any?>) -> Unit> = LinkedHashSet()
    /**
     * Starts from the manager's current id; startSession may replace it with an id from
     * extraArguments, and generateNewPlaybackSessionId refreshes it while keeping the old one in
     * previousPlaySessionId.
     */
    override var playbackSessionId: String = playbackSessionIdManager.playbackSessionId
    /**
     * Gates video-play in trackVideoPlayOrResume; prepareForNewSession sets it back to true.
     */
    private var shouldTrackVideoPlay = true
    /**
     * When false, startMinutesWatchedTracking returns without starting the timer or the battery
     * subscription.
     */
    private var shouldTrackMinutesWatched = true
    override var videoRequestPlayerType: VideoRequestPlayerType = defaultPlayerType
    /**
     * Reported as playback_rate on each minute-watched event.
     */
    private var playbackRate: Float = PlaybackRate.DEFAULT.rate

    private val compositeDisposable = CompositeDisposable()

    /**
     * Pushes the interval tick after each minute-watched event from the timer, for consumers of
     * minuteWatchedTrackedObserver.
     */
    private val minuteWatchedEventDispatcher = EventDispatcher<Long>()

    /**
     * Pairs buffer-empty with buffer-refill: set on empty and cleared on refill, so repeated
     * empties without a refill send one event, and a refill with no open empty sends nothing.
     */
    private val didTrackBufferEmpty = AtomicBoolean(false)
    override var bufferEmptyCount = 0
    /**
     * elapsedRealtime at the open buffer-empty; buffering_time on the refill is measured from it.
     */
    private var bufferEmptyTimestampMs: Long = 0
    private var trackingModel: PlayerTrackingModel? = null
    private var shouldTrackVideoResume = false
    private var isFromBackground: Boolean = false
    /**
     * Incremented on each minute-watched event and reset to 0 by video-play and
     * prepareForNewSession; reaching 5 triggers the engagement reporting.
     */
    override var minutesLogged: Int = 0
    /**
     * Delay in seconds before the first minute tick, reported as seconds_offset.
     */
    private var minuteWatchStartOffset: Long = 0
    private var collectionVodModel: CollectionVodModel? = null
    private var collectionSessionId: String? = null
    private var node: String? = null
    private var cluster: String? = null
    private var servingId: String? = null
    /**
     * Cumulative frame counts seen at the previous minute-watched event, so each event reports
     * only the frames of its own interval.
     */
    private var lastFramesDropped: Int = 0
    private var lastFramesDecoded: Int = 0
    /**
     * Set by generateNewPlaybackSessionId and sent as original_play_session_id on video-play after
     * a return from background.
     */
    private var previousPlaySessionId: String? = null
    private var timeSpendHiddenSec: Long = 0
    private var isEncrypted: Boolean = false

    // Battery status
    private var latestBatteryStatus: BatteryStatus? = null

    // Seek tracking information
    private var seekInformation: SeekInformation? = null

    /**
     * Source of isUsingPlayerCore and of per-event player state; while null, player core counts as
     * off and all snapshot-based keys are omitted.
     */
    private var playerSnapshotProvider: IPlayerPresenterTracker.PlayerSnapshotProvider? = null
    /**
     * Stays null until the follow status observable emits for the current channel, and is sent as
     * is_following on video-play.
     */
    private var isFollowingChannel: Boolean? = null

    // Video Initialization Tracking
    private var videoInitStartTime: Long? = null

    // Channel Raid
    private var raidId: String? = null

    // Channel Guest Star
    val guestStarSessionId: String? = null

    // Comscore disable
    private var comscoreTrackingEnabled: Boolean = true

    /**
     * Keeps comscoreTrackingEnabled current; the latest value is sent as consent_comscore_ok on
     * every default video event.
     */
    init {
        comscoreVendorGatingProvider.observeComscoreTrackingEnabled().directSubscribe {
            comscoreTrackingEnabled = it
        }
    }

    /**
     * item_tracking_id is written only when absent, so a value already present (for example parsed
     * from player core) is kept; missing positions are recorded as -1.
     */
    private fun addExtraArgumentProperties(properties: HashMap<String, Any?>) {
        if (!properties.containsKey("item_tracking_id")) {
            properties.put("item_tracking_id", extraArguments.getString("trackingId"))
        }
        properties.put("item_position", extraArguments.getInt("itemPosition", -1))
        properties.put("row_position", extraArguments.getInt("rowPosition", -1))
        val videoPlayArgsBundle = getVideoPlayArgBundle(extraArguments)
        properties.put("row_name", videoPlayArgsBundle?.rowName)
    }

    /**
     * Search ids are added only when the bundle holds a VideoPlayArgBundle; the SRP item tracking
     * id is requested by video-play but not by minute-watched.
     */
    private fun addExtraSearchArgumentProperties(properties: MutableMap<String, Any?>, shouldTrackSrpItemTrackingId: Boolean) {
        val videoPlayArgsBundle = getVideoPlayArgBundle(extraArguments)
        if (videoPlayArgsBundle != null) {
            properties["search_session_id"] = videoPlayArgsBundle.searchSessionId
            properties["search_query_id"] = videoPlayArgsBundle.searchQueryId
        }
        if (shouldTrackSrpItemTrackingId) {
            properties["srp_item_tracking_id"] = extraArguments.getString("stringSearchSrpItemTrackingId")
        }
    }

    /**
     * When there is no current path, neither medium nor content is written, leaving any earlier
     * value in place.
     */
    private fun addUserPathProperties(properties: HashMap<String, Any?>) {
        val navTag = navTagManager.getCurrentPath()
        navTag?.let {
            properties.put("medium", it.medium())
            properties.put("content", it.content())
        }
    }

    /**
     * Base map for every event: playerTrackingUtil adds fields drawn from whichever tracking model
     * subtype is set, manifest fields follow only for HasManifest models, and node, cluster and
     * serving_id come from setTrackingModel or onReassignment.
     */
    private fun getDefaultProperties(): HashMap<String, Any?> {
        val retMap: HashMap<String, Any?> = HashMap()
        playerTrackingUtil.addDefaultVideoEvents(retMap, playbackSessionId, trackingModel?.channelName, (trackingModel as? HasVodTrackingType)?.vodTrackingType, videoRequestPlayerType, trackingModel?.contentMode, (trackingModel as? PlayerTrackingModel.Live)?.stream, trackingModel?.broadcasterSoftware, (trackingModel as? PlayerTrackingModel.StoriesVideo)?.videoAssetId)
        (trackingModel as? HasManifest)?.manifest?.let { manifest ->
            retMap.put("manifest_cluster", manifest.manifestCluster)
            retMap.put("manifest_node", manifest.manifestNode)
            retMap.put("low_latency", manifest.isLowLatency)
            retMap.put("origin_dc", manifest.origin)
        }
        retMap.put("cluster", cluster)
        retMap.put("node", node)
        retMap.put("serving_id", servingId)
        retMap.put("encrypted", isEncrypted)
        return retMap
    }

    /**
     * Used so FMP timers are only touched for live streams; VOD, clip and stories models give
     * null.
     */
    private fun getStreamModelIfLive(trackingModel: PlayerTrackingModel?): StreamModel? {
        return if (trackingModel is PlayerTrackingModel.Live) {
            trackingModel.stream
        } else {
            null
        }
    }

    /**
     * Gives null when the key is missing or holds a Parcelable of another type.
     */
    private fun getVideoPlayArgBundle(extraArguments: Bundle) =
            extraArguments.getParcelable<Parcelable>(
                    "parcelablevideoPlayArgsBundle") as? VideoPlayArgBundle

    override val playerSize: PlayerSize?
        get() {
            return playerSizeProvider.getPlayerSize()
        }

    override val playerSnapshotForTracking: IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot?
        get() = playerSnapshotProvider?.getPlayerSnapshotForTracking()

    /**
     * False whenever no snapshot provider has been set.
     */
    val isUsingPlayerCore: Boolean
        get() = playerSnapshotProvider?.isUsingPlayerCore ?: false

    /**
     * Records manifest routing fields, tells the crash reporter what is playing (each subtype
     * passes its own id in a different slot), stores the model, and, when a channel name is known,
     * subscribes to follow status.
     */
    override fun setTrackingModel(trackingModel: PlayerTrackingModel) {
        if (trackingModel is HasManifest) {
            node = trackingModel.manifest.node
            cluster = trackingModel.manifest.cluster
            servingId = trackingModel.manifest.servingId
        }
        when (trackingModel) {
            is PlayerTrackingModel.Live -> crashReporter.setPlayingItem(trackingModel.channelId.toString(), null, trackingModel.stream.id.toString(), null)
            is PlayerTrackingModel.Vod -> crashReporter.setPlayingItem(trackingModel.channelId.toString(), null, null, trackingModel.vod.id)
            is PlayerTrackingModel.Clip -> crashReporter.setPlayingItem(null, trackingModel.clip.clipSlugId, null, null)
            is PlayerTrackingModel.StoriesVideo -> crashReporter.setPlayingItem(trackingModel.channelId.toString(), null, null, trackingModel.videoAssetId)
        }
        this.trackingModel = trackingModel
        trackingModel.channelName?.let { channelName ->
            followsManager.getFollowStatusObservable(channelName, trackingModel.channelId.toString()).directSubscribe {
                isFollowingChannel = it
            }
        }
    }

    /**
     * An id passed in extraArguments is reused so the session continues; a present key with a null
     * value leaves the current id, and only an absent key generates a new one.
     */
    override fun startSession() {
        if (extraArguments.containsKey("playbackSessionId")) {
            val playbackSessionId = extraArguments.getString("playbackSessionId")
            if (playbackSessionId != null) {
                this.playbackSessionId = playbackSessionId
            }
        } else {
            generateNewPlaybackSessionId()
        }
    }

    /**
     * Clearing first drops earlier timer and battery subscriptions, so a restart does not leave
     * two timers counting the same minutes.
     */
    override fun startMinutesWatchedTracking() {
        if (!shouldTrackMinutesWatched) {
            return
        }
        compositeDisposable.clear()
        lastFramesDropped = 0
        // nextInt(60) gives 0 to 59; with 17, the first minute-watched fires 17 seconds after
        // start and then every 60 seconds.
        minuteWatchStartOffset = random.nextInt(60).toLong()
        compositeDisposable.add(getMinutesWatchedFlowable().safeSubscribe(onNext = { tick ->
            trackMinuteWatched()
            minuteWatchedEventDispatcher.pushEvent(tick)
        }))

        // Kept in the same disposable, so battery updates stop whenever the minute timer is
        // cleared.
        compositeDisposable.add(batteryManager.batteryStatusObserver()
                .safeSubscribe(onNext = { batteryStatus ->
                    latestBatteryStatus = batteryStatus
                })
        )
    }

    /**
     * For a live stream, the time-to-abandon timer is stopped before the minute ticks and battery
     * updates are cancelled.
     */
    override fun stopMinutesWatchedTracking() {
        getStreamModelIfLive(trackingModel)?.let { stream ->
            fmpTracker.stopTimeToAbandonTimer(fmpTrackingIdFactory.fromPlayable(stream))
        }
        compositeDisposable.clear()
    }

    override fun startSeek(seekInformation: SeekInformation) {
        this.seekInformation = seekInformation
    }

    override fun setPlayerSnapshotProvider(playerSnapshotProvider: IPlayerPresenterTracker.PlayerSnapshotProvider) {
        this.playerSnapshotProvider = playerSnapshotProvider
    }

    override fun generateNewPlaybackSessionId() {
        previousPlaySessionId = playbackSessionId
        playbackSessionId = playbackSessionIdManager.refreshPlaySessionId()
    }

    /**
     * Resets per-session counters and cancels all subscriptions; minutes-watched tracking must be
     * started again after this for minute events to resume.
     */
    override fun prepareForNewSession() {
        generateNewPlaybackSessionId()
        didTrackBufferEmpty.set(false)
        bufferEmptyCount = 0
        bufferEmptyTimestampMs = 0
        minutesLogged = 0
        compositeDisposable.clear()
        lastFramesDropped = 0
        shouldTrackVideoPlay = true
    }

    /**
     * Under player core, buffering arrives through trackPlayerCoreEvent instead; compareAndSet
     * lets only the first empty of an unrefilled run be sent and counted.
     */
    override fun trackBufferEmpty() {
        if (isUsingPlayerCore) {
            return
        }
        if (didTrackBufferEmpty.compareAndSet(false, true)) {
            bufferEmptyTimestampMs = elapsedRealtime
            bufferEmptyCount++
            val properties = getDefaultVideoEventProperties()
            properties.put("buffer_empty_count", bufferEmptyCount)
            analyticsTracker.trackEvent("buffer-empty", properties)
        }
    }

    override fun trackBufferRefill() {
        if (isUsingPlayerCore) {
            return
        }
        if (didTrackBufferEmpty.compareAndSet(true, false)) {
            val properties = getDefaultVideoEventProperties()
            // Example: empty at 10000 ms and refill at 12500 ms give 2500 / 1000f = 2.5 seconds.
            properties.put("buffering_time", ((elapsedRealtime - bufferEmptyTimestampMs) / 1000f))
            analyticsTracker.trackEvent("buffer-refill", properties)
        }
    }

    /**
     * Clips still report minutes here under player core, because clips_minute_watched from player
     * core is dropped.
     */
    fun trackMinuteWatched() {
        if (!isUsingPlayerCore || trackingModel is PlayerTrackingModel.Clip) {
            trackMinuteWatchedWithProperties(getDefaultVideoEventProperties(), false)
        }
    }

    /**
     * Parses the player core JSON properties, lays the app's default properties over them, then
     * either forwards the event, re-sends it as an app event, or sends it with a prefix.
     */
    override fun trackPlayerCoreEvent(event: String, playerCoreProperties: String?, referrerProperties: ReferrerProperties?) {
        // Drop irrelevant events & let IVS events override lower-level events
        if (EVENTS_TO_EXCLUDE_PLAYERCORE.contains(event)) {
            return
        }
        var properties = HashMap<String, Any?>()
        playerCoreProperties?.let { playerCoreProperties ->
            try {
                // When the JSON does not parse, properties stays the empty map and only the
                // default properties are sent.
                properties = gson.fromJson(playerCoreProperties, properties.javaClass)
            } catch (exception: JsonSyntaxException) {
            }
        }
        // Default video event properties replace the player core ones, except those in PLAYERCORE_ATTRS_TO_KEEP
        val defaultVideoEventProperties = getDefaultVideoEventProperties()
        // Example: player core sends stream_format "a" and channel_id 5; stream_format stays "a"
        // while channel_id takes the default value, even when that default is null.
        for ((key, value) in defaultVideoEventProperties) {
            if (!PLAYERCORE_ATTRS_TO_KEEP.contains(key)) {
                properties[key] = value
            }
        }
        if (EVENTS_TO_EXCLUDE_PLAYERCORE_PREFIX.contains(event)) {
            // These events are detailed, low-level events that should be tracked regardless of player core toggle
            analyticsTracker.trackEvent(event, properties)
        } else if (isUsingPlayerCore && EVENTS_IVS_OVERRIDE.contains(event)) {
            // Reached only when player core is in use, which is when the direct methods for these
            // events return early.
            trackLikeAppVideoEvents(event,
                    properties,
                    referrerProperties)
        } else {
            // Any other event, including an IVS-named one while player core is off, is sent under
            // the prefixed name.
            analyticsTracker.trackEvent("x_mobileplayercore_$event", properties)
        }
    }

    /**
     * Under player core, video_end arrives through trackPlayerCoreEvent instead.
     */
    override fun trackVideoEnd() {
        if (isUsingPlayerCore) {
            return
        }
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_end", properties)
    }

    override fun trackVideoError(videoPlayerException: Exception, isRecoverable: Boolean) {
        if (isUsingPlayerCore) {
            return
        }
        // false selects the branch that builds error fields from the exception rather than from
        // existing properties.
        trackVideoErrorWithProperties(getDefaultVideoEventProperties(), videoPlayerException, isRecoverable, false)
    }

    override fun trackVideoInit() {
        if (isUsingPlayerCore) {
            return
        }
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_init", properties)
        // Start point for time_since_load_start on the next video-play, which clears it.
        videoInitStartTime = elapsedRealtime
    }

    override fun trackVideoLoop() {
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_loop", properties)
    }

    override fun trackVideoPause() {
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_pause", properties)
        // Makes the next trackVideoPlayOrResume also send video_resume.
        shouldTrackVideoResume = true
    }

    /**
     * A single call can send both video-play and video_resume when a pause preceded it.
     */
    override fun trackVideoPlayOrResume(referrerProperties: ReferrerProperties?) {
        if (shouldTrackVideoPlay && !isUsingPlayerCore) {
            trackVideoPlayWithProperties(getDefaultVideoEventProperties(), referrerProperties)
        }

        if (shouldTrackVideoResume) {
            trackVideoResume()
        }
    }

    override fun trackVideoPlaylistRequest() {
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_playlist_request", properties)
    }

    override fun trackVideoResume() {
        val properties = getDefaultVideoEventProperties()
        analyticsTracker.trackEvent("video_resume", properties)
        shouldTrackVideoResume = false
    }

    override fun trackVideoSeekSuccess() {
        val seekTriggerTrackingValue = seekInformation?.seekTrigger?.trackingValue

        // A seek whose trigger is missing or has an empty tracking value sends no event.
        if (seekTriggerTrackingValue.isNullOrEmpty()) {
            Logger.i("trackVideoSeekSuccess - called with unspecified seek trigger; not tracking this seek event!")
        } else {
            val properties = getDefaultVideoEventProperties()
            properties.put("timestamp_departed", seekInformation?.seekDepartTimeMs)
            properties.put("timestamp_target", seekInformation?.seekTargetTimeMs)
            properties.put("video_length", playerSnapshotForTracking?.durationInMs)
            seekInformation?.let { seekInformation ->
                properties.put("time_spent_seeking_ms", elapsedRealtime - seekInformation.seekStartTimeMs)
            }
            seekInformation?.seekTrigger?.trackingValue?.let { seekTriggerTrackingValue ->
                properties.put("seek_trigger", seekTriggerTrackingValue)
            }
            analyticsTracker.trackEvent("video_seek_success", properties)
        }
    }

    /**
     * Builds the full property map shared by the video events: base properties, model fields,
     * snapshot state, collection and CDN fields, player size, custom providers, user agent and
     * consent.
     */
    fun getDefaultVideoEventProperties(): HashMap<String, Any?> {
        val properties = getDefaultProperties()
        properties.put("game", trackingModel?.game)
        properties.put("game_id", trackingModel?.gameId)
        properties.put("partner", trackingModel?.isPartner)
        properties.put("channel_id", trackingModel?.channelId)
        properties.put("location", screenName)
        val navTag = navTagManager.getCurrentPath()
        properties.put("medium", navTag?.medium())
        val trackingModelSnapshot = trackingModel
        when (trackingModelSnapshot) {
            is PlayerTrackingModel.Clip -> {
                properties.put("clip_id", trackingModelSnapshot.clip.clipSlugId)
                properties.put("clip_slug", trackingModelSnapshot.clip.clipSlugId)
                properties.put("is_clip_featured", trackingModelSnapshot.clip.isFeatured)
                properties.put("aspect_ratio", trackingModelSnapshot.asset.aspectRatio)
                properties.put("clip_asset_type", trackingModelSnapshot.asset.type.trackingValue)
                properties.put("clip_asset_id", trackingModelSnapshot.asset.id)
            }
            is PlayerTrackingModel.Live -> {

            }
            is PlayerTrackingModel.Vod -> {

            }
            is PlayerTrackingModel.StoriesVideo -> {

            }
            null -> {
            }
        }
        // live is true only for a Live model; a null model gives false.
        val isLiveStream = trackingModelSnapshot is PlayerTrackingModel.Live
        properties.put("live", isLiveStream)
        properties.put("viewer_count", (trackingModel as? PlayerTrackingModel.Live)?.stream?.viewerCount)
        properties.put("community_id", (trackingModel as? PlayerTrackingModel.Live)?.stream?.getCommunityIdsAsString())
        properties.put("raid_id", raidId)
        properties.put("guest_star_session_id", guestStarSessionId)
        playerSnapshotForTracking?.let { snapshot ->
            properties.put("backend", snapshot.playerName)
            properties.put("quality", snapshot.selectedPlaybackQuality)
            // The manifest group id for the selected quality becomes stream_format, the one key
            // player core can keep in trackPlayerCoreEvent.
            val groupId: String? = (trackingModel as? HasManifest)?.manifest?.getGroupId(snapshot.selectedPlaybackQuality)
            properties.put("stream_format", groupId)
            properties.put("muted", snapshot.isMuted)
            properties.put("vid_width", snapshot.renderViewSize?.width)
            properties.put("vid_height", snapshot.renderViewSize?.height)
            properties.put("ad_is_playing", snapshot.isAdPlaying)
            properties.put("is_fallback_player", snapshot.isFallbackPlayer)
            properties.put("core_version", snapshot.version)
            // Values below zero are omitted, and fractional values are truncated when converted to
            // Long, so 3.7 seconds becomes 3.
            snapshot.currentBufferSizeInSeconds?.toLong()?.let { bufferSize ->
                if (bufferSize > -1L) {
                    properties.put("video_buffer_size", bufferSize)
                }
            }
            snapshot.currentSegmentOffsetInSeconds?.toLong()?.let { offset ->
                if ((trackingModel as? PlayerTrackingModel.Vod)?.vod != null && offset > -1L) {
                    properties.put("vod_timestamp", offset)
                }
            }
            snapshot.liveLatency?.toLong()?.let { liveLatency ->
                if (liveLatency > -1L) {
                    properties.put("hls_latency_broadcaster", liveLatency)
                }
            }
        }

        properties.put("collection_id", collectionVodModel?.id)
        properties.put("collection_item_position", collectionVodModel?.position)
        properties.put("collection_session_id", collectionSessionId)

        properties.put("vod_cdn_origin", (trackingModel as? HasManifest)?.manifest?.origin)
        properties.put("vod_cdn_region", (trackingModel as? HasManifest)?.manifest?.region)
        properties.put("video_session_id", (trackingModel as? HasManifest)?.manifest?.videoSessionId)

        // The cast lets PlayerSize add its keys into the same map.
        @Suppress("UNCHECKED_CAST")
        playerSize?.addToProperties(properties as MutableMap<String, Any>)

        // Providers run after every earlier key, so they can override any of those, but user_agent
        // and consent_comscore_ok are written after them.
        for (provider in customVideoPropertiesProviders) {
            provider.invoke(properties)
        }

        DeviceUtil.getUserAgent()?.also { userAgent ->
            properties["user_agent"] = userAgent
        }

        properties.put("consent_comscore_ok", comscoreTrackingEnabled)

        return properties
    }

    /**
     * Builds and sends one minute-watched event; isAudioOnly is true only on the player core path,
     * where frame, bitrate and minute counters are not added.
     */
    private fun trackMinuteWatchedWithProperties(properties: HashMap<String, Any?>, isAudioOnly: Boolean) {
        minutesLogged += 1
        properties.put("playback_mode", videoRequestPlayerType)
        // hidden is true only for background audio playback.
        properties.put("hidden", videoRequestPlayerType == VideoRequestPlayerType.BACKGROUND_AUDIO)
        properties.put("playback_rate", playbackRate)

        latestBatteryStatus?.let { batteryStatus ->
            properties.put("battery_percent", batteryStatus.batteryPercent)
            properties.put("charging", batteryStatus.isCharging)
        }
        var fmpTrackingId: FmpTrackingId? = null
        if (!isAudioOnly) {
            properties.put("minutes_logged", minutesLogged)
            properties.put("seconds_offset", minuteWatchStartOffset)
            val transcodeStack = (trackingModel as? HasManifest)?.manifest?.transcodeStack
            properties.put("transcoder_type", transcodeStack)
            playerSnapshotProvider?.getPlayerSnapshotForTracking()?.let { snapshot ->
                properties.put("dropped_frames", snapshot.totalDroppedFrames - lastFramesDropped)
                properties.put("decoded_frames", snapshot.totalDecodedFrames - lastFramesDecoded)
                // A null or non-positive manifest bitrate is left out.
                if ((snapshot.manifestBitrate ?: -1L) > 0) {
                    properties.put("current_bitrate", snapshot.manifestBitrate)
                }
                if (snapshot.averageBitrate >= 0) {
                    properties.put("average_bitrate", snapshot.averageBitrate)
                }
                properties.put("estimated_bandwidth", snapshot.estimatedBandwidth)
                lastFramesDropped = snapshot.totalDroppedFrames
                lastFramesDecoded = snapshot.totalDecodedFrames
            }
        }
        // When a player size is known, playback_mode is overwritten with a size-based label in
        // place of the player type.
        playerSize?.let { size ->
            properties.put("playback_mode",
                    if (size == PlayerSize.MiniPlayer) {
                        "persistent_player"
                    } else {
                        "normal"
                    })
        }

        properties.put("thermal_state", thermalManager.currentThermalStatusForTracking())
        properties.put("location", screenName)
        // Clips get their own event name; every other model, or no model, uses minute-watched.
        val event = if (trackingModel is PlayerTrackingModel.Clip) {
            "clips_minute_watched"
        } else {
            "minute-watched"
        }
        addUserPathProperties(properties)
        addExtraSearchArgumentProperties(properties, false)
        addExtraArgumentProperties(properties)
        getStreamModelIfLive(trackingModel)?.let { stream ->
            fmpTrackingId = fmpTrackingIdFactory.fromPlayable(stream)
        }
        // Tags the live stream's FMP process with the current minute count, for example
        // minute-watched#3.
        fmpTrackingId?.let { fmpTracker.updateMostRecentProcess(it, "minute-watched#$minutesLogged") }
        analyticsTracker.trackEvent(event, properties)
        // Only on the fifth logged minute: the time-to-abandon timer is stopped, and engagement is
        // reported at most once per app session by comparing stored and current app session ids.
        if (minutesLogged == 5) {
            fmpTrackingId?.let { fmpTracker.stopTimeToAbandonTimer(it, true) }
            if (branchPreferencesFile.appSessionId != analyticsTracker.appSessionId) {
                branchPreferencesFile.appSessionId = analyticsTracker.appSessionId

                // The first engagement ever stored in the preferences is reported as
                // first_video_engagement; later ones as video_engagement.
                if (branchPreferencesFile.isFirstVideoEngagement) {
                    branchPreferencesFile.isFirstVideoEngagement = false
                    analyticsTracker.branchUserActionCompleted("first_video_engagement")
                } else {
                    analyticsTracker.branchUserActionCompleted("video_engagement")
                }
            }
        }
    }

    /**
     * Sent after every video-play, with displayed tags, stream tags and the filter tag split into
     * curated and freeform tracking strings.
     */
    private fun trackPlaySessionTags() {
        val properties = getDefaultProperties()
        addUserPathProperties(properties)
        val displayedTags = extraArguments.getParcelableArrayList<Tag>("displayedTags")
        properties["tag_set"] = displayedTags?.filterGraffitiTags()?.getTrackingString()
        properties["freeform_tag_display"] = displayedTags?.filterFreeformTags()?.getTrackingString()
        val streamTags = (trackingModel as? PlayerTrackingModel.Live)?.stream?.tags
        properties["tag_stream_set"] = streamTags?.filterGraffitiTags()?.getTrackingString()
        properties["freeform_tag_stream"] = streamTags?.filterFreeformTags()?.getTrackingString()
        val selectedTag = extraArguments.getParcelable<Tag>("filterTag")
        properties["tag_filter_set"] = (selectedTag as? CuratedTag)?.trackingString
        properties["freeform_tag_filter"] = (selectedTag as? FreeformTag)?.trackingString
        properties["channel_id"] = trackingModel?.channelId
        properties["search_session_id"] = getVideoPlayArgBundle(extraArguments)?.searchSessionId
        analyticsTracker.trackEvent("play_session_tags", properties)
    }

    private fun trackVideoPlayWithProperties(properties: HashMap<String, Any?>, referrerProperties: ReferrerProperties?) {
        // Restarts the minute count so minute-watched events number from the start of this play.
        minutesLogged = 0

        videoInitStartTime?.let { initStartTime ->
            properties.put("time_since_load_start", elapsedRealtime - initStartTime)
        }

        // from_app_foreground mirrors isFromBackground; time hidden and the previous session id
        // are added only when true.
        properties.put("from_app_foreground", isFromBackground)
        if (isFromBackground) {
            properties.put("time_spent_hidden", timeSpendHiddenSec)
            previousPlaySessionId?.let { previousPlaySessionId ->
                properties.put("original_play_session_id", previousPlaySessionId)
            }
        }
        properties.put("is_following", isFollowingChannel)
        properties.put("autoplayed", videoRequestPlayerType.autoplayTrackingBool)
        // Referrer fields are added only when extraArguments marks a deep-link launch.
        if (extraArguments.getBoolean("fromDeepLink")) {
            properties.put("referrer_url", referrerProperties?.referrerUrl)
            properties.put("referrer_launcher", referrerProperties?.referrerLauncher)
        }
        addUserPathProperties(properties)
        addExtraArgumentProperties(properties)
        addExtraSearchArgumentProperties(properties, true)

        analyticsTracker.trackEvent("video-play", properties)

        // Send anonymous video play event for non-clip content
        if (videoRequestPlayerType == VideoRequestPlayerType.PIP || videoRequestPlayerType == VideoRequestPlayerType.NORMAL) {
            if (trackingModel?.contentMode != ContentMode.CLIP) {
                trackVideoPlayAnonymous()
            }
        }
        // Cleared so a later play does not report a load time from an earlier init.
        videoInitStartTime = null
        trackPlaySessionTags()
    }

    /**
     * Routes player core events into the same helpers as the direct path; minute-watched runs as
     * audio-only and video_error reuses the parsed properties.
     */
    private fun trackLikeAppVideoEvents(event: String, properties: HashMap<String, Any?>, referrerProperties: ReferrerProperties?) {
        when (event) {
            "video-play" -> trackVideoPlayWithProperties(properties, referrerProperties)
            "minute-watched" -> trackMinuteWatchedWithProperties(properties, true)
            "video_error" -> trackVideoErrorWithProperties(properties, null, true, true)
            else -> analyticsTracker.trackEvent(event, properties)
        }
    }

    /**
     * With useExistingProperties, error_type and error_what are copied from player core's message
     * and code; otherwise they are derived from the exception.
     */
    private fun trackVideoErrorWithProperties(properties: HashMap<String, Any?>, videoPlayerException: Exception?, isRecoverable: Boolean, useExistingProperties: Boolean) {
        if (useExistingProperties) {
            properties.put("error_type", properties["video_error_message"])
            properties.put("error_what", properties["video_error_code"])
        } else {
            // Stays 0 unless the exception is a network PlayerException carrying a response code.
            var errorCode = 0
            if (videoPlayerException is PlayerException.Network) {
                errorCode = videoPlayerException.responseCode
            }
            properties.put("error_type", videoPlayerException.toString())
            properties.put("error_what", errorCode)
            properties.put("video_error_recoverable", isRecoverable)

            (videoPlayerException as? com.amazonaws.ivs.player.PlayerException)?.let { exception ->
                properties.put("video_error_source", exception.source)
                properties.put("video_error_result", exception.errorType.name)
                properties.put("video_error_value", exception.errorType.ordinal)
                properties.put("video_error_code", errorCode)
                properties.put("video_error_message", exception.message)
            }
        }
        analyticsTracker.trackEvent("video_error", properties)
    }

    /**
     * Carries only the ad identifier, channel, game, device type, rounded time, session id and
     * platform, without the default property map.
     */
    private fun trackVideoPlayAnonymous() {
        val adIdentifierProvider = AdIdentifierProvider.instance
        val properties = HashMap<String, Any?>()
        properties.put("idfa", adIdentifierProvider.adIdentifier)
        properties.put("channel_id", trackingModel?.channelId)
        properties.put("channel", trackingModel?.channelName)
        properties.put("game", trackingModel?.game)
        properties.put("game_id", trackingModel?.gameId)
        properties.put("player", analyticsUtil.staticGlobalProperties["device_type"])
        // Floors to the whole minute in seconds: 125000 ms gives 2.08 minutes, floored to 2, times
        // 60 is 120.
        val time = (System.currentTimeMillis() / 60000.0).toLong() * 60L
        properties["time"] = time
        properties[EventProperty.PLAY_SESSION_ID.toString()] = playbackSessionId
        properties.put(EventProperty.PLATFORM.toString(), "android")
        analyticsTracker.trackEvent("video_play_anon", properties)
    }

    /**
     * Only node is updated, and a null node keeps the previous value.
     */
    override fun onReassignment(node: String?, interest: String?, cluster: String?) {
        if (node != null) {
            this.node = node
        }
    }

    /**
     * The first tick comes after minuteWatchStartOffset seconds and later ones every 60 seconds on
     * the main thread, emitting 0, 1, 2 and so on.
     */
    fun getMinutesWatchedFlowable(): Flowable<Long> {
        return Flowable.interval(minuteWatchStartOffset,
                60L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread())
    }

    override fun setCollectionFields(collectionVodModel: CollectionVodModel?, collectionSessionId: String?) {
        this.collectionVodModel = collectionVodModel
        this.collectionSessionId = collectionSessionId
    }

    val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()

    /**
     * Default video properties plus the current buffer-empty count.
     */
    override val videoIssueReportProperties: Map<String, Any?>
        get() {
            val properties = getDefaultVideoEventProperties()
            properties["buffer_empty_count"] = bufferEmptyCount
            return properties
        }

    override fun setRaidId(raidId: String?) {
        this.raidId = raidId
    }

    override fun setFromBackground(isFromBackground: Boolean) {
        this.isFromBackground = isFromBackground
    }

    override fun setShouldTrackMinutesWatched(shouldTrack: Boolean) {
        shouldTrackMinutesWatched = shouldTrack
    }

    override fun setShouldTrackVideoPlay(shouldTrack: Boolean) {
        shouldTrackVideoPlay = shouldTrack
    }

    override fun setPlaybackRate(playbackRate: Float) {
        this.playbackRate = playbackRate
    }

    override fun setEncrypted(isEncrypted: Boolean) {
        this.isEncrypted = isEncrypted
    }

    override fun setTimeSpendHiddenSec(timeSpendHiddenSec: Long) {
        this.timeSpendHiddenSec = timeSpendHiddenSec
    }

    /**
     * Emits the timer tick after each timer-driven minute-watched event has been sent.
     */
    override fun minuteWatchedTrackedObserver(): Flowable<Long> = minuteWatchedEventDispatcher.eventObserver()
}
