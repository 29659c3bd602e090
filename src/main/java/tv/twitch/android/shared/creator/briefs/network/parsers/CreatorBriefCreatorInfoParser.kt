/*
 * Maps a story creator fragment onto the app's creator info model. It copies the identity and
 * color fields, derives a live or offline stream status, and hands the following fragment to
 * FollowingInfoParser.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.FollowingInfoParser
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.data.models.StreamStatus
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment

class CreatorBriefCreatorInfoParser @Inject constructor(
    private val followingInfoParser: FollowingInfoParser
) {

    /**
     * A non-null stream means live, with the game name if any and a viewer count that falls back
     * to 0. Otherwise the creator is offline, and the result carries the last broadcast start
     * time, which may be null.
     */
    private fun parseStreamStatus(creatorInfo: StoryCreatorInfoFragment): StreamStatus {
        val creatorStream = creatorInfo.stream
        return if (creatorStream != null) {
            StreamStatus.Live(
                creatorStream.game?.name,
                creatorStream.viewersCount ?: 0
            )
        } else {
            StreamStatus.Offline(creatorInfo.lastBroadcast?.startedAt)
        }
    }

    fun parseCreatorInfo(briefCreator: StoryCreatorInfoFragment): CreatorBriefCreatorInfoModel {
        return CreatorBriefCreatorInfoModel(
            id = briefCreator.id,
            displayName = briefCreator.displayName,
            profileImageUrl = briefCreator.profileImageURL,
            creatorColorHex = briefCreator.primaryColorHex,
            streamStatus = parseStreamStatus(briefCreator),
            followingInfo = followingInfoParser.parseFollowingInfoFragment(briefCreator.userFollowingInfoFragment)
        )
    }
}
