/*
 * Sends chat moderation mutations (ban, unban, delete message, mod, unmod) through GraphQlService
 * and maps each response to a result-code enum via ModerationResponseParser. Each method builds
 * its mutation, and the transformer lambda reduces the returned data to a single code. Callers get
 * a Single that emits that code.
 */
package tv.twitch.android.shared.chat.network.moderation

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.BanUserResponseCode
import tv.twitch.android.shared.chat.pub.DeleteMessageResponseCode
import tv.twitch.android.shared.chat.pub.ModUserResponseCode
import tv.twitch.android.shared.chat.pub.UnbanOrUntimeoutUserResponseCode
import tv.twitch.android.shared.chat.pub.UnmodUserResponseCode
import tv.twitch.android.shared.chat.pub.api.ModerationApi
import tv.twitch.gql.BanUserFromChatRoomMutation
import tv.twitch.gql.DeleteChatMessageMutation
import tv.twitch.gql.ModUserMutation
import tv.twitch.gql.UnbanUserFromChatRoomMutation
import tv.twitch.gql.UnmodUserMutation
import tv.twitch.gql.type.BanUserFromChatRoomInput

class ModerationApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val responseParser: ModerationResponseParser,
) : ModerationApi {
    override fun banUserFromChannel(
        channelID: String,
        username: String,
        reason: String?,
        duration: String?,
    ): Single<BanUserResponseCode> {
        // A null duration or reason becomes Optional.Absent through presentIfNotNull, so that
        // field is left out of the input rather than sent as an explicit null.
        return graphQlService.singleForMutation(BanUserFromChatRoomMutation(
            input = BanUserFromChatRoomInput(
                bannedUserLogin = username,
                channelID = channelID,
                expiresIn = Optional.presentIfNotNull(duration),
                reason = Optional.presentIfNotNull(reason)
            )
        ), transformer = { data: BanUserFromChatRoomMutation.Data ->
            data.banUserFromChatRoom?.error?.code?.let { responseParser.parseBanUserError(it) } ?: BanUserResponseCode.SUCCESS
        })
    }

    override fun deleteMessage(channelId: String, messageId: String): Single<DeleteMessageResponseCode> {
        // Unlike the other methods, this reads a response code instead of an error. A missing
        // payload or code maps to UNKNOWN rather than SUCCESS, so a null payload is not reported
        // as a deletion.
        return graphQlService.singleForMutation(DeleteChatMessageMutation(channelId, messageId), transformer = { data: DeleteChatMessageMutation.Data ->
            data.deleteChatMessage?.responseCode?.let { responseParser.parseDeleteChatMessageStatus(it) } ?: DeleteMessageResponseCode.UNKNOWN
        })
    }

    override fun modUser(channelId: String, username: String): Single<ModUserResponseCode> {
        // Same error-or-SUCCESS mapping as the ban mutation, keyed on the target user's login.
        return graphQlService.singleForMutation(ModUserMutation(
            channelID = channelId,
            targetLogin = username
        ), transformer = { data: ModUserMutation.Data ->
            data.modUser?.error?.code?.let { responseParser.parseModUserError(it) } ?: ModUserResponseCode.SUCCESS
        })
    }

    override fun unbanUserFromChannel(
        channelId: String,
        username: String,
    ): Single<UnbanOrUntimeoutUserResponseCode> {
        // The result type is shared with untimeouts, and a missing error code reads as SUCCESS.
        return graphQlService.singleForMutation(UnbanUserFromChatRoomMutation(
            channelID = channelId,
            bannedUserLogin = username
        ), transformer = { data: UnbanUserFromChatRoomMutation.Data ->
            data.unbanUserFromChatRoom?.error?.code?.let { responseParser.parseUnbanUserError(it) } ?: UnbanOrUntimeoutUserResponseCode.SUCCESS
        })
    }

    override fun unmodUser(channelId: String, username: String): Single<UnmodUserResponseCode> {
        return graphQlService.singleForMutation(UnmodUserMutation(
            channelID = channelId,
            targetLogin = username
        ), transformer = { data: UnmodUserMutation.Data ->
            data.unmodUser?.error?.code?.let { responseParser.parseUnmodUserError(it) } ?: UnmodUserResponseCode.SUCCESS
        })
    }
}
