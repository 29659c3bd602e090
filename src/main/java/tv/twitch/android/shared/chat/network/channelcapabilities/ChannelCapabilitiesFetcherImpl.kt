/*
 * Caches, per channel id, whether the current user can moderate a channel, and sends ban requests,
 * turning their GraphQL result into a boolean for the listener. refreshCapabilitiesForChannel
 * fills the cache asynchronously and canModerateChannel only reads it, so callers see false until
 * a fetch for that channel has finished. Fetch subscriptions share one composite that dispose
 * cancels.
 */
package tv.twitch.android.shared.chat.network.channelcapabilities

import io.reactivex.disposables.CompositeDisposable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.shared.chat.pub.BanUserFromChatRoomResponse
import tv.twitch.android.shared.chat.pub.api.BanUserFromChannelListener
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesApi
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesFetcher
import tv.twitch.android.util.FixedSizeHashMap
import tv.twitch.android.util.async
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelCapabilitiesFetcherImpl @Inject constructor(
    private val channelCapabilitiesApi: ChannelCapabilitiesApi
) : ChannelCapabilitiesFetcher {

    /**
     * Holds only results of successful fetches, so a missing key means never fetched or the fetch
     * failed.
     */
    private val canModerateChannelByChannelIdMap = FixedSizeHashMap<Int, Boolean>(50)
    private val compositeDisposable = CompositeDisposable()

    private fun createBanUserCallback(listener: BanUserFromChannelListener): GraphQlCallback<BanUserFromChatRoomResponse> {
        return object : GraphQlCallback<BanUserFromChatRoomResponse> {
            override fun onRequestFailed() {
                listener.banRequestCompleted(false)
            }

            override fun onRequestSucceeded(response: BanUserFromChatRoomResponse) {
                // Success means no error code in the response; a failed request also reports
                // false.
                listener.banRequestCompleted(response.banUserFromChatRoomErrorCode == null)
            }
        }
    }

    override fun banUserFromChannel(
        channelId: Int,
        userLogin: String,
        banUserListener: BanUserFromChannelListener
    ) {
        channelCapabilitiesApi.banUserFromChannel(channelId, userLogin, createBanUserCallback(banUserListener))
    }

    override fun canModerateChannel(channelModel: ChannelModel): Boolean {
        return channelModel?.let { canModerateChannelByChannelIdMap[it.id] }
            ?: false
    }

    override fun dispose() {
        // Under RxJava, a later add to this disposed composite disposes the new subscription at
        // once, so refreshes stop updating the cache.
        compositeDisposable.dispose()
    }

    override fun refreshCapabilitiesForChannel(channelModel: ChannelModel) {
        // Cached channels are skipped; because the error handler below is empty, a failed fetch
        // leaves no entry and a later call retries.
        if (channelModel != null && !canModerateChannelByChannelIdMap.containsKey(channelModel.id)) {
            compositeDisposable.add(
                channelCapabilitiesApi.getCanModerate(channelModel.id).async()
                    .subscribe({
                        canModerateChannelByChannelIdMap[channelModel.id] = it
                    }) {}
            )
        }
    }

    companion object
}
