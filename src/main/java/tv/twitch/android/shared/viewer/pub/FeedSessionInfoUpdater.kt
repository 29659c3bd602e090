package tv.twitch.android.shared.viewer.pub

import kotlin.Pair

import tv.twitch.android.models.feed.FeedLocation

/**
 * Mutating counterpart of FeedSessionInfoProvider, keyed by FeedLocation so each location keeps
 * its own session.
 */
interface FeedSessionInfoUpdater {

    /**
     * Maybe start a new feed session, or simply update an existing one
     */
    fun maybeStartNewFeedSession(
        feedLocation: FeedLocation,
        forceNewSession: Boolean,
    ): Pair<Boolean, FeedSession>

    /**
     * Updates the feed session timestamp of the feed session given the feed type
     */
    fun updateFeedSessionTimestamp(feedLocation: FeedLocation)

    /**
     * Start a new focus session for the given feed type
     */
    fun startNewFocusSession(feedLocation: FeedLocation)

    /**
     * Increment the feed session interaction count
     */
    fun incrementFeedSessionInteractionCount(feedLocation: FeedLocation)

    /**
     * Update the state of the feed session when a fetch fails
     */
    fun updateFeedSessionOnError(feedLocation: FeedLocation)

    /**
     * Update the state of the feed session when a fetch succeeds
     */
    fun updateFeedSessionOnFetchSuccess(
        feedLocation: FeedLocation,
        feedItems: List<FeedItem>,
        hasMoreContent: Boolean,
        cursor: String?,
        fallbackCursor: String?,
        recommendedLimit: Int?,
    )

    /**
     * Update the last saved position
     */
    fun updateFeedSessionLastSavedPosition(feedLocation: FeedLocation, position: Int)

    /**
     * Update the last saved mute state
     */
    fun updateFeedSessionLastSavedMuteState(feedLocation: FeedLocation, isMuted: Boolean)

    /**
     * Remove the given feed item from the given feed session
     */
    fun removeItemFromFeedSession(feedLocation: FeedLocation, feedItemId: String)

    /**
     * Update the userFeedbackType of the given feedItemId
     */
    fun updateUserFeedbackTypeForItem(
        feedLocation: FeedLocation,
        feedItemId: String,
        userFeedbackType: UserFeedbackType,
    )

    /**
     * Adds the clipId to the clips the user has seen
     */
    fun addSeenClipId(clipId: String)
}
