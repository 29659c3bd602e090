/*
 * Holds the channel, date filter and optional featured flag for clip queries.
 */
package tv.twitch.android.shared.profile.clips.list

import tv.twitch.android.models.clips.ClipsDateFilter

data class ProfileClipsListQueryParams(
    val channelName: String,
    var dateFilter: ClipsDateFilter,
    val isFeatured: Boolean?,
)
