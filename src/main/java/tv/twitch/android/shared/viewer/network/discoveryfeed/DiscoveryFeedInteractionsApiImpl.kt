/*
 * Turns viewer actions on discovery feed items into GraphQL FeedInteractionInput objects and
 * passes each one to the injected batcher's reportInteraction. Every track method fills exactly
 * one typed sub-input, wrapped in Optional.present, and labels the wrapper with the matching
 * FeedInteractionType. It also gives the wrapper an ID from getInteractionId, built from the
 * signed-in user, the type, the item and the current time. Item types come from toFeedItemType and
 * watch reasons from toWatchInteractionReason, both in the companion extension file.
 * trackImpression is the only method that returns its ID, and trackNotInterested is the only one
 * that chooses its target IDs through a feedback-type branch.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import com.apollographql.apollo3.api.Optional

import javax.inject.Inject

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchReason
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.LoggerUtil
import tv.twitch.gql.type.FeedCompletionInput
import tv.twitch.gql.type.FeedDislikeInput
import tv.twitch.gql.type.FeedFollowInput
import tv.twitch.gql.type.FeedImpressionInput
import tv.twitch.gql.type.FeedInteractionInput
import tv.twitch.gql.type.FeedInteractionType
import tv.twitch.gql.type.FeedItemType
import tv.twitch.gql.type.FeedLikeInput
import tv.twitch.gql.type.FeedNavChannelInput
import tv.twitch.gql.type.FeedNavLivestreamInput
import tv.twitch.gql.type.FeedNotInterestedInput
import tv.twitch.gql.type.FeedUndislikeInput
import tv.twitch.gql.type.FeedUnfollowInput
import tv.twitch.gql.type.FeedUnlikeInput
import tv.twitch.gql.type.FeedWatchInput
import tv.twitch.gql.type.WatchInteractionReason

/**
 * Holds no state of its own. The account manager is read on every call, so the user ID in each
 * interaction ID is whoever is signed in at that moment.
 */
internal class DiscoveryFeedInteractionsApiImpl @Inject constructor(
    private val discoveryFeedInteractionsApiBatcher: DiscoveryFeedInteractionsApiBatcher,
    private val twitchAccountManager: TwitchAccountManager,
    private val loggerUtil: LoggerUtil
) : DiscoveryFeedInteractionsApi {

    // Feed Item interactions api calls

    override fun trackCompletion(feedItem: FeedItem.ContentItem) {
        // Completion sends only the item ID and type, with no channel attached, unlike follow and
        // navigation.
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedCompletionInput = Optional.present(
                    FeedCompletionInput(
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_COMPLETION
                ),
                feedInteractionType = FeedInteractionType.FEED_COMPLETION,
            )
        )
    }

    /**
     * Dislike and undislike are reported as separate interaction types rather than as a toggle, so
     * each call sends a new event with its own ID.
     */
    override fun trackDislike(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedDislikeInput = Optional.present(
                    FeedDislikeInput(feedItem.itemId, feedItem.toFeedItemType())
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_DISLIKE
                ),
                feedInteractionType = FeedInteractionType.FEED_DISLIKE,
            )
        )
    }

    /**
     * Follow passes the channel ID first, then the item ID and type, in the same positional order
     * as unfollow and both navigation inputs.
     */
    override fun trackFollow(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedFollowInput = Optional.present(
                    FeedFollowInput(
                        feedItem.channelId,
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_FOLLOW
                ),
                feedInteractionType = FeedInteractionType.FEED_FOLLOW
            )
        )
    }

    /**
     * Accepts any FeedItem, not just content items, so ad keys and brand surveys can be tracked
     * too; they get the AD and UNKNOWN__ item types.
     */
    override fun trackImpression(feedItem: FeedItem): String {
        val input = FeedInteractionInput(
            feedImpressionInput = Optional.present(
                FeedImpressionInput(
                    feedItem.itemId,
                    feedItem.toFeedItemType()
                )
            ),
            interactionID = getInteractionId(
                feedItem,
                FeedInteractionType.FEED_IMPRESSION
            ),
            feedInteractionType = FeedInteractionType.FEED_IMPRESSION
        )
        // The input is built first and kept so that its generated ID can be returned after
        // reporting. Calling getInteractionId again would embed a different timestamp.
        discoveryFeedInteractionsApiBatcher.reportInteraction(input)
        // Returned so a caller can keep it, for example to pass as trackWatch's impressionId.
        return input.interactionID
    }

    /**
     * Like and unlike, like the dislike pair, are independent event types; nothing here checks
     * that an unlike follows a like.
     */
    override fun trackLike(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedLikeInput = Optional.present(
                    FeedLikeInput(
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_LIKE
                ),
                feedInteractionType = FeedInteractionType.FEED_LIKE
            )
        )
    }

    /**
     * Sends channelId alongside the item ID and type, in the same order as follow.
     */
    override fun trackNavigateToChannel(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedNavChannelInput = Optional.present(
                    FeedNavChannelInput(
                        feedItem.channelId,
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_NAV_CHANNEL
                ),
                feedInteractionType = FeedInteractionType.FEED_NAV_CHANNEL
            )
        )
    }

    /**
     * Same shape as trackNavigateToChannel, apart from the input field and the FEED_NAV_LIVESTREAM
     * type.
     */
    override fun trackNavigateToStream(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedNavLivestreamInput = Optional.present(
                    FeedNavLivestreamInput(
                        feedItem.channelId,
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_NAV_LIVESTREAM
                ),
                feedInteractionType = FeedInteractionType.FEED_NAV_LIVESTREAM
            )
        )
    }

    /**
     * Only the CATEGORY and CHANNEL feedback types produce a target ID. Any other type still
     * reports the event, just with neither ID present.
     */
    override fun trackNotInterested(
        feedItem: FeedItem.ContentItem,
        feedbackType: RecommendationFeedbackType
    ) {
        // Resolved before the input is built, so the branch, including its error log, runs once
        // per call.
        val contentIds = getContentIdsFromFeedItemForNotInterestedCase(
            feedbackType,
            feedItem
        )
        // itemID and itemType are always sent, so the event stays tied to the item even when the
        // branch left both target IDs absent.
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedNotInterestedInput = Optional.present(
                    FeedNotInterestedInput(
                        categoryID = contentIds.categoryId,
                        channelID = contentIds.channelId,
                        itemID = feedItem.itemId,
                        itemType = feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_NOT_INTERESTED
                ),
                feedInteractionType = FeedInteractionType.FEED_NOT_INTERESTED
            )
        )
    }

    override fun trackUndislike(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedUndislikeInput = Optional.present(
                    FeedUndislikeInput(
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_UNDISLIKE
                ),
                feedInteractionType = FeedInteractionType.FEED_UNDISLIKE
            )
        )
    }

    /**
     * Unfollow mirrors trackFollow field for field, differing only in the input slot and the
     * interaction type.
     */
    override fun trackUnfollow(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedUnfollowInput = Optional.present(
                    FeedUnfollowInput(
                        feedItem.channelId,
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_UNFOLLOW
                ),
                feedInteractionType = FeedInteractionType.FEED_UNFOLLOW
            )
        )
    }

    override fun trackUnlike(feedItem: FeedItem.ContentItem) {
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedUnlikeInput = Optional.present(
                    FeedUnlikeInput(
                        feedItem.itemId,
                        feedItem.toFeedItemType()
                    )
                ),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_UNLIKE
                ),
                feedInteractionType = FeedInteractionType.FEED_UNLIKE
            )
        )
    }

    /**
     * Nullable seconds become Optional.Absent rather than an explicit null, so those fields are
     * simply left out of the input. elapsedWatchSeconds is required and always sent, as the total
     * seconds watched.
     */
    override fun trackWatch(
        feedItem: FeedItem.ContentItem,
        impressionId: String,
        watchedSeconds: Int?,
        watchReason: DiscoveryFeedWatchReason,
        elapsedSeconds: Int?,
        totalSeconds: Int?,
        elapsedWatchSeconds: Int
    ) {
        // watchedSeconds fills clipOffset and totalSeconds fills secondsSinceLastWatch, while
        // muteDurationSeconds is always Absent.
        val feedWatchInput = FeedWatchInput(
            clipOffset = Optional.presentIfNotNull(watchedSeconds),
            impressionID = impressionId,
            interactionReason = watchReason.toWatchInteractionReason(),
            itemID = feedItem.itemId,
            itemType = feedItem.toFeedItemType(),
            muteDurationSeconds = Optional.Absent,
            secondsSinceLastWatch = Optional.presentIfNotNull(totalSeconds),
            totalSecondsWatched = elapsedWatchSeconds
        )

        // The watch event gets its own interaction ID; the impression it belongs to travels
        // separately inside feedWatchInput.impressionID.
        discoveryFeedInteractionsApiBatcher.reportInteraction(
            FeedInteractionInput(
                feedWatchInput = Optional.present(feedWatchInput),
                interactionID = getInteractionId(
                    feedItem,
                    FeedInteractionType.FEED_WATCH
                ),
                feedInteractionType = FeedInteractionType.FEED_WATCH
            )
        )
    }

    /**
     * Chooses which of the two not-interested targets is set; the returned pair never has more
     * than one present.
     */
    private fun getContentIdsFromFeedItemForNotInterestedCase(
        feedbackType: RecommendationFeedbackType,
        feedItem: FeedItem.ContentItem
    ) : NotInterestedContentIds {
        return when (feedbackType) {
            // Category case: categoryId() is called on the item, and the channel is left Absent,
            // so the input names only the category.
            RecommendationFeedbackType.CATEGORY -> {
                NotInterestedContentIds(
                    channelId = Optional.Absent,
                    categoryId = Optional.present(feedItem.categoryId())
                )
            }
            // Channel case: feedItem.channelId is sent and the category is left Absent.
            RecommendationFeedbackType.CHANNEL -> {
                NotInterestedContentIds(
                    channelId = Optional.present(feedItem.channelId),
                    categoryId = Optional.Absent
                )
            }
            else -> {
                // Other feedback types are logged as an error rather than thrown, so an unexpected
                // value never stops the event from being batched.
                loggerUtil.e("Invalid state for discovery feed not interested interactions.")
                NotInterestedContentIds(
                    channelId = Optional.Absent,
                    categoryId = Optional.Absent
                )
            }
        }
    }

    /**
     * Joins five colon-separated parts: user ID, interaction type, item type, item ID and the
     * current time in milliseconds. For example, user 42 liking clip abc at time T gives
     * 42:FEED_LIKE:CLIP:abc:T. Two calls for the same user, type and item within one millisecond
     * produce the same string.
     */
    private fun getInteractionId(feedItem: FeedItem, type: FeedInteractionType): String {
        return twitchAccountManager.getUserId().toString() + ":" +
                type.rawValue + ":" +
                feedItem.toFeedItemType().rawValue + ":" +
                feedItem.itemId + ":" +
                System.currentTimeMillis().toString()
    }

    // Helper class

    private data class NotInterestedContentIds(
        val channelId: Optional<String>,
        val categoryId: Optional<String>
    )

}
