package tv.twitch.android.feature.theatre.common

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channelName
import tv.twitch.android.shared.follow.pub.IFollowApi

/**
 * Convenience class to handle follow status observation in Player Theatre.
 */
class PlayableChannelFollowingStatusProvider @Inject constructor(
    private val playable: Playable,
    private val followApi: IFollowApi
) {

    /**
     * Returns a Single that emits whether the user follows the playable's channel, or an error
     * if the channel name cannot be determined from the playable.
     */
    fun getFollowingStatus(): Single<Boolean> {
        val channelUsername = playable.channelName
        // A null channel name gives an error Single instead of a null or false value, so
        // subscribers must handle the failure. The message names the playable's class to help
        // diagnose unsupported types.
        return channelUsername?.let { nonNullChannelUsername ->
            followApi.getChannelFollowState(nonNullChannelUsername).map { followState ->
                followState.isFollowing
            }
        } ?: Single.error(Throwable("Cannot get channel name from playable type ${playable::class.simpleName}"))
    }
}
