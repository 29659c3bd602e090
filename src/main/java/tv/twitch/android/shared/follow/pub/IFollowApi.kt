/*
 * Contract for follow operations on channels and games. Channel calls and the follow queries
 * return a Single. Game follow, unfollow and status calls return nothing and report back only
 * through the listener they are given.
 */
package tv.twitch.android.shared.follow.pub

import io.reactivex.Single
import tv.twitch.android.models.FollowModelResponse
import tv.twitch.android.models.GameModel

interface IFollowApi {

    /**
     * timeDateString is nullable, so callers must handle a missing follow time.
     */
    data class FollowedAtResponse(val timeDateString: String?)

    fun followChannel(
        channelId: String,
        enableNotifications: Boolean
    ): Single<FollowUserResponse>

    fun unfollowChannel(channelId: String): Single<Boolean>

    /**
     * Every parameter except limit has a default, so a first call can pass limit alone.
     */
    fun getFollowsForCurrentUser(
        limit: Int,
        cursor: String? = null,
        previousResponse: CurrentUserFollowsQueryResponse? = null,
        useNetworkOnly: Boolean = false,
    ): Single<CurrentUserFollowsQueryResponse>

    fun getFollowedGames(limit: Int): Single<List<GameModel>>

    fun followGame(
        id: String,
        name: String,
        notificationMask: Long,
        setFollowGameStateListener: SetFollowGameStateListener
    )

    fun unfollowGame(
        id: String,
        name: String,
        notificationMask: Long,
        setFollowGameStateListener: SetFollowGameStateListener
    )

    fun getIsFollowingGame(
        id: String,
        name: String,
        isFollowGameListener: IsFollowGameListener
    )

    fun getFollowedAt(userId: String): Single<FollowedAtResponse>
    fun getChannelFollowState(channelName: String): Single<FollowModelResponse>
    /**
     * This lookup takes an Int channel id, unlike the String ids used elsewhere in this interface.
     */
    fun getChannelFollowStateById(channelId: Int): Single<FollowModelResponse>
}
