/*
 * Turns follow and unfollow actions into analytics events sent through AnalyticsTracker. The three
 * channel events share one property map built from FollowProperties. The two game events build a
 * smaller, ordered map. Each public method sends exactly one event, and no state is kept between
 * calls.
 */
package tv.twitch.android.shared.follow.button

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class FollowingTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun followChannelAttempt(followProperties: FollowProperties) {
        analyticsTracker.trackEvent(EVENT_FOLLOW, createCommonFollowChannelProperties(followProperties))
    }

    fun followChannelSuccess(followProperties: FollowProperties) {
        analyticsTracker.trackEvent(EVENT_FOLLOW_SUCCESS, createCommonFollowChannelProperties(followProperties))
    }

    fun unfollowChannelAttempt(followProperties: FollowProperties) {
        analyticsTracker.trackEvent(EVENT_UNFOLLOW, createCommonFollowChannelProperties(followProperties))
    }

    fun followGameAttempt(game: String, login: String?, location: String?) {
        followUnfollowGame(game, login, true, location)
    }

    fun unfollowGameAttempt(game: String, login: String?, location: String?) {
        followUnfollowGame(game, login, false, location)
    }

    /**
     * Some keys repeat a value on purpose: channel and target_channel both hold channelName,
     * channel_id and target_user_id both hold channelId, and src and source both hold the tracking
     * string. location joins the screen name and tracking string with '#', so screen "home" with
     * tracking string "button" gives "home#button". logged_in is always true. The play session id
     * is read when the map is built. Optional properties that are null stay in the map as null
     * values.
     */
    private fun createCommonFollowChannelProperties(followProperties: FollowProperties) = mapOf(
        PROP_CHANNEL to followProperties.channelName,
        PROP_CHANNEL_ID to followProperties.channelId,
        PROP_CHANNEL_GAME to followProperties.channelGame,
        PROP_FOLLOW_COUNT to followProperties.followCount,
        PROP_LOGGED_IN to true,
        PROP_LOCATION to "${followProperties.screenName}#${followProperties.source.trackingString}",
        PROP_PARTNER to followProperties.isPartner,
        PROP_PLAYER to followProperties.player,
        PROP_SCREEN_NAME to followProperties.screenName,
        PROP_SRC to followProperties.source.trackingString,
        PROP_SOURCE to followProperties.source.trackingString,
        PROP_VOD_ID to followProperties.vodId,
        PROP_VOD_TYPE to followProperties.vodType,
        PROP_CONTENT_TYPE to followProperties.contentType,
        PROP_CHANNEL_STATE to followProperties.channelState,
        PROP_PLAY_SESSION_ID to PlaybackSessionIdManager.playbackSessionId,
        PROP_TARGET_CHANNEL to followProperties.channelName,
        PROP_TARGET_USER_ID to followProperties.channelId,
        PROP_FOLLOW_FLOW to followProperties.flow,
        PROP_ITEM_TRACKING_ID to followProperties.itemTrackingId
    )

    /**
     * The LinkedHashMap keeps the order game, src, login, location. src is always "directory"
     * whatever location is passed, and login and location may be null.
     */
    private fun followUnfollowGame(game: String, login: String?, follow: Boolean, location: String?) {
        val properties = LinkedHashMap<String, Any?>()
        properties.put(PROP_GAME, game)
        properties.put(PROP_SRC, PROP_DIRECTORY)
        properties.put(PROP_LOGIN, login)
        properties.put(PROP_LOCATION, location)
        // The follow flag only picks the event name. Both events carry identical properties.
        val eventKey = if (follow) EVENT_FOLLOW_GAME else EVENT_UNFOLLOW_GAME
        analyticsTracker.trackEvent(eventKey, properties)
    }

    companion object {
        private const val EVENT_FOLLOW = "follow"
        private const val EVENT_FOLLOW_GAME = "follow-game"
        private const val EVENT_UNFOLLOW = "unfollow"
        private const val EVENT_UNFOLLOW_GAME = "unfollow-game"
        private const val EVENT_FOLLOW_SUCCESS = "follow_success"

        private const val PROP_CHANNEL = "channel"
        private const val PROP_CHANNEL_GAME = "channel_game"
        private const val PROP_CHANNEL_ID = "channel_id"
        private const val PROP_LOGGED_IN = "logged_in"
        private const val PROP_LOCATION = "location"
        private const val PROP_LOGIN = "login"
        private const val PROP_PARTNER = "partner"
        private const val PROP_PLAYER = "player"
        private const val PROP_SCREEN_NAME = "screen_name"
        private const val PROP_SOURCE = "source"
        private const val PROP_SRC = "src"
        private const val PROP_GAME = "game"
        private const val PROP_DIRECTORY = "directory"
        private const val PROP_FOLLOW_COUNT = "follow_count"
        private const val PROP_VOD_ID = "vod_id"
        private const val PROP_VOD_TYPE = "vod_type"
        private const val PROP_CONTENT_TYPE = "content_type"
        private const val PROP_CHANNEL_STATE = "channel_state"
        private const val PROP_PLAY_SESSION_ID = "play_session_id"
        private const val PROP_TARGET_CHANNEL = "target_channel"
        private const val PROP_TARGET_USER_ID = "target_user_id"
        private const val PROP_FOLLOW_FLOW = "follow_flow"
        private const val PROP_ITEM_TRACKING_ID = "item_tracking_id"
    }
}
