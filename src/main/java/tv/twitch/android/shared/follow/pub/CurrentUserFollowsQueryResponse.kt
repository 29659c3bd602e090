/*
 * Holds the current user's follows gathered across pages, along with the paging state. concatData
 * appends the next page and overwrites hasMore and lastCursor, so the most recent page's values
 * always win.
 */
package tv.twitch.android.shared.follow.pub

import java.util.Date
import tv.twitch.android.models.FollowedUserModel

class CurrentUserFollowsQueryResponse(
    val followedUsers: MutableList<FollowedUserModel>,
    val newVideosCountPerId: Map<String, Int>,
    hasMore: Boolean,
    lastCursor: String?
) {

    data class VideoEdgeModel(
        val ownerId: String,
        val publishedAt: Date?,
        val viewingHistory: Date?
    )

    /**
     * Private setters mean only concatData can change the paging state.
     */
    var hasMore: Boolean = hasMore
        private set

    var lastCursor: String? = lastCursor
        private set

    fun concatData(
        moreFollowedUsers: List<FollowedUserModel>,
        hasMore: Boolean,
        lastCursor: String?
    ) {
        this.followedUsers.addAll(moreFollowedUsers)
        this.hasMore = hasMore
        this.lastCursor = lastCursor
    }

    /**
     * Builds a new list on every access, ordered by most new videos first; followedUsers itself
     * keeps its insertion order.
     */
    val sortedFollowedUsers: List<FollowedUserModel>
        get() = followedUsers.sortedByDescending { it.newVideoCount }
}
