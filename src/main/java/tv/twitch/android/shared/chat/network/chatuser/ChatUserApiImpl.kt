/*
 * Loads chat users through GraphQL and combines each user with their ban, timeout and moderator
 * state in one channel. The two getChatUser overloads differ only in whether the query selects the
 * user by id or by login. Both go through fetchChatUser, which first parses the user and then runs
 * getChatStatus with the parsed user's id, feeding the result to ChatUserParser. getChatUserStatus
 * puts a channel lookup in front of that same chain.
 */
package tv.twitch.android.shared.chat.network.chatuser

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.text.ParseException
import javax.inject.Inject
import tv.twitch.android.models.ChatStatusModel
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.ChatUserParser
import tv.twitch.android.shared.chat.pub.api.ChatUserApi
import tv.twitch.android.shared.subscriptions.network.GiftSubscriptionModelParser
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ChatUserQuery
import tv.twitch.gql.ChatUserStatusQuery

class ChatUserApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val chatUserParser: ChatUserParser,
    private val giftSubscriptionModelParser: GiftSubscriptionModelParser,
    private val colorUtil: ColorUtil,
    private val coreDateUtil: CoreDateUtil
) : ChatUserApi {

    override fun getChatUser(userId: Int, channelId: Int, shouldForceRefresh: Boolean): Single<ChatUser> {
        return fetchChatUser(
            ChatUserQuery(userId = Optional.Present(userId.toString()), channelId = Optional.Present(channelId.toString()), giftSubEnabled = true),
            channelId,
            shouldForceRefresh
        )
    }

    override fun getChatUser(userLogin: String, channelId: Int, shouldForceRefresh: Boolean): Single<ChatUser> {
        return fetchChatUser(
            ChatUserQuery(login = Optional.Present(userLogin), channelId = Optional.Present(channelId.toString()), giftSubEnabled = true),
            channelId,
            shouldForceRefresh
        )
    }

    /** Looks the channel up by its login first, since the status of a chatter is keyed by ids. */
    override fun getChatUserStatus(channelLogin: String, userLogin: String): Single<ChatUser> {
        // The first query only resolves the channel's id, with gift subscription data turned off
        // because it is not read. The user query that follows always forces a refresh.
        return graphQlService.singleForQuery(
            ChatUserQuery(login = Optional.Present(channelLogin), giftSubEnabled = false),
            { data -> data.user?.userModelFragment?.id?.toInt() }
        ).flatMap { channelId -> getChatUser(userLogin, channelId, true) }
    }

    /** [channelName] and [userName] carry the ids of the channel and the user. */
    override fun getChatStatus(channelName: String, userName: String): Single<ChatStatusModel> {
        return graphQlService.singleForQuery(
            ChatUserStatusQuery(channelID = channelName, userID = userName, channelIDString = channelName),
            { data ->
                val banStatus = data.chatRoomBanStatus
                // A ban status that is not permanent counts as a timeout, a permanent one counts
                // as a ban, and no status counts as neither. For example, isPermanent false gives
                // isTimedOut true and isBanned false.
                ChatStatusModel(
                    isTimedOut = banStatus != null && !banStatus.isPermanent,
                    isBanned = banStatus?.isPermanent == true,
                    isModerator = data.user?.isModerator == true
                )
            },
            true
        )
    }

    /**
     * The user with the standard gift subscription they can receive in the channel, and their moderator, ban and
     * timeout state there; a status that can't be fetched leaves those flags unset.
     */
    private fun fetchChatUser(query: ChatUserQuery, channelId: Int, forceRefresh: Boolean): Single<ChatUser> {
        // The status query needs the numeric user id, so it can only run after the user query
        // succeeds. The forceRefresh flag applies to the user query only; getChatStatus always
        // forces its own refresh.
        return graphQlService.singleForQuery(query, ::parseChatUser, forceRefresh)
            .flatMap { user ->
                getChatStatus(channelId.toString(), user.userId.toString())
                    .map { status -> chatUserParser.parseChatUser(user, status) }
                    .onErrorReturnItem(user)
            }
    }

    private fun parseChatUser(data: ChatUserQuery.Data): ChatUser? {
        // When the query finds no user this returns null, leaving the outcome of the Single to
        // GraphQlService.
        val user = data.user?.userModelFragment ?: return null
        // Missing product lists, null entries and entries without the standard gift fragment are
        // all skipped before eligibility is computed.
        val subProducts = data.channel?.subscriptionProducts.orEmpty().mapNotNull { it?.standardGiftSubscriptionProductFragment }
        return ChatUser(
            username = user.login,
            displayName = user.displayName,
            chatColor = colorUtil.parseCreatorColorHex(user.chatColor),
            userId = user.id.toInt(),
            standardGiftEligibility = giftSubscriptionModelParser.getStandardGiftEligibilityForChatUser(subProducts),
            createDateMillis = try {
                // An unparsable creation date leaves createDateMillis null instead of failing the
                // whole user.
                coreDateUtil.parseISO8601FormatDateString(user.createdAt).time
            } catch (e: ParseException) {
                null
            }
        )
    }
}
