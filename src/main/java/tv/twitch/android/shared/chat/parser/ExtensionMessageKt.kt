/*
 * Holds the parsed chat message, the sender's extension model and its chat color.
 */
package tv.twitch.android.shared.chat.parser

import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface

data class ExtensionMessageKt(val chatMessage: ChatMessageInterface, val model: ExtensionModel, val chatColor: Int)
