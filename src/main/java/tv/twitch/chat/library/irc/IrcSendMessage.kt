/*
 * Models outgoing IRC messages as a sealed hierarchy, so a `when` over it must handle Channel,
 * Join and Part. Each subclass fixes its IrcCommand, and only Channel carries content and sender
 * details.
 */
package tv.twitch.chat.library.irc

import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.EmoteSet
import tv.twitch.chat.library.model.IrcCommand

internal sealed class IrcSendMessage(open val user: String,
                                     private val channelName: String,
                                     val command: IrcCommand,
                                     open val content: String? = null
) {

    /**
     * Each subclass supplies the target channel through its own property and also passes the same
     * value to the base constructor.
     */
    abstract val channel: String

    /**
     * A chat line sent as PRIVMSG. It does not override `user`, so `user` returns the username
     * passed up.
     */
    data class Channel(val userId: Int,
                       val username: String,
                       override val channel: String,
                       override val content: String,
                       val userEmoteSets: List<EmoteSet>,
                       val badgesTag: String?,
                       val chatUserInfo: ChatUserInfo
    ) : IrcSendMessage(username, channel, IrcCommand.PRIVMSG, content)

    data class Join(override val user: String,
                    override val channel: String
    ) : IrcSendMessage(user, channel, IrcCommand.JOIN)

    data class Part(override val user: String,
                    override val channel: String
    ) : IrcSendMessage(user, channel, IrcCommand.PART)
}
