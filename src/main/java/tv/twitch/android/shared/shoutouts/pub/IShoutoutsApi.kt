package tv.twitch.android.shared.shoutouts.pub

import io.reactivex.Single

interface IShoutoutsApi {
    fun getShoutoutHighlightStatus(channelId: String): Single<ShoutoutHighlightStatusResponse>
    /**
     * Takes three channel ids; target and source are distinct parameters.
     */
    fun createShoutout(channelId: String, targetChannelId: String, sourceChannelId: String): Single<CreateShoutoutResponse>
}
