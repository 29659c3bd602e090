/*
 * Fetches the user details needed to simulate chat events for debugging: the two parties of a
 * subscription notice, and a raiding channel. Each method runs one GraphQL query with a forced
 * refresh and maps the response into a small model. The mapper returns null when a required user
 * is missing.
 */
package tv.twitch.android.shared.chat.network.debug

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ChatDebugApi
import tv.twitch.android.shared.chat.pub.model.DebugRaider
import tv.twitch.android.shared.chat.pub.model.DebugSubNotice
import tv.twitch.gql.DebugRaiderQuery
import tv.twitch.gql.DebugSubNoticeQuery

class ChatDebugApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : ChatDebugApi {

    /**
     * ChatDebugController passes the channel's login first and the sender's login second; both
     * users are looked up in one query. A missing channel or sender fails the Single.
     */
    override fun getDebugSubNotice(channelName: String, senderUserLogin: String): Single<DebugSubNotice> {
        return graphQlService.singleForQuery(
            DebugSubNoticeQuery(channelName = channelName, senderUserLogin = senderUserLogin),
            { data ->
                val channelId = data.channelUser?.id?.toIntOrNull()
                val sender = data.senderUser
                if (channelId == null || sender == null) {
                    null
                } else {
                    // Only the channel's id is kept; the sender contributes its display name, id
                    // and login.
                    DebugSubNotice(
                        senderDisplayName = sender.displayName,
                        senderUserId = sender.id.toInt(),
                        senderLogin = sender.login,
                        channelId = channelId
                    )
                }
            },
            true
        )
    }

    /** A login that matches no user fails the Single. */
    override fun getDebugRaider(channelDisplayName: String): Single<DebugRaider> {
        return graphQlService.singleForQuery(
            DebugRaiderQuery(channelDisplayName),
            { data ->
                data.user?.let { user ->
                    DebugRaider(
                        displayName = user.displayName,
                        id = user.id.toInt(),
                        login = user.login,
                        profileImageURL = user.profileImageURL
                    )
                }
            },
            true
        )
    }
}
