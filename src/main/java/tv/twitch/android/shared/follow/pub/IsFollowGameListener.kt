/*
 * Callbacks for a game follow-status check; the name comes before the id here.
 */
package tv.twitch.android.shared.follow.pub

import tv.twitch.android.network.retrofit.ErrorResponse

interface IsFollowGameListener {
    fun onSuccess(gameName: String, gameId: String, isFollowing: Boolean)
    fun onError(gameName: String, gameId: String, errorResponse: ErrorResponse)
}
