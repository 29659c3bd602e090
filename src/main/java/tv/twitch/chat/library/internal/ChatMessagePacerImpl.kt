/*
 * Rate-limits outgoing chat messages over a sliding time window. Each call trims timestamps older
 * than the window, then accepts the message only if fewer than the limit remain, recording its
 * time.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.sync.Mutex
import tv.twitch.chat.library.debug.Logger

class ChatMessagePacerImpl(
    private val logger: Logger = Logger.NoOp,
    private val timeProvider: DateTimeProvider = DateTimeProviderImpl(),
    private val pacingWindowSeconds: Int = 30,
    private val windowMessageLimit: Int = 18
) : ChatMessagePacer {

    private val messageTimestamps = ArrayDeque<Long>(windowMessageLimit)

    private val messageTimestampsLock = Mutex()

    private fun trackMessageInternal(): Boolean {
        val now = timeProvider.currentTimeMillis()
        // The cutoff is in milliseconds. With the default 30 seconds and now = 100000, timestamps
        // below 70000 are dropped and one at exactly 70000 is kept.
        val windowStartSec = now - pacingWindowSeconds * 1000
        trimOldMessages(windowStartSec)

        // A refused message is not recorded, so repeated refusals do not push the window forward.
        return if (messageTimestamps.size >= windowMessageLimit) {
            logger.e("Attempting to send too many messages, dropping (TTV_EC_CHAT_MESSAGE_SPAM_DISCARDED)")
            false
        } else {
            messageTimestamps.addLast(now)
            true
        }
    }

    private fun trimOldMessages(cutoff: Long) {
        while (messageTimestamps.isNotEmpty() && messageTimestamps.first() < cutoff) {
            messageTimestamps.removeFirst()
        }
    }

    /**
     * Executes a check on the chat message rate limiting to determine if a message is allowed to
     * be sent.
     */
    override suspend fun trackMessage(): Boolean {
        // The mutex serialises trimming and appending, because coroutines share the deque and it
        // has no locking of its own.
        messageTimestampsLock.lock()
        try {
            return trackMessageInternal()
        } finally {
            messageTimestampsLock.unlock()
        }
    }

}
