/*
 * The result of following a channel: success with its notification flag, or an error code.
 */
package tv.twitch.android.shared.follow.pub

import tv.twitch.android.models.FollowUserErrorCode

sealed class FollowUserResponse {
    data class Success(val notificationsEnabled: Boolean) : FollowUserResponse()

    data class Error(val errorCode: FollowUserErrorCode) : FollowUserResponse()
}
