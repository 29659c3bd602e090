/*
 * Converts whisper data from two sources into the provider's message, thread and page models: a
 * pubsub event and GraphQL query results. Message text from either source goes through the
 * injected tokenizer along with its emote ranges. GraphQL timestamps go through the injected date
 * utility. On the GraphQL path, parseUserWhisperThreads calls parseWhisperThread for each edge,
 * and that method calls parseWhisperMessageFragment for the message on the thread's first edge.
 * parseWhisperMessages calls the same fragment parser for every edge and for the last-read
 * message. Missing GraphQL fields become empty strings, empty lists, 0, -1 or false instead of
 * failing.
 */
package tv.twitch.android.feature.social

import java.text.ParseException
import javax.inject.Inject
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.provider.social.IWhispersParser
import tv.twitch.android.provider.social.model.UserWhisperThreadsResponse
import tv.twitch.android.provider.social.model.WhisperMessageModel
import tv.twitch.android.provider.social.model.WhisperMessagesResponse
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.provider.social.model.pubsub.WhisperPubSubEvent
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.chat.library.tokenization.EmoteRange
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.WhisperMessageQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment

class WhispersParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val chatMessageTokenizer: ChatMessageTokenizerWrapper
) : IWhispersParser {

    /**
     * Maps the pubsub payload directly with no null defaults; the timestamp and sender id are
     * passed through as delivered, without conversion.
     */
    override fun parsePubSubEvent(event: WhisperPubSubEvent): WhisperMessageModel {
        return WhisperMessageModel(
            id = event.dataObject.messageId,
            _badges = event.dataObject.tags.badges.map { MessageBadge(it.id, it.version) },
            _displayName = event.dataObject.tags.senderDisplayName,
            _timestampSeconds = event.dataObject.sentTimeStamp,
            _tokens = chatMessageTokenizer.tokenizeMessage(
                event.dataObject.body,
                event.dataObject.tags.emotes.map {
                    // Each pubsub emote's id, start and end are copied one to one into an
                    // EmoteRange for the tokenizer.
                    EmoteRange(
                        id = it.id,
                        start = it.start,
                        end = it.end
                    )
                },
                true,
                true,
                true,
                true
            ),
            _userId = event.dataObject.senderId,
            _userName = event.dataObject.tags.senderLogin
        )
    }

    fun parseUserWhisperThreads(data: UserWhisperThreadsQuery.Data): UserWhisperThreadsResponse {
        // With no current user or no thread connection, the result is an empty list rather than
        // null.
        val whisperThreads = data.currentUser?.whisperThreads?.edges?.map { edge ->
            parseWhisperThread(edge.node.whisperThreadFragment)
        } ?: emptyList()

        // The last edge's cursor marks the position for the next page request; it stays null when
        // the page has no edges.
        val cursor = data.currentUser?.whisperThreads?.edges?.lastOrNull()?.cursor
        val hasNextPage = data.currentUser?.whisperThreads?.pageInfo?.hasNextPage ?: false
        val totalUnreadCount = data.currentUser?.whisperThreads?.totalUnreadCount ?: 0

        return UserWhisperThreadsResponse(whisperThreads, cursor, hasNextPage, totalUnreadCount)
    }

    fun parseWhisperMessageFragment(messageFragment: WhisperMessageFragment?): WhisperMessageModel {
        // A null badge entry still yields a MessageBadge, with an empty set id and version.
        val badges = (messageFragment
            ?.from
            ?.displayBadges
            ?.map { MessageBadge(it?.setID ?: "", it?.version ?: "") }
            ?.toMutableList() ?: mutableListOf())

        // The .time value is divided by 1000 with truncation, so 5999 becomes 5; a missing sentAt
        // or a ParseException during conversion both give 0.
        val sentJavaDateInSeconds = try {
            messageFragment?.sentAt?.let { sentAt ->
                coreDateUtil.getStandardizeDateString(sentAt).time / 1000
            } ?: 0L
        } catch (e: ParseException) {
            0L
        }

        // Tokens are built only when both the fragment and its text content exist, otherwise the
        // list is empty. Emote entries for which ifNotNull yields null are dropped by mapNotNull.
        val tokens = messageFragment?.let { whisperFragment ->
            whisperFragment.content?.content?.let { content ->
                val emotes = whisperFragment.content?.emotes?.mapNotNull { contentEmote ->
                    NullableUtils.ifNotNull(
                        contentEmote?.emoteID,
                        contentEmote?.from,
                        contentEmote?.to
                    ) { id, from, to ->
                        EmoteRange(id = id, start = from, end = to)
                    }
                } ?: emptyList()

                chatMessageTokenizer.tokenizeMessage(
                    content,
                    emotes,
                    true,
                    true,
                    true,
                    true
                )
            }
        } ?: emptyList()

        // With a null fragment, every field takes its default: empty id and names, no badges,
        // timestamp 0 and user id -1.
        return WhisperMessageModel(
            id = messageFragment?.id ?: "",
            _badges = badges,
            _displayName = messageFragment?.from?.displayName ?: "",
            _timestampSeconds = sentJavaDateInSeconds,
            _tokens = tokens,
            _userId = messageFragment?.from?.id?.toInt() ?: -1,
            _userName = messageFragment?.from?.login ?: ""
        )
    }

    fun parseWhisperMessages(data: WhisperMessageQuery.Data): WhisperMessagesResponse {
        // Edges are parsed in order, so the list keeps the query's edge order.
        val messages = data.whisperThread?.messages?.edges?.map {
            parseWhisperMessageFragment(it.node.whisperMessageFragment)
        } ?: emptyList()
        // Always yields a model, even with no last-read message; in that case it is the
        // all-default model with an empty id.
        val lastReadMessage = parseWhisperMessageFragment(
            data.whisperThread?.userLastMessageRead?.whisperMessageFragment
        )

        val endCursor = data.whisperThread?.messages?.edges?.lastOrNull()?.cursor
        return WhisperMessagesResponse(
            messages = messages,
            lastReadMessage = lastReadMessage,
            cursor = endCursor
        )
    }

    /**
     * Only the message on the first edge of the thread's messages becomes lastMessage, and a
     * thread without messages gets the all-default message model. Missing counts and flags default
     * to 0 and false.
     */
    fun parseWhisperThread(threadFragment: WhisperThreadFragment?): WhisperThreadModel {
        return WhisperThreadModel(
            threadId = threadFragment?.id ?: "",
            participants = threadFragment?.participants?.mapNotNull { participant ->
                participant?.run {
                    // Null participants are dropped, and non-null ones are copied field by field.
                    WhisperParticipantModel(
                        username = login,
                        displayName = displayName,
                        nameColorHex = chatColor,
                        userId = id
                    )
                }
            } ?: emptyList(),
            lastMessage = parseWhisperMessageFragment(
                threadFragment?.messages?.edges?.firstOrNull()?.node?.whisperMessageFragment
            ),
            unreadMessages = threadFragment?.unreadMessagesCount ?: 0,
            isArchived = threadFragment?.isArchived ?: false,
            isMuted = threadFragment?.isMuted ?: false
        )
    }
}
