/*
 * A predicate that is true for a connection-map entry whose chat channel name equals the given
 * name; the entry's key is ignored.
 */
package tv.twitch.chat.library.internal

internal class ChannelNameMatcher(private val channelName: String) : (Map.Entry<String, ChatConnectionManagerImpl.ChatConnection>) -> Boolean {
    override fun invoke(entry: Map.Entry<String, ChatConnectionManagerImpl.ChatConnection>): Boolean {
        return entry.value.chatChannel.channelName == channelName
    }
}
