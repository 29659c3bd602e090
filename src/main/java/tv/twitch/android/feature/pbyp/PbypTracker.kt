/*
 * Records analytics for picture-by-picture ad playback. Each public track method wraps a snapshot
 * into a PbypTrackingEvent and pushes it into pbypTrackingSubject. The subscription made by
 * bindMainPlayerTracking turns each such event into one analyticsTracker.trackEvent call. The sent
 * properties join the pbyp snapshot with main-player data read from the bound tracker. Nothing
 * reaches analyticsTracker until bindMainPlayerTracking has subscribed.
 */
package tv.twitch.android.feature.pbyp

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.PbypTrackingSnapshot
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker

class PbypTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : BasePresenter() {
    /**
     * Channel between the public track methods and trackPbypEvent, consumed only by subscriptions
     * made in bindMainPlayerTracking.
     */
    private val pbypTrackingSubject = EventDispatcher<PbypTrackingEvent>()

    /**
     * Each call adds a subscription. The tracker's main-player data is read when an event arrives,
     * not when it was pushed.
     */
    fun bindMainPlayerTracking(mainPlayerTracker: IPlayerPresenterTracker) {
        pbypTrackingSubject.eventObserver().directSubscribe {
            trackPbypEvent(it, mainPlayerTracker)
        }
    }

    /**
     * logOutDespawn is sent as the only extra property, under log_out_despawn, alongside the
     * common set.
     */
    fun trackVideoAdPictureByPictureDespawn(currentTrackingMetadata: PbypTrackingSnapshot, logOutDespawn: Boolean) {
        pbypTrackingSubject.pushEvent(
            PbypTrackingEvent(
                PbypEventNames.VIDEO_AD_PICTURE_BY_PICTURE_DESPAWN_EVENT_NAME,
                currentTrackingMetadata,
                mapOf(PbypEventExtrasKeys.LOG_OUT_DESPAWN_KEY to logOutDespawn)
            )
        )
    }

    /**
     * Playing, spawn and visible carry no extras, so their map is just the common set from
     * getPbypProperties.
     */
    fun trackVideoAdPictureByPicturePlaying(currentTrackingMetadata: PbypTrackingSnapshot) {
        pbypTrackingSubject.pushEvent(PbypTrackingEvent(PbypEventNames.VIDEO_AD_PICTURE_BY_PICTURE_PLAYING_EVENT_NAME, currentTrackingMetadata))
    }

    fun trackVideoAdPictureByPictureSpawn(currentTrackingMetadata: PbypTrackingSnapshot) {
        pbypTrackingSubject.pushEvent(PbypTrackingEvent(PbypEventNames.VIDEO_AD_PICTURE_BY_PICTURE_SPAWN_EVENT_NAME, currentTrackingMetadata))
    }

    fun trackVideoAdPictureByPictureVisible(currentTrackingMetadata: PbypTrackingSnapshot) {
        pbypTrackingSubject.pushEvent(PbypTrackingEvent(PbypEventNames.VIDEO_AD_PICTURE_BY_PICTURE_VISIBLE_EVENT_NAME, currentTrackingMetadata))
    }

    /**
     * Builds the common properties, then copies the extras on top, so an extra sharing a common
     * key replaces it. For example, a despawn event yields the common keys plus log_out_despawn.
     */
    private fun trackPbypEvent(event: PbypTrackingEvent, tracker: IPlayerPresenterTracker) {
        analyticsTracker.trackEvent(
            event.eventName,
            getPbypProperties(event.pbypTrackingSnapshot, tracker).apply {
                putAll(event.extraProperties)
            }
        )
    }

    /**
     * Builds a fresh map per event that allows null values. Mute state, pbyp session, pbyp
     * latency, commercial and game ids come from the snapshot; main session, live latency and size
     * come from the tracker.
     */
    private fun getPbypProperties(metadata: PbypTrackingSnapshot, tracker: IPlayerPresenterTracker) = HashMap<String, Any?>().apply {
        // When this is null, main_player_broadcast_latency is still sent, with a null value.
        val playerSnapshot = tracker.playerSnapshotForTracking

        put(PbypPropertyNames.PLAYER_VOLUME, 0)
        put(PbypPropertyNames.PLAYER_MUTED, metadata.isPlayerMuted)

        put(
            EventProperty.MAIN_PLAY_SESSION_ID.toString(),
            tracker.playbackSessionId
        )
        put(
            EventProperty.PBYP_PLAY_SESSION_ID.toString(),
            metadata.pbypPlayerPlaySessionId
        )
        put(
            PbypPropertyNames.MAIN_PLAYER_LATENCY_KEY,
            playerSnapshot?.liveLatency
        )
        put(
            PbypPropertyNames.PBYP_PLAYER_LATENCY_KEY,
            metadata.pbypPlayerLatency
        )
        put(
            EventProperty.COMMERCIAL_ID.toString(),
            metadata.commercialId
        )
        put(
            EventProperty.GAME_ID.toString(),
            metadata.gameId
        )
        put(
            EventProperty.PLATFORM.toString(),
            PbypPropertyNames.ANDROID_VALUE
        )

        // The size object adds its own fields, and they are omitted entirely when playerSize is
        // null.
        tracker.playerSize?.addToProperties(this)

        // This path reports on_channel_page as true and na for pbyp_visible and dom_node on every
        // event.
        put(PbypPropertyNames.ON_CHANNEL_PAGE_KEY, true)
        put(PbypPropertyNames.PBYP_VISIBLE_KEY, PbypPropertyNames.NOT_APPLICABLE_VALUE)
        put(PbypPropertyNames.DOM_NODE_KEY, PbypPropertyNames.NOT_APPLICABLE_VALUE)
    }

    /**
     * extraProperties defaults to empty; only the despawn path fills it.
     */
    data class PbypTrackingEvent(
        val eventName: String,
        val pbypTrackingSnapshot: PbypTrackingSnapshot,
        val extraProperties: Map<String, Any> = mapOf()
    )

    companion object {
        private object PbypPropertyNames {
            const val PLAYER_VOLUME = "player_volume"
            const val PLAYER_MUTED = "player_mute"
            const val MAIN_PLAYER_LATENCY_KEY = "main_player_broadcast_latency"
            const val PBYP_PLAYER_LATENCY_KEY = "pbyp_player_broadcast_latency"
            const val ON_CHANNEL_PAGE_KEY = "on_channel_page"
            const val PBYP_VISIBLE_KEY = "pbyp_visible"
            const val DOM_NODE_KEY = "dom_node"
            const val NOT_APPLICABLE_VALUE = "na"
            const val ANDROID_VALUE = "android"
        }

        private object PbypEventNames {
            const val VIDEO_AD_PICTURE_BY_PICTURE_SPAWN_EVENT_NAME = "video_ad_pbyp_spawn"
            const val VIDEO_AD_PICTURE_BY_PICTURE_VISIBLE_EVENT_NAME = "video_ad_pbyp_visible"
            const val VIDEO_AD_PICTURE_BY_PICTURE_PLAYING_EVENT_NAME = "video_ad_pbyp_playing"
            const val VIDEO_AD_PICTURE_BY_PICTURE_DESPAWN_EVENT_NAME = "video_ad_pbyp_despawn"
        }

        private object PbypEventExtrasKeys {
            const val LOG_OUT_DESPAWN_KEY = "log_out_despawn"
        }
    }
}
