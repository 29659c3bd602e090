/*
 * Holds the home-tab data for one channel as returned by ProfileApi.getHomeTab, from video and
 * streamer shelves to follow state and any live stream.
 */
package tv.twitch.android.feature.profile.pub

import tv.twitch.android.models.GameModel
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.profile.ProfileHomeStreamer
import tv.twitch.android.models.profile.ProfileHomeTopVideoShelfType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel

/**
 * Nullable fields may be missing, while list fields are non-null and must be empty instead when
 * nothing is there; creatorColorHex stays a raw string and is left unparsed here.
 */
data class ProfileHomeResponse(
    val userDisplayName: String,
    val topVideoShelfTitle: String?,
    val topVideoShelfType: ProfileHomeTopVideoShelfType?,
    val topVideoShelf: List<VodOrClip>?,
    val otherStreamersShelf: List<ProfileHomeStreamer>,
    val teamName: String?,
    val trailer: VodModel?,
    val mostRecentBroadcasts: List<VodModel>,
    val endorsedChannels: List<StreamModel>,
    val isFollowing: Boolean,
    val isSubscribed: Boolean,
    val recentlyStreamedCategories: List<GameModel>,
    val recentHighlight: VodModel?,
    val currentLiveStream: StreamModel?,
    val creatorColorHex: String?
)
