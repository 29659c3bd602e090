package tv.twitch.android.shared.chat.command

import tv.twitch.android.models.channel.ChannelInfo

/**
 * An interceptor provides an API entry point for implementations for the Chat's command executor.
 */
interface ChatCommandInterceptor {
    /**
     * Attempts to handle the chat command.
     */
    fun parseChatCommand(input: Array<String>, info: ChannelInfo?, broadcastId: Long?): ChatCommandAction

    /**
     * Runs the action returned by parseChatCommand.
     */
    fun executeChatCommand(command: ChatCommandAction)

    /**
     * Called when the chat is torn down.
     */
    fun onDestroy()
}
