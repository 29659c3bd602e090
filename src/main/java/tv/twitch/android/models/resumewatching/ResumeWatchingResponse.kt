/*
 * Pairs a list of resumable VODs with a map giving each VodModel key its watch history.
 */
package tv.twitch.android.models.resumewatching

import tv.twitch.android.models.videos.VodModel

data class ResumeWatchingResponse(
    val resumeWatchingVods: List<VodModel>,
    val vodHistoryMap: Map<VodModel, ResumeWatchingVodHistory>
)
