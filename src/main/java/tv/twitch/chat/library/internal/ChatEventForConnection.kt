/*
 * Applies one chat IRC event to a connection: it updates the channel state, publishes a chat
 * event, and then attempts chat logging.
 */
package tv.twitch.chat.library.internal

import tv.twitch.chat.library.ChatEvent
import tv.twitch.chat.library.IrcEvent

internal class ChatEventForConnection(private val ircEvent: IrcEvent.Chat, private val manager: ChatConnectionManagerImpl) :
    (ChatConnectionManagerImpl.ChatConnection) -> Unit {
    override fun invoke(connection: ChatConnectionManagerImpl.ChatConnection) {
        connection.chatChannel.update(ircEvent.event, ircEvent.badgesTagInfo)
        // The event carries the logged-in user's id, not the sender's.
        manager.pushChatEvent(ChatEvent(manager.loggedInUser.userId, connection.chatChannel.channelName, ircEvent.event))
        manager.tryLogChat(ircEvent, connection)
    }
}
