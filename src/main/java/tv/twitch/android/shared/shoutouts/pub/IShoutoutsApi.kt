package tv.twitch.android.shared.shoutouts.pub

import io.reactivex.Single

interface IShoutoutsApi {
    fun getShoutoutHighlightStatus(channelId: String): Single<ShoutoutHighlightStatusResponse>
    /**
     * Takes three logins, source before target; target and source are distinct parameters.
     */
    fun createShoutout(channelLogin: String, sourceLogin: String, targetLogin: String): Single<CreateShoutoutResponse>
}
