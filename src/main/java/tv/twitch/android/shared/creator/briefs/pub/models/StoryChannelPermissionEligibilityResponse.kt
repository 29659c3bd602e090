/*
 * Outcome of a permission eligibility check: either a channel ID with an allowed flag, or an error
 * code.
 */
package tv.twitch.android.shared.creator.briefs.pub.models

sealed class StoryChannelPermissionEligibilityResponse {
    data class Success(val channelId: String, val isAllowed: Boolean) :
        StoryChannelPermissionEligibilityResponse()

    data class Error(val errorCode: String) : StoryChannelPermissionEligibilityResponse()
}
