/*
 * Carries the channel edits that StreamInfoApi sends in one update mutation. Nullable text fields
 * may stay unset, while tag lists and the sponsored flag are always given.
 */
package tv.twitch.android.shared.creator.stream.info.network

import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.ContentLabel

data class UpdateChannelModel(
    val status: String?,
    val game: String?,
    val language: BroadcasterLanguage?,
    val tagIds: List<String>,
    val freeformTagNames: List<String>,
    val liveUpNotification: String?,
    val isStreamSponsored: Boolean,
    val contentLabels: List<ContentLabel>?
)
