/*
 * Decides which shoutouts received over pub-sub should be shown. subscribeToChannelShoutouts
 * returns the channel's live shoutouts, and filterShoutout checks one of them against the
 * blocked-users list and the target's highlight status, emitting it or completing empty.
 */
package tv.twitch.android.shared.shoutouts.network

import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubClient
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.shared.shoutouts.pub.IShoutoutsApi

class ShoutoutsDataProvider @Inject constructor(
    private val shoutoutsApi: IShoutoutsApi,
    private val shoutoutsPubSubClient: ShoutoutPubSubClient,
    private val blockedUsersManager: BlockedUsersManager
) {

    fun filterShoutout(shoutoutPubSubResponse: ShoutoutPubSubResponse): Maybe<ShoutoutPubSubResponse> {
        // A blocked target completes empty at once, with no API call.
        return if (blockedUsersManager.isUserBlocked(shoutoutPubSubResponse.shoutoutDataWrapper.targetUserId))
            Maybe.empty()
        else {
            // Emits only when the response has canFollow set and both followedAtTime and
            // bannedAtTime are null or empty; any non-empty timestamp, or canFollow false, makes
            // the Maybe complete empty.
            shoutoutsApi.getShoutoutHighlightStatus(
                shoutoutPubSubResponse.shoutoutDataWrapper.targetLogin
            ).filter { response ->
                response.data.canFollow &&
                        response.data.followedAtTime.isNullOrEmpty() &&
                        response.data.bannedAtTime.isNullOrEmpty()
            }.map {
                // Passes on the original pub-sub response, not the API data.
                shoutoutPubSubResponse
            }
        }
    }

    fun subscribeToChannelShoutouts(channelInfo: ChannelInfo): Flowable<ShoutoutPubSubResponse> {
        return shoutoutsPubSubClient.observeShoutoutPubSub(channelInfo)
    }
}
