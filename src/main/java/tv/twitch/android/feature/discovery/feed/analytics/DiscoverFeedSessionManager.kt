/*
 * Keeps one FeedSession per FeedLocation in an in-memory map and serves it through the provider
 * and updater interfaces. maybeStartNewFeedSession creates or replaces a location's session and
 * reports whether the caller got a fresh one. Most update methods change only a location that
 * already has a session and do nothing otherwise. Most updates store a copy of the session in the
 * map, while the interaction count, the focus id and item feedback are changed on the stored
 * objects in place. When a clip slug is first added to the clips session, it is also pushed to
 * observers.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import io.reactivex.Flowable
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSession
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

class DiscoverFeedSessionManager @Inject constructor(
    private val discoveryFeedExperiment: DiscoveryFeedExperiment
) : FeedSessionInfoProvider, FeedSessionInfoUpdater {
    /**
     * A location has no entry until maybeStartNewFeedSession or startNewFocusSession puts one
     * here.
     */
    private val feedSessionMap = mutableMapOf<FeedLocation, FeedSession>()
    /**
     * Emits a clip slug only when addSeenClipId adds it to the clips session for the first time.
     */
    private val newClipViewedEventDispatcher = EventDispatcher<String>()

    override fun maybeStartNewFeedSession(
        feedLocation: FeedLocation,
        forceRefresh: Boolean
    ): Pair<Boolean, FeedSession> {
        // Returns (true, session) when a session was created or replaced, and (false, existing)
        // when the existing one is kept; forceRefresh replaces the session even if the policy does
        // not call for a refresh.
        val feedSession = feedSessionMap[feedLocation]
        if (feedSession != null) {
            if (feedSession.refreshPolicy.shouldRefresh() || forceRefresh) {
                // The new session starts empty and keeps only the refresh policy instance and
                // the feedFocusId of the old session.
                val newFeedSession = FeedSession(
                    refreshPolicy = feedSession.refreshPolicy,
                    feedFocusId = feedSession.feedFocusId
                )
                feedSessionMap[feedLocation] = newFeedSession
                return true to newFeedSession
            } else {
                return false to feedSession
            }
        } else {
            // For the first session at a location, the experiment's interval in seconds becomes
            // milliseconds for the policy, e.g. 300 seconds gives 300000 ms.
            val newFeedSession = FeedSession(
                refreshPolicy = RefreshPolicy(
                    TimeUnit.SECONDS.toMillis(
                        discoveryFeedExperiment.inactivityRefreshIntervalSeconds
                    )
                )
            )
            feedSessionMap[feedLocation] = newFeedSession
            return true to newFeedSession
        }
    }

    /**
     * Returns zero when the location has no session.
     */
    override fun getFeedSessionInteractionCount(feedLocation: FeedLocation) =
        feedSessionMap[feedLocation]?.interactionCount ?: 0

    override fun getExistingFeedSessionForFeedContentType(feedLocation: FeedLocation): FeedSession? =
        feedSessionMap[feedLocation]

    /**
     * Mutates the stored session in place, so there is no copy; without a session nothing happens.
     */
    override fun incrementFeedSessionInteractionCount(feedLocation: FeedLocation) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            feedSession.interactionCount = feedSession.interactionCount + 1
        }
    }

    override fun updateFeedSessionOnFetchSuccess(
        feedLocation: FeedLocation,
        newItems: List<FeedItem>,
        hasNextPage: Boolean,
        cursor: String?,
        nextCursor: String?,
        totalCount: Int?
    ) {
        // New items are appended to the existing list, so 20 stored items plus a page of 10 give
        // 30; nextCursor is stored as fallbackCursor and totalCount as recommendedLimit.
        feedSessionMap[feedLocation]?.let { currentFeedSession ->
            feedSessionMap[feedLocation] = currentFeedSession.copy(
                feedItems = currentFeedSession.feedItems + newItems,
                hasMoreContent = hasNextPage,
                cursor = cursor,
                fallbackCursor = nextCursor,
                recommendedLimit = totalCount
            )
        }
    }

    /**
     * Only stops further paging; the items already loaded are kept.
     */
    override fun updateFeedSessionOnError(feedLocation: FeedLocation) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            feedSessionMap[feedLocation] = feedSession.copy(
                hasMoreContent = false
            )
        }
    }

    /**
     * A replaced session reuses the same policy instance, so this timestamp carries over from one
     * session to the next at the same location.
     */
    override fun updateFeedSessionTimestamp(feedLocation: FeedLocation) {
        feedSessionMap[feedLocation]?.refreshPolicy?.updateLastRefreshTime()
    }

    /**
     * An existing session gets a new random focus id; a missing one gets a new session with the
     * experiment's interval, and no focus id is set here.
     */
    override fun startNewFocusSession(feedLocation: FeedLocation) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            feedSession.feedFocusId = UUID.randomUUID().toString()
        } ?: let {
            feedSessionMap[feedLocation] = FeedSession(
                refreshPolicy = RefreshPolicy(
                    TimeUnit.SECONDS.toMillis(
                        discoveryFeedExperiment.inactivityRefreshIntervalSeconds
                    )
                )
            )
        }
    }

    /**
     * Both id getters return an empty string when the location has no session.
     */
    override fun feedFocusIdForFeedContentType(feedLocation: FeedLocation): String =
        feedSessionMap[feedLocation]?.feedFocusId ?: ""

    override fun feedSessionIdForFeedContentType(feedLocation: FeedLocation): String =
        feedSessionMap[feedLocation]?.feedSessionId ?: ""

    /**
     * Removes every item with a matching itemId; an unknown id leaves the list unchanged.
     */
    override fun removeItemFromFeedSession(feedLocation: FeedLocation, itemId: String) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            val feedItems = feedSession.feedItems
            feedSessionMap[feedLocation] = feedSession.copy(
                feedItems = feedItems.filter { it.itemId != itemId }
            )
        }
    }

    /**
     * Position and mute state are stored on a copy of the session and replace any earlier value.
     */
    override fun updateFeedSessionLastSavedPosition(feedLocation: FeedLocation, position: Int) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            feedSessionMap[feedLocation] = feedSession.copy(
                savedPositionForReconstruction = position
            )
        }
    }

    override fun updateFeedSessionLastSavedMuteState(
        feedLocation: FeedLocation,
        lastSavedMuteState: Boolean
    ) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            feedSessionMap[feedLocation] = feedSession.copy(
                savedIsMutedForReconstruction = lastSavedMuteState
            )
        }
    }

    override fun updateUserFeedbackTypeForItem(
        feedLocation: FeedLocation,
        itemId: String,
        feedbackType: UserFeedbackType
    ) {
        feedSessionMap[feedLocation]?.let { feedSession ->
            val feedItem = feedSession.feedItems.first {
                it.itemId == itemId
            }
            (feedItem as? FeedItem.ContentItem)?.userFeedbackType = feedbackType
        }
    }

    override fun addSeenClipId(clipSlug: String) {
        // Only the DISCOVER_CLIPS session records viewed slugs; without that session the slug is
        // dropped and no event fires.
        feedSessionMap[FeedLocation.DISCOVER_CLIPS]?.let { clipsSession ->
            val viewedClipSlugs = clipsSession.viewedFeedItemIds
            // A slug that is already recorded changes nothing and fires no second event.
            if (!viewedClipSlugs.contains(clipSlug)) {
                feedSessionMap[FeedLocation.DISCOVER_CLIPS] = clipsSession.copy(viewedFeedItemIds = viewedClipSlugs + clipSlug)
                newClipViewedEventDispatcher.pushEvent(clipSlug)
            }
        }
    }

    override fun observeViewedClipsId(): Flowable<String> = newClipViewedEventDispatcher.eventObserver()
}
