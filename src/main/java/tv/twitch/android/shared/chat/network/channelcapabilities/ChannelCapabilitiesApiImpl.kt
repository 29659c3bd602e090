/*
 * Exposes two channel moderation calls over the injected GraphQlService. The first bans a user
 * from a channel's chat, and its result reaches a callback after the injected parser converts it.
 * The second checks moderator status for a channel and returns it as a Single.
 */
package tv.twitch.android.shared.chat.network.channelcapabilities

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.BanUserFromChatRoomResponse
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesApi
import tv.twitch.gql.BanUserFromChatRoomMutation
import tv.twitch.gql.CanModerateChannelQuery
import tv.twitch.gql.type.BanUserFromChatRoomInput

class ChannelCapabilitiesApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val banUserFromChatRoomResponseParser: BanUserFromChatRoomResponseParser
) : ChannelCapabilitiesApi {
    override fun banUserFromChannel(
        channelId: Int,
        commenterLogin: String,
        callback: GraphQlCallback<in BanUserFromChatRoomResponse>
    ) {
        // An empty login throws IllegalArgumentException here, before any request is sent.
        require(commenterLogin.isNotEmpty())

        graphQlService.mutate(
            BanUserFromChatRoomMutation(
                BanUserFromChatRoomInput(
                    bannedUserLogin = commenterLogin,
                    channelID = channelId.toString()
                )
            ),
            callback = callback,
            transformer = banUserFromChatRoomResponseParser::parseBanUserFromChatRoomResponse
        )
    }

    /**
     * The transformer reads user.self.isModerator and yields null if any link in that chain is
     * missing. The channel ID goes out as its decimal string.
     */
    override fun getCanModerate(channelId: Int): Single<Boolean> {
        return graphQlService.singleForQuery(
            CanModerateChannelQuery(
                channelId = Optional.Present(channelId.toString())
            ),
            transformer = {
                it.user?.self?.isModerator
            }
        )
    }
}
