package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.messages.ChatHistoryMessage

/**
 * Moderator lookup of a user's recent chat messages, keyed by login rather than id.
 */
interface ModerationChatHistoryApi {
    /** Fetches last chat messages from the given user */
    fun getUsersLastChatMessages(userLogin: String): Single<List<ChatHistoryMessage>>
}
