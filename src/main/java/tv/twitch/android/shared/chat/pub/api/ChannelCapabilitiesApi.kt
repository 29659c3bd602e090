package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.shared.chat.pub.BanUserFromChatRoomResponse

/**
 * Performs channel capability requests.
 */
interface ChannelCapabilitiesApi {
    /**
     * Gets the permission a user has to modify a channel.
     * @param channelId The id of the channel
     * @return Single emitting a bool for if the user can modify the channel
     */
    fun getCanModerate(channelId: Int): Single<Boolean>

    /**
     * Ban a user from the channel if the caller has these permissions.
     * @param channelId The id of the channel to ban the user in
     * @param userId The id of the user to ban
     * @param callback The callback to return information about the ban
     */
    fun banUserFromChannel(
        channelId: Int,
        userId: String,
        callback: GraphQlCallback<in BanUserFromChatRoomResponse>
    )
}
