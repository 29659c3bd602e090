/*
 * Models the result of following a channel from search as a closed set of two cases, so a `when`
 * over it must cover both Success and Error without an else branch.
 */
package tv.twitch.android.shared.search.pub.model

import tv.twitch.android.models.FollowUserErrorCode
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.videos.VodModel

/**
 * In Success, the color, next schedule segment, recent broadcast, trailer and top clip are all
 * nullable and may be absent. Error keeps the channel name beside the error code.
 */
sealed class SearchFollowResponse {

    /*
     * This class represents success of follow operation.
     */
    data class Success(
        val channelId: Int,
        val displayName: String,
        val creatorColor: Int?,
        val nextScheduleSegment: ScheduleSegmentItem?,
        val recentBroadcast: VodModel?,
        val trailer: VodModel?,
        val topClip: ClipModel?
    ) : SearchFollowResponse()

    /*
     * This class represents some failure of follow operation.
     */
    data class Error(
        val errorCode: FollowUserErrorCode,
        val channelName: String
    ) : SearchFollowResponse()

}
