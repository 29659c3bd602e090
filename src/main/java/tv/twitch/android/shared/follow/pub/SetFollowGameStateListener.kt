/*
 * Callbacks for following or unfollowing a game; the id comes before the name, and errors also
 * carry the notification state.
 */
package tv.twitch.android.shared.follow.pub

import tv.twitch.android.network.retrofit.ErrorResponse

interface SetFollowGameStateListener {
    fun onSuccess(id: String, name: String, notificationState: Boolean)
    fun onError(id: String, name: String, notificationState: Boolean, errorResponse: ErrorResponse)
}
