/*
 * Carries the parts of one IRC message as an immutable value; nullable fields may be absent.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.model.CtcpEvent
import tv.twitch.chat.library.model.IrcCommand

internal data class IrcEventComponents(
    val messageTags: Map<String,String>,
    val prefix: String?,
    val command: IrcCommand,
    val channel: String?,
    val ctcpEvent: CtcpEvent?,
    val content: String?
)
