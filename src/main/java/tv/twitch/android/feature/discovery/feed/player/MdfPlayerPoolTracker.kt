/*
 * Gives each player of the pool its own PlayerPresenterTracker and turns the player's playback
 * states and events into tracking calls. registerPlayer creates the tracker, installs a snapshot
 * provider that reads the player on demand, and subscribes to the player. updateModelForPlayer
 * starts a new tracking session once content is open, and unregisterPlayer drops the tracker and
 * ends its subscriptions. Trackers are sub-presenters of this one, so they receive its lifecycle
 * events.
 */
package tv.twitch.android.feature.discovery.feed.player

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider

class MdfPlayerPoolTracker @Inject constructor(
    private val trackerProvider: PlayerPresenterTracker.Factory,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
) : BasePresenter() {
    /**
     * Keyed by player; updateModelForPlayer and unregisterPlayer ignore a player missing from the
     * map.
     */
    private val playerToTrackerMap = HashMap<TwitchPlayer, PlayerPresenterTracker>()

    private fun observePlayerEvents(
        tracker: PlayerPresenterTracker,
        player: TwitchPlayer,
    ) {
        // Video init is tracked once per registration, before any playback-state subscription
        // exists.
        tracker.trackVideoInit()

        tracker.directSubscribe(player.playbackStateObserver()) { state ->
            when (state) {
                // A null state is treated like error, stopped or idle, so minutes-watched tracking
                // stops with no other event.
                TwitchPlayer.PlaybackState.ERROR,
                null,
                TwitchPlayer.PlaybackState.STOPPED,
                TwitchPlayer.PlaybackState.IDLE,
                    -> tracker.stopMinutesWatchedTracking()

                TwitchPlayer.PlaybackState.PAUSED -> {
                    tracker.trackVideoPause()
                    tracker.stopMinutesWatchedTracking()
                }

                TwitchPlayer.PlaybackState.PREPARING -> {
                    tracker.trackBufferRefill()
                }

                // A new playback session id after completion means that playback after the end is
                // tracked under a fresh id.
                TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE -> {
                    tracker.trackVideoEnd()
                    tracker.stopMinutesWatchedTracking()
                    tracker.generateNewPlaybackSessionId()
                }

                TwitchPlayer.PlaybackState.PLAYING -> {
                    tracker.startMinutesWatchedTracking()
                    tracker.trackVideoPlayOrResume(null)
                    tracker.setShouldTrackVideoPlay(false)
                }

                else -> {}
            }
        }

        tracker.directSubscribe(
            player.playerEventObserver().ofType(PlayerEvent.AnalyticsEvent::class.java)
        ) { event ->
            tracker.trackPlayerCoreEvent(event.name, event.properties, null)
        }

        // A buffering end with reason BUFFER_EMPTY counts as a buffer refill, as PREPARING does.
        tracker.directSubscribe(
            player.playerEventObserver().ofType(PlayerEvent.Buffering.Ended::class.java)
                .filter { it.reason == BufferReason.BUFFER_EMPTY }
        ) {
            tracker.trackBufferRefill()
        }

        tracker.directSubscribe(
            player.playerEventObserver().ofType(PlayerEvent.Error::class.java)
        ) { errorEvent ->
            tracker.trackVideoError(errorEvent.exception, false)
        }
    }

    private fun setupTrackingSnapshotProvider(
        tracker: PlayerPresenterTracker,
        player: TwitchPlayer,
    ) {
        // The snapshot is built at each tracking call, so it reflects the player's current state.
        // Fields the player's own snapshot lacks fall back to null or -1, and the buffer-empty
        // count and minutes logged come from the tracker itself.
        tracker.setPlayerSnapshotProvider(object : IPlayerPresenterTracker.PlayerSnapshotProvider {
            override fun getPlayerSnapshotForTracking(): IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot {
                val s = player.getTrackingSnapshot()
                return IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot(
                    player.playerImplementation.toString(),
                    s?.version,
                    s?.requestedQuality,
                    s?.manifestBitrate,
                    player.getIsMuted(),
                    false,
                    0L,
                    s?.currentQuality,
                    player.duration,
                    s?.playbackViewSize,
                    s?.currentBufferSizeInSeconds,
                    s?.handwaveLatencyMs,
                    false,
                    s?.totalDroppedFrames ?: -1,
                    tracker.bufferEmptyCount,
                    tracker.minutesLogged,
                    s?.averageBitrate ?: -1L,
                    s?.currentBitrateEstimate ?: -1L,
                    s?.currentBandwidthEstimate ?: -1L,
                    s?.totalDecodedFrames ?: -1,
                    s?.protocol
                )
            }

            override val isUsingPlayerCore get() = player.playerImplementation == PlayerImplementation.Core
        })
    }

    fun registerPlayer(player: TwitchPlayer) {
        // Every tracker uses the MOBILE_DISCOVERY_FEED player type and is registered as a
        // sub-presenter so it receives this presenter's lifecycle events.
        val tracker = trackerProvider.create(VideoRequestPlayerType.MOBILE_DISCOVERY_FEED).also {
            registerSubPresenterForLifecycleEvents(it)
        }
        // The snapshot provider is installed before trackVideoInit and the subscriptions, so those
        // tracking calls can already read the player.
        setupTrackingSnapshotProvider(tracker, player)
        observePlayerEvents(tracker, player)
        playerToTrackerMap[player] = tracker
    }

    /**
     * Drops the player's tracker and ends its subscriptions; does nothing for a player that was
     * never registered.
     */
    fun unregisterPlayer(player: TwitchPlayer) {
        playerToTrackerMap.remove(player)?.let {
            unregisterForLifecycleEvents(it)
            it.disposeAll()
        }
    }

    fun updateModelForPlayer(
        player: TwitchPlayer,
        trackingModel: PlayerTrackingModel,
        mdfTrackingInfo: DiscoveryFeedTrackingInfo,
        feedLocation: FeedLocation,
    ) {
        playerToTrackerMap[player]?.apply {
            // Each model update starts a new tracking session before the model is set.
            prepareForNewSession()
            setTrackingModel(trackingModel)
            // Each call appends another properties provider to this tracker. Session and focus ids
            // are read when properties are built, while the clip-featured flag and item tracking
            // id are fixed from the item passed here.
            customVideoPropertiesProviders.add { properties ->
                properties["feed_session_id"] = feedSessionInfoProvider.feedSessionIdForFeedContentType(feedLocation)
                properties["feed_focus_id"] = feedSessionInfoProvider.feedFocusIdForFeedContentType(feedLocation)
                properties["is_clip_featured"] = mdfTrackingInfo.isClipFeatured
                properties["item_tracking_id"] = mdfTrackingInfo.itemTrackingId
            }
        }
    }
}
