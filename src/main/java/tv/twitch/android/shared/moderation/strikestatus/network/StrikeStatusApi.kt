/*
 * Wraps two GraphQL calls about a user's strike standing in one channel: a mutation that
 * acknowledges a chat warning, reduced to a success flag, and a query mapped into
 * StrikeStatusDetails. The query hands transformStrikeStatusDetails to the service as its
 * transformer, and that mapper uses the injected date utility only for a timeout's expiry.
 */
package tv.twitch.android.shared.moderation.strikestatus.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.moderation.strikestatus.models.BanDetails
import tv.twitch.android.shared.moderation.strikestatus.models.Channel
import tv.twitch.android.shared.moderation.strikestatus.models.StrikeStatusDetails
import tv.twitch.android.shared.moderation.strikestatus.models.TimeoutDetails
import tv.twitch.android.shared.moderation.strikestatus.models.User
import tv.twitch.android.shared.moderation.strikestatus.models.WarningDetails
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.AcknowledgeChatWarningMutation
import tv.twitch.gql.ChatModeratorStrikeStatusQuery
import tv.twitch.gql.type.AcknowledgeChatWarningInput

class StrikeStatusApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val coreDateUtil: CoreDateUtil
) {

    /**
     * Emits true whenever no error code comes back, including when acknowledgeChatWarning itself
     * is absent; any non-null code yields false.
     */
    fun acknowledgeWarning(channelID: String): Single<Boolean> {
        return graphQlService.singleForMutation(
            AcknowledgeChatWarningMutation(
                input = AcknowledgeChatWarningInput(channelID = channelID)
            ),
            transformer = { response -> response.acknowledgeChatWarning?.error?.code == null }
        )
    }

    fun getModStrikeDetails(
        channelID: String,
        userID: String,
        fetchCacheIfPresent: Boolean
    ): Single<StrikeStatusDetails> {
        return graphQlService.singleForQuery(
            ChatModeratorStrikeStatusQuery(
                targetUserID = userID,
                channelID = channelID
            ),
            { transformStrikeStatusDetails(it) },
            fetchCacheIfPresent
        )
    }

    /**
     * Yields null unless both roomOwner and moderatedUser are present; each detail block is
     * optional and stays null on its own, so a result may hold channel and user with no strikes.
     */
    private fun transformStrikeStatusDetails(data: ChatModeratorStrikeStatusQuery.Data): StrikeStatusDetails? {
        return data.chatModeratorStrikeStatus?.roomOwner?.run {
            val channel = Channel(
                id = id,
                login = login,
                displayName = displayName
            )

            // Inside this run, id, login and displayName resolve to the moderated user, shadowing
            // the room owner's fields above; its last expression is what both runs return.
            data.chatModeratorStrikeStatus?.moderatedUser?.run {
                val user = User(
                    id = id,
                    login = login,
                    displayName = displayName
                )

                // A null chatRulesCited becomes an empty list here.
                val warningDetails = data.chatModeratorStrikeStatus?.warningDetails?.run {
                    WarningDetails(
                        id,
                        chatRulesCited.orEmpty(),
                        reason
                    )
                }

                // A missing expiresAt stays null and never reaches the date parser.
                val timeoutDetails = data.chatModeratorStrikeStatus?.timeoutDetails?.run {
                    TimeoutDetails(
                        expiresAt = expiresAt?.let { coreDateUtil.parseISO8601FormatDateString(it) },
                        reason = reason
                    )
                }

                val banDetails = data.chatModeratorStrikeStatus?.banDetails?.run {
                    BanDetails(reason = reason)
                }

                StrikeStatusDetails(channel, user, banDetails, timeoutDetails, warningDetails)
            }
        }
    }
}
