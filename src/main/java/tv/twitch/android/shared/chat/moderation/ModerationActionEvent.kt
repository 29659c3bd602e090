/*
 * Models the moderation actions raised from a chat message as a closed set of value types, so a
 * when over ModerationActionEvent can cover every case without an else branch.
 */
package tv.twitch.android.shared.chat.moderation

sealed class ModerationActionEvent {
    /**
     * This is nullable in general, but DeleteMessage narrows it to non-null because deleting needs
     * one specific message.
     */
    abstract val messageId: String?
    data class CopyMessage(override val messageId: String?, private val channelId: String, val rawMessageString: String) :
        ModerationActionEvent()

    data class DeleteMessage(override val messageId: String, val channelId: String) : ModerationActionEvent()

    data class Mod(override val messageId: String?, val channelId: String, val username: String) :
        ModerationActionEvent()

    data class Unmod(override val messageId: String?, val channelId: String, val username: String) :
        ModerationActionEvent()

    /**
     * Duration stays a String and is passed on as given, since nothing here parses or checks it.
     */
    data class Timeout(
        override val messageId: String?,
        val channelId: String,
        val username: String,
        val duration: String
    ) : ModerationActionEvent()

    data class Untimeout(override val messageId: String?, val channelId: String, val username: String) : ModerationActionEvent()
    data class Ban(override val messageId: String?, val channelId: String, val username: String, val reason: String?) :
        ModerationActionEvent()

    data class Unban(override val messageId: String?, val channelId: String, val username: String) : ModerationActionEvent()
    /**
     * This is the only action with no channelId.
     */
    data class ShowUser(override val messageId: String?, val username: String, val messageString: String?) : ModerationActionEvent()
}
