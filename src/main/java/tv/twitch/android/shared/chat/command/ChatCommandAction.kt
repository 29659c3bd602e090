package tv.twitch.android.shared.chat.command

/**
 * A chat command can execute some action, or it can NoOp to do nothing additional.
 */
sealed class ChatCommandAction {
    /**
     * Channel ids are Int here, while broadcast ids are Long.
     */
    data class Raid(val channelId: Int, val targetChannelName: String) : ChatCommandAction()

    data class Unraid(val channelId: Int) : ChatCommandAction()

    data class Marker(val channelId: Int, val broadcastId: Long?, val description: String) : ChatCommandAction()

    data class ListMods(val channelId: Int) : ChatCommandAction()

    /**
     * A null voteChoice means no choice was given with the command.
     */
    data class Vote(val channelId: Int, val voteChoice: Int?) : ChatCommandAction()

    data class Shoutout(val channelLogin: String, val sourceLogin: String, val targetLogin: String) :
        ChatCommandAction()

    object Help : ChatCommandAction()

    object WhisperUnverified : ChatCommandAction()

    /**
     * These carry no data, since the work is done by the interceptor during parsing.
     */
    object BlockUser : ChatCommandAction()

    object UnblockUser : ChatCommandAction()

    /**
     * The command will do nothing. No action is executed
     */
    object NoOp : ChatCommandAction()

    /**
     * The input is not a command.
     */
    object NonCommand : ChatCommandAction()
}
