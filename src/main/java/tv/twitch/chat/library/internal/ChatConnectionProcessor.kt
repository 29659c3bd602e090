/*
 * A function object that applies one fixed set of IRC event components to whichever connection it
 * is invoked with, using the manager's per-connection processing.
 */
package tv.twitch.chat.library.internal

import tv.twitch.chat.library.IrcEventComponents

internal class ChatConnectionProcessor(
    private val manager: ChatConnectionManagerImpl,
    private val ircComponents: IrcEventComponents,
) : (ChatConnectionManagerImpl.ChatConnection) -> Unit {
    override fun invoke(connection: ChatConnectionManagerImpl.ChatConnection) {
        manager.processEventForChannelConnection(ircComponents, connection)
    }
}
