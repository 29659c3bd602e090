/*
 * Parsed recommendation result: live streams with tracking IDs, plus viewed VODs.
 */
package tv.twitch.android.shared.homemediarow.pub

import tv.twitch.android.models.videos.VodModel

data class ChannelRecsResponseModel(
    val streams: List<RecommendedStream>,
    val vods: List<VodModel>,
)
