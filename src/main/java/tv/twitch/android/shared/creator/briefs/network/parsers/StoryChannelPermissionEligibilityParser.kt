/*
 * Converts the two channel-eligibility queries, mentioning a channel in a story and sharing its
 * clips, into one response type. A present payload becomes Success with the channel id and the
 * allowed flag. A null payload becomes Error with a fixed message naming the missing field.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import tv.twitch.android.shared.creator.briefs.pub.models.StoryChannelPermissionEligibilityResponse
import tv.twitch.gql.CanMentionChannelInStoryQuery
import tv.twitch.gql.CanShareChannelClipInStoryQuery
import javax.inject.Inject

class StoryChannelPermissionEligibilityParser @Inject constructor() {
    /**
     * An isAllowed value of false still yields Success, so callers must check the flag rather than
     * treat Success as permission.
     */
    fun parseMentionChannelPermissionEligibilityResponse(data: CanMentionChannelInStoryQuery.Data): StoryChannelPermissionEligibilityResponse {
        return data.canMentionChannelInStory?.let {
            StoryChannelPermissionEligibilityResponse.Success(
                channelId = it.channel.id,
                isAllowed = it.isAllowed
            )
        } ?: StoryChannelPermissionEligibilityResponse.Error(errorCode = "null canMentionChannelInStory response data")
    }

    fun parseShareChannelClipPermissionEligibilityResponse(data: CanShareChannelClipInStoryQuery.Data): StoryChannelPermissionEligibilityResponse {
        return data.canShareChannelClipInStory?.let {
            StoryChannelPermissionEligibilityResponse.Success(
                channelId = it.channel.id,
                isAllowed = it.isAllowed
            )
        } ?: StoryChannelPermissionEligibilityResponse.Error(errorCode = "null canShareChannelClipInStory response data")
    }
}
