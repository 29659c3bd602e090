/*
 * One page of video search results, with its cursor, score and paging flag.
 */
package tv.twitch.android.shared.search.pub.model

data class VideosSectionSearchPayload(
    val videos: List<SectionResponse.Video>,
    val videoCursor: String?,
    val score: Int,
    val hasNextPage: Boolean
)
