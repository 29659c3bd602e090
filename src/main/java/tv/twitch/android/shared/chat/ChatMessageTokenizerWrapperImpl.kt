/*
 * Tokenizes raw chat text with the chat library's ChatMessageTokenizer, passing the logged-in
 * account when there is one. The result is exposed either as library tokens or as the app's own
 * MessageToken models. Both public methods build options from the four emote flags through
 * tokenizeMessageInternal. Any exception thrown while tokenizing or converting is reported as a
 * non-fatal with the chat replay parsing error string and yields an empty list. One tokenizer
 * instance is kept for the lifetime of this singleton.
 */
package tv.twitch.android.shared.chat

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.chat.library.ChatMessageTokenizer
import tv.twitch.chat.library.LoggedInUser
import tv.twitch.chat.library.model.AutoModFlags
import tv.twitch.chat.library.model.MessageToken
import tv.twitch.chat.library.tokenization.ChatTokenizationOptions
import tv.twitch.chat.library.tokenization.EmoteRange

@Singleton
class ChatMessageTokenizerWrapperImpl @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager
) : ChatMessageTokenizerWrapper {
    /**
     * Created together with this object and reused for every tokenization call.
     */
    private val manager = ChatMessageTokenizer()

    /**
     * Read from the account manager on every tokenization, so a login or logout takes effect on
     * the next call. Missing names are sent as empty strings.
     */
    private fun getCurrentUserInfo(): LoggedInUser? = if (twitchAccountManager.isLoggedIn) {
        LoggedInUser(
            twitchAccountManager.userId,
            twitchAccountManager.displayName ?: "",
            twitchAccountManager.username ?: "",
            twitchAccountManager.authToken
        )
    } else {
        null
    }

    private fun tokenizeMessageInternal(
        message: String,
        sortedEmoteRanges: List<EmoteRange>,
        sdkEmoteEnabled: Boolean,
        nativeEmojiEnabled: Boolean,
        bttvEmoteEnabled: Boolean,
        ffzEmoteEnabled: Boolean
    ): List<MessageToken> {
        // The flags are passed by position, so their order here decides which option each one
        // enables.
        val options = ChatTokenizationOptions(sdkEmoteEnabled, nativeEmojiEnabled, bttvEmoteEnabled, ffzEmoteEnabled)
        // Emote ranges are forwarded unchanged, so callers must already have sorted them, as the
        // parameter name states.
        return manager.tokenizeMessageWithCharacterRanges(message, sortedEmoteRanges, null, options, getCurrentUserInfo())
    }

    override fun sdkTokenizeMessage(
        message: String,
        sortedEmoteRanges: List<EmoteRange>,
        sdkEmoteEnabled: Boolean,
        nativeEmojiEnabled: Boolean,
        bttvEmoteEnabled: Boolean,
        ffzEmoteEnabled: Boolean
    ): List<MessageToken> {
        return try {
            tokenizeMessageInternal(message,
                sortedEmoteRanges,
                sdkEmoteEnabled,
                nativeEmojiEnabled,
                bttvEmoteEnabled,
                ffzEmoteEnabled)
        } catch (e: Exception) {
            // Errors are logged instead of rethrown. A caller therefore cannot tell a failure from
            // a message that produced no tokens.
            CrashReporterUtil.logNonFatalException(e, R.string.error_parsing_chat_replay)
            listOf()
        }
    }

    override fun tokenizeMessage(message: String,
                                 sortedEmoteRanges: List<EmoteRange>,
                                 sdkEmoteEnabled: Boolean,
                                 nativeEmojiEnabled: Boolean,
                                 bttvEmoteEnabled: Boolean,
                                 ffzEmoteEnabled: Boolean) : List<tv.twitch.android.shared.chat.pub.model.messages.MessageToken> {
        // The try also wraps the mapping below, so a conversion failure returns an empty list
        // rather than a partial one.
        return try {
            // The when has no else branch, so each library token subtype maps one-to-one. URL
            // tokens always get hidden set to false here, unlike ChatMessageParser, which copies
            // the library flag.
            tokenizeMessageInternal(message,
                sortedEmoteRanges,
                sdkEmoteEnabled,
                nativeEmojiEnabled,
                bttvEmoteEnabled,
                ffzEmoteEnabled).map { token ->
                when (token) {
                    is MessageToken.BitsToken -> tv.twitch.android.shared.chat.pub.model.messages.MessageToken.BitsToken(token.prefix, token.numBits)
                    is MessageToken.EmoteToken -> tv.twitch.android.shared.chat.pub.model.messages.MessageToken.EmoticonToken(token.text, token.id)
                    is MessageToken.MentionToken -> tv.twitch.android.shared.chat.pub.model.messages.MessageToken.MentionToken(token.text, token.username, token.isLocalUser)
                    is MessageToken.TextToken -> tv.twitch.android.shared.chat.pub.model.messages.MessageToken.TextToken(token.text, convert(token.flags))
                    is MessageToken.UrlToken -> tv.twitch.android.shared.chat.pub.model.messages.MessageToken.UrlToken(token.url, false)
                }
            }
        } catch (e: Exception) {
            CrashReporterUtil.logNonFatalException(e, R.string.error_parsing_chat_replay)
            listOf<tv.twitch.android.shared.chat.pub.model.messages.MessageToken>()
        }
    }

    /**
     * Uses the same field order as ChatMessageParser.autoModFlags: identity, sexual, aggressive,
     * profanity.
     */
    private fun convert(flags: AutoModFlags) = AutoModMessageFlags(flags.identityLevel, flags.sexualLevel, flags.aggressiveLevel, flags.profanityLevel)
}
