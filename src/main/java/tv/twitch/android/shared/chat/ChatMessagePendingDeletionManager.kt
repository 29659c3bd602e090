/*
 * Marks chat messages as deleted when a deletion was registered for them in advance. A deletion is
 * registered either by message id, which is used up on its first match, or by user id, which stays
 * active for a fixed window. flagDeletedMessages first prunes expired user ids. It then returns a
 * new list in which every matched message is a copy with the deleted flag set.
 */
package tv.twitch.android.shared.chat

import javax.inject.Inject
import tv.twitch.android.util.CurrentTimeMillisProvider
import tv.twitch.chat.library.model.ChatLiveMessage

class ChatMessagePendingDeletionManager @Inject internal constructor(
    private val currentTimeMillisProvider: CurrentTimeMillisProvider
) {
    companion object {
        private const val DELETE_EXPIRATION_TIME_MS = 3000L
    }

    /**
     * Maps each user id to the millisecond time after which its deletion stops applying.
     */
    private val pendingUserIdsToExpiration = mutableMapOf<Int, Long>()
    private val pendingMessageIds = mutableSetOf<String>()

    private fun checkAndClearMessageId(messageId: String?): Boolean {
        return messageId?.let {
            // remove returns true only if the id was present, so each registered id flags at most
            // one message.
            pendingMessageIds.remove(it)
        } ?: false
    }

    private fun checkUserId(message: ChatLiveMessage): Boolean {
        return pendingUserIdsToExpiration.contains(message.messageInfo.userInfo.userId)
    }

    private fun clearExpiredUserIds() {
        val iter = pendingUserIdsToExpiration.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            // An entry is dropped only once the current time is strictly past its expiration.
            if (entry.value < getTimeMillis()) {
                iter.remove()
            }
        }
    }

    private fun deleted(message: ChatLiveMessage): ChatLiveMessage =
        message.copy(
            messageInfo = message.messageInfo.copy(
                flags = message.messageInfo.flags.copy(deleted = true)
            )
        )

    private fun getTimeMillis(): Long = currentTimeMillisProvider.currentTimeMillis()

    fun flagDeletedMessages(messageList: List<ChatLiveMessage>): List<ChatLiveMessage> {
        clearExpiredUserIds()

        val updatedMessageList = ArrayList<ChatLiveMessage>(messageList.size)

        for (message in messageList) {
            // The message-id check runs first and removes a matching id. The user-id check is
            // reached only when no pending id matched.
            val updatedMessage = if (checkAndClearMessageId(message.messageId) || checkUserId(message)) {
                deleted(message)
            } else {
                message
            }

            updatedMessageList.add(updatedMessage)
        }

        return updatedMessageList
    }

    fun registerPendingMessageIdForDeletion(messageId: String) {
        pendingMessageIds.add(messageId)
    }

    fun registerUserIdForMessageDeletion(userId: Int) {
        // Registering the same user again resets the window. For example, a user registered at
        // 10000 ms stays flagged until a prune runs after 13000 ms.
        pendingUserIdsToExpiration[userId] = getTimeMillis() + DELETE_EXPIRATION_TIME_MS
    }
}
