/*
 * Holds one page of streams, its paging cursor and whether another page follows.
 */
package tv.twitch.android.models.streams

data class PaginatedStreamResponse(
    val streams: List<StreamModelWithGuestStarInfoModel>,
    val cursor: String?,
    val hasNextPage: Boolean
)
