package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.analytics.ItemImpressionTracker

/**
 * Tracks Creator Briefs avatar impressions and clicks through [ItemImpressionTracker].
 */
class CreatorBriefsAvatarImpressionTracker @Inject constructor(
    private val sharedImpressionTracker: ItemImpressionTracker,
) {

    /**
     * The larger-halo variants only change how the avatar is drawn, so they are reported under the
     * same subsection as their plain counterparts.
     */
    private fun toItemSubsectionTrackingString(status: AvatarStoryStatus): String = when (status) {
        AvatarStoryStatus.UNSEEN,
        AvatarStoryStatus.UNSEEN_LARGER_HALO -> "unseen_stories"

        AvatarStoryStatus.SEEN,
        AvatarStoryStatus.SEEN_LARGER_HALO -> "seen_stories"

        AvatarStoryStatus.NONE -> "none"
    }

    /**
     * Track any clicks on a stories avatar
     *
     * @param itemTrackingId the analytics id associated with this item
     * @param itemPage the itemPage that this item
     * @param position the position of this item in the container it's shown in
     * @param storyStatus the [AvatarStoryStatus] of this stories avatar
     * @param navTag the [NavTag] for where this item is being shown from
     */
    fun trackStoriesAvatarItemClick(
        itemTrackingId: String,
        itemPage: String,
        position: Int,
        storyStatus: AvatarStoryStatus,
        navTag: NavTag,
    ) {
        // Clicks require a status, so a click always carries a subsection string, while
        // impressions may omit one.
        sharedImpressionTracker.trackItemClick(
            ItemImpressionTrackingInfo(
                itemTrackingId = itemTrackingId,
                section = "avatar",
                itemSubsection = toItemSubsectionTrackingString(storyStatus),
                itemPosition = position,
                itemPage = itemPage,
                navTag = navTag,
            ),
        )
    }

    /**
     * Track any impressions for a stories avatar.
     *
     * @param itemTrackingId the analytics id associated with this item
     * @param itemPage the itemPage that this item
     * @param position the position of this item in the container it's shown in
     * @param status the [AvatarStoryStatus] of this stories avatar or null if filtered out
     * @param navTag the [NavTag] for where this item is being shown from
     */
    fun trackStoriesAvatarItemDisplay(
        itemTrackingId: String,
        itemPage: String,
        position: Int,
        status: AvatarStoryStatus?,
        navTag: NavTag,
    ) {
        // A null status sends a null subsection rather than "none", which keeps filtered-out
        // avatars distinct from avatars that have no stories.
        sharedImpressionTracker.trackItemImpression(
            ItemImpressionTrackingInfo(
                itemTrackingId = itemTrackingId,
                section = "avatar",
                itemSubsection = status?.let(::toItemSubsectionTrackingString),
                itemPosition = position,
                itemPage = itemPage,
                navTag = navTag,
            ),
        )
    }
}
