/*
 * Tokenizes a chat message into MessageToken values by normalising its inputs and passing them to
 * one ChatParser. Both entry points wrap the emote ranges as EmoteRangeList.Character. They fall
 * back to DefaultBitsConfig when no bits config is given, and differ only in whether AutoMod
 * ranges reach the parser.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.model.MessageToken
import tv.twitch.chat.library.repo.bits.BitsConfig
import tv.twitch.chat.library.repo.bits.DefaultBitsConfig
import tv.twitch.chat.library.tokenization.AutoModFlagsRange
import tv.twitch.chat.library.tokenization.ChatTokenizationOptions
import tv.twitch.chat.library.tokenization.EmoteRange
import tv.twitch.chat.library.tokenization.EmoteRangeList

class ChatMessageTokenizer(logger: Logger? = Logger.NoOp) {

    private val chatParser = ChatParser(logger)

    internal fun tokenizeLiveMessageWithCharacterRanges(
        message: String,
        sortedEmoteRanges: List<EmoteRange>,
        sortedAutoModFlagsRanges: List<AutoModFlagsRange>,
        bitsConfig: BitsConfig?,
        options: ChatTokenizationOptions,
        loggedInUser: LoggedInUser?
    ): List<MessageToken> {
        // ChatParser consumes both range lists in list order, so each must be sorted by start
        // position.
        return tokenizeMessage(
            message,
            EmoteRangeList.Character(sortedEmoteRanges),
            sortedAutoModFlagsRanges,
            bitsConfig ?: DefaultBitsConfig,
            options,
            loggedInUser
        )
    }

    fun tokenizeMessageWithCharacterRanges(
        message: String,
        sortedEmoteRanges: List<EmoteRange>,
        bitsConfig: BitsConfig?,
        options: ChatTokenizationOptions,
        loggedInUser: LoggedInUser?
    ): List<MessageToken> {
        // An empty AutoMod list makes the parser treat the whole message as one parseable segment.
        return tokenizeMessage(
            message,
            EmoteRangeList.Character(sortedEmoteRanges),
            listOf(),
            bitsConfig ?: DefaultBitsConfig,
            options,
            loggedInUser
        )
    }

    private fun tokenizeMessage(
        message: String,
        emoteRangeList: EmoteRangeList,
        autoModFlagsRanges: List<AutoModFlagsRange>,
        bitsConfig: BitsConfig,
        options: ChatTokenizationOptions,
        loggedInUser: LoggedInUser?
    ): List<MessageToken> {
        // ChatParser takes loggedInUser before options, so the arguments are reordered here.
        return chatParser.tokenizeChatMessage(
            message,
            emoteRangeList,
            autoModFlagsRanges,
            bitsConfig,
            loggedInUser,
            options
        )
    }
}
