/*
 * Turns a profile home GraphQL query result into a ProfileHomeResponse for one channel.
 * parseProfileHomeQuery reads each section of the query's user separately and hands nested
 * fragments to the injected core parsers for clips, vods, users, streams and games. The current
 * live stream is parsed before past broadcasts because its start time filters them. When data is
 * missing, single values come back as null and most shelves as empty lists, but the top video
 * shelf items stay null. The class keeps no state between calls.
 */
package tv.twitch.android.feature.profile.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.CoreUserModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.feature.profile.pub.ProfileHomeResponse
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.profile.ProfileHomeStreamer
import tv.twitch.android.models.profile.ProfileHomeTopVideoShelfType
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ProfileHomeQuery
import tv.twitch.gql.type.StreamerShelfType
import tv.twitch.gql.type.VideoShelfType

class ProfileHomeParser @Inject constructor(
    private val clipModelParser: CoreClipModelParser,
    private val vodModelParser: CoreVodModelParser,
    private val userModelParser: CoreUserModelParser,
    private val coreStreamModelParser: CoreStreamModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val coreDateUtil: CoreDateUtil
) {
    fun parseProfileHomeQuery(data: ProfileHomeQuery.Data, currentUserId: String, showTrailer: Boolean): ProfileHomeResponse {
        val displayName = data.user?.displayName.orEmpty()

        // Only the first video shelf edge is used. A raw type matching TOP_CLIPS maps to
        // TopClipsShelf, and any other raw value, including unknown ones, maps to TopVodsShelf. A
        // missing shelf or type leaves the value null.
        val topVodShelfType = data.user?.videoShelves?.edges?.firstOrNull()?.node?.type?.rawValue?.let {
            when (it) {
                VideoShelfType.TOP_CLIPS.toString() -> ProfileHomeTopVideoShelfType.TopClipsShelf
                else -> ProfileHomeTopVideoShelfType.TopVodsShelf
            }
        }

        val topVideoShelfTitle = data.user?.videoShelves?.edges?.firstOrNull()?.node?.title

        val topVideoShelfVodOrClips = data.user?.videoShelves?.edges?.firstOrNull()?.node?.items?.let { items ->
            items.mapNotNull { vodsAndClips ->
                val onClip = vodsAndClips.onClip
                val onVideo = vodsAndClips.onVideo
                // onClip is checked first, so an item carrying both a clip and a video becomes a
                // Clip. Items with neither, or whose fragment the parser turns into null, are
                // dropped by mapNotNull.
                when {
                    onClip != null -> clipModelParser.parseClipModel(onClip.clipModelFragment)?.let { clipModel ->
                        VodOrClip.Clip(clipModel)
                    }
                    onVideo != null -> vodModelParser.parseVodModel(onVideo.vodModelFragment)?.let { vodModel ->
                        VodOrClip.Vod(vodModel)
                    }
                    else -> null
                }
            }
        }

        val stremerShelfType: StreamerShelfType? = data.user?.channel?.home?.shelves?.streamerShelf?.type
        val streamerShelfStreamers = data.user?.channel?.home?.shelves?.streamerShelf?.edges?.let { streamers ->
            streamers.mapNotNull { streamerEdge ->
                streamerEdge.node?.let { sharedStreamerEdge ->
                    val user = streamerEdge.node?.userModelFragment
                    when {
                        // The viewing user is kept out of the other-streamers shelf by comparing
                        // ids with currentUserId. viewers stays null when the streamer has no
                        // stream.
                        user != null && user.id != currentUserId -> ProfileHomeStreamer(
                            user = userModelParser.fromUserModelFragment(user),
                            viewers = sharedStreamerEdge.stream?.viewersCount
                        )
                        else -> null
                    }
                }
            }
        }.orEmpty()

        val teamName = data.user?.primaryTeam?.displayName

        // The trailer is only hidden when not forced and the viewer has already watched it
        val trailerViewingHistory = data.user?.channel?.trailer?.video?.self?.viewingHistory?.updatedAt
        // Both non-null branches parse the same trailer fragment, so trailer can still be null
        // when the parser returns null, even when showTrailer is true.
        val trailer = when {
            showTrailer -> vodModelParser.parseVodModel(data.user?.channel?.trailer?.video?.vodModelFragment)
            trailerViewingHistory == null -> vodModelParser.parseVodModel(data.user?.channel?.trailer?.video?.vodModelFragment)
            else -> null
        }

        val activeStream = coreStreamModelParser.parseStreamModel(data.user?.stream?.streamModelWithFreeformTagsFragment)

        // Stays null when there is no parsed live stream, and that turns off the filter on past
        // broadcasts below.
        val activeStreamCreatedAt = activeStream?.createdAt?.let { coreDateUtil.getStandardizeDateString(it) }

        // Past broadcasts created at or after the start of the live stream are left out
        val pastBroadcastVods =
            data.user?.pastBroadcasts?.edges
                ?.mapNotNull {
                    val vodModel = vodModelParser.parseVodModel(it?.node?.vodModelFragment)
                    val createdAt = vodModel?.createdAt?.let { pastVodCreatedAt ->
                        coreDateUtil.getStandardizeDateString(pastVodCreatedAt)
                    }
                    // For example, if the live stream started at T, a vod whose standardized date
                    // is before T is kept, and one at T or later is dropped. Vods without a date
                    // are kept. Null vod models are dropped by the next when.
                    val shouldInclude = when {
                        activeStreamCreatedAt == null -> true
                        createdAt == null -> true
                        createdAt < activeStreamCreatedAt -> true
                        else -> false
                    }
                    when {
                        vodModel == null -> null
                        shouldInclude -> vodModel
                        else -> null
                    }
                }.orEmpty()

        // Only the first recent highlight edge is parsed.
        val recentHighlightVod =
            vodModelParser.parseVodModel(data.user?.recentHighlight?.edges?.firstOrNull()?.node?.vodModelFragment)

        // Each endorsed channel adds only its owner's stream. Channels whose owner has no stream
        // that parses are dropped, so the list holds streams, not channels.
        val catalogChannels = data.user?.endorsedChannels?.edges?.mapNotNull { endorsedChannel ->
            val owner = endorsedChannel.node.owner
            val stream = coreStreamModelParser.parseStreamModel(owner?.stream?.streamModelWithFreeformTagsFragment)
            stream
        }.orEmpty()

        // Following is read from the presence of a followedAt value. Subscription is read from the
        // presence of any subscription benefit id.
        val isFollowed = data.user?.self?.follower?.followedAt != null

        val isSubGifted = data.user?.self?.subscriptionBenefit?.id != null

        val recentlyPlayed = data.user?.channel?.home?.shelves?.categoryShelf?.edges?.mapNotNull { edge ->
            gameModelParser.parseGameModel(edge.node?.gameModelFragment)
        }.orEmpty()

        return ProfileHomeResponse(
            userDisplayName = displayName,
            topVideoShelfTitle = topVideoShelfTitle,
            topVideoShelfType = topVodShelfType,
            topVideoShelf = topVideoShelfVodOrClips,
            otherStreamersShelf = streamerShelfStreamers,
            teamName = if (stremerShelfType == StreamerShelfType.TEAM) teamName else null,
            trailer = trailer,
            mostRecentBroadcasts = pastBroadcastVods,
            endorsedChannels = catalogChannels,
            isFollowing = isFollowed,
            isSubscribed = isSubGifted,
            recentlyStreamedCategories = recentlyPlayed,
            recentHighlight = recentHighlightVod,
            currentLiveStream = activeStream,
            creatorColorHex = data.user?.primaryColorHex
        )
    }
}
