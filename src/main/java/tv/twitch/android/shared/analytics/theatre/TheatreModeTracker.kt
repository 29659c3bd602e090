/*
 * Sends theatre-mode analytics: latency timers, UI interaction events, an offline-from-push event
 * and minute-watched listener registration, each passed to one of the injected trackers. Timers
 * are started and stopped on the latency tracker by string key, so each stop method matches its
 * start method through the same key ("player_loaded", "video_start"). Both stop methods also
 * record that stage name with the FMP tracker, under an id built from a playable. The
 * "deeplink_launch" timer is stopped here but no method in this class starts it.
 */
package tv.twitch.android.shared.analytics.theatre

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction

/**
 * playable and videoType are fixed for each instance, so the video-start data always describes the
 * content this tracker was built for.
 */
class TheatreModeTracker @Inject constructor(
    private val mPageViewTracker: PageViewTracker,
    private val mLatencyTracker: LatencyTracker,
    private val mAnalyticsTracker: AnalyticsTracker,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    private val playable: Playable,
    private val videoType: VideoType
) {

    /**
     * Pairs with registerMinutesWatchedListener; pass the same listener instance so it is removed.
     */
    fun deregisterMinutesWatchedListener(listener: AnalyticsTracker.MinuteWatchedListener) {
        mAnalyticsTracker.deregisterMinuteWatchedListener(listener)
    }

    fun registerMinutesWatchedListener(listener: AnalyticsTracker.MinuteWatchedListener) {
        mAnalyticsTracker.registerMinuteWatchedListener(listener)
    }

    /**
     * Marks the timer as a cold start; channel may be null and is put into the timer data
     * unchanged.
     */
    fun startPlayerLoadTimer(channelId: Int, channel: String?) {
        mLatencyTracker.startTracking(
            "player_loaded",
            TimerData().apply {
                put("cold_start", true)
                put("channel_id", channelId)
                put("channel", channel)
            })
    }

    fun startVideoStartTimer() {
        mLatencyTracker.startTracking(
            "video_start",
            TimerData().apply {
                put("cold_start", true)
            })
    }

    /**
     * The playable parameter hides the injected property, so the FMP id here comes from the
     * argument, not from the constructor.
     */
    fun stopPlayerLoadTimer(playable: Playable, animatedTransition: Boolean) {
        mLatencyTracker.stopTracking(
            "player_loaded",
            TimerData().apply {
                put("animated_transition", animatedTransition)
                // The session id is read when the timer stops, so it is the session that is
                // current at load time.
                put(EventProperty.PLAY_SESSION_ID.toString(), PlaybackSessionIdManager.playbackSessionId)
            })
        // Records "player_loaded" as the latest stage for this playable's FMP id.
        fmpTracker.updateMostRecentProcess(
            fmpTrackingIdFactory.fromPlayable(playable),
            "player_loaded"
        )
    }

    /**
     * Channel fields come from the injected playable, unlike stopPlayerLoadTimer, which uses its
     * argument.
     */
    fun stopVideoStartTimer(prerollAdPlayed: Boolean, quality: String) {
        mLatencyTracker.stopTracking(
            "video_start",
            TimerData().apply {
                // The flag is sent as an integer, 1 when a preroll ran and 0 otherwise.
                put("preroll_ad_played", if (prerollAdPlayed) 1 else 0)
                put("quality", quality)
                put("content_type", videoType.trackingContentType)
                put("channel_id", playable.channelId)
                put("channel", playable.channelName)
                put(EventProperty.PLAY_SESSION_ID.toString(), PlaybackSessionIdManager.playbackSessionId)
            })
        fmpTracker.updateMostRecentProcess(
            fmpTrackingIdFactory.fromPlayable(playable),
            "video_start"
        )

    }

    fun trackDeeplinkToVideoLoadedLatency(model: ChannelModel?) {
        mLatencyTracker.stopTracking(
            "deeplink_launch",
            TimerData().apply {
                put(
                    "screen_name",
                    "theater_mode"
                )
                // With a null model, only screen_name is sent.
                model?.let {
                    put("channel", it.name)
                    put("channel_id", it.id)
                }
            }
        )
    }

    fun trackMiniPlayerDismissed() {
        mPageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen("mini_player")
                .setItemName("dismiss_miniplayer")
                .build()
        )
    }

    fun trackMiniPlayerExpanded() {
        mPageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", "theater_mode")
                .setSubscreen("mini_player")
                .setItemName("expand_miniplayer")
                .build()
        )
    }

    fun trackMinimizePlayer(source: MinimizeUiInteraction) {
        // Button tap and back press share the item name "minimize_button" and differ only by
        // interaction type; a swipe becomes "dismiss_gesture" with "swipe".
        val (itemName, interaction) = when (source) {
            MinimizeUiInteraction.BUTTON_TAP -> "minimize_button" to "tap"
            MinimizeUiInteraction.BACK_PRESS -> "minimize_button" to "back_press"
            MinimizeUiInteraction.SWIPE -> "dismiss_gesture" to "swipe"
        }

        mPageViewTracker.uiInteraction(
            screenName = "theater_mode",
            interactionType = interaction,
            subScreen = "video_player",
            itemName = itemName,
            extraProperties = hashMapOf("source" to "app_pip")
        )
    }

    /**
     * Goes straight to AnalyticsTracker.trackEvent rather than through the page view tracker.
     */
    fun trackOfflineFromPush(channelId: Int, userId: Int) {
        mAnalyticsTracker.trackEvent(
            "offline_theatre_from_push",
            HashMap<String, Any>().apply {
                put("channel_id", channelId)
                put("user_id", userId)
            })
    }

    /**
     * Same fields as a minimize button tap in trackMinimizePlayer, except that source is "os_pip".
     */
    fun trackOnPopoutPlayer() {
        mPageViewTracker.uiInteraction(
            screenName = "theater_mode",
            interactionType = "tap",
            subScreen = "video_player",
            itemName = "minimize_button",
            extraProperties = hashMapOf("source" to "os_pip")
        )
    }

    companion object
}
