/*
 * Holds one page of parsed videos with its request type, the last edge's cursor and whether more
 * pages exist.
 */
package tv.twitch.android.shared.player.network.vod

import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.videos.VodModel

data class VodsListResponse(
    val vodRequestType: VodRequestType,
    val vods: List<VodModel>,
    val lastCursor: String?,
    val hasNextPage: Boolean
)
