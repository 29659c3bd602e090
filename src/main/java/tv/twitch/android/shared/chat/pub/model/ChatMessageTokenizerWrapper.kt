/*
 * Declares two tokenizers that take the same message, emote ranges and flags; one returns this
 * app's token model, the other the chat library's.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.chat.library.model.MessageToken
import tv.twitch.chat.library.tokenization.EmoteRange

interface ChatMessageTokenizerWrapper {
    fun tokenizeMessage(message: String, emotes: List<EmoteRange>, trim: Boolean, sourceOneNet: Boolean, isEmoteOnly: Boolean, isStandbyMode: Boolean): List<tv.twitch.android.shared.chat.pub.model.messages.MessageToken>
    fun sdkTokenizeMessage(message: String, emotes: List<EmoteRange>, trim: Boolean, sourceOneNet: Boolean, isEmoteOnly: Boolean, isStandbyMode: Boolean): List<MessageToken>
}
