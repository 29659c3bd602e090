/*
 * Converts chat library messages, extension messages and local status text into ChatMessage models
 * for the chat list. Each path runs badges through convertBadges, which keeps only badges with an
 * image url for the channel, and tokens through convertTokens, which maps every MessageToken to
 * one MessageTokenV2. Chat filter settings are read from the preference file on each live message
 * unless data.isModerator is set, and extension messages are never filtered. Live messages also
 * get a fallback name colour and, for the gigantified emote type, their last emote split out.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.models.chat.MessageBadgeViewModel
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.chat.ChatMessageParser
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.parser.ExtensionMessageKt
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo
import tv.twitch.android.shared.chat.pub.model.messages.ChatFiltersTriggered
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersSettings
import tv.twitch.android.util.ChatUserColorUtil
import tv.twitch.chat.library.model.ChatMessageInfo

/**
 * Turns chat library messages, extension messages and local status text into the ChatMessage
 * entries of the chat list: badges become image urls for the channel, tokens become
 * MessageTokenV2 (emotes and cheers with their image urls, text caught by the viewer's chat
 * filters censored, except for moderators).
 */
class ChatMessageV2Parser @Inject constructor(
    private val context: Context,
    private val chatMessageParser: ChatMessageParser,
    private val chatBadgeProvider: ChatBadgeProvider,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val chatFiltersPreferenceFile: ChatFiltersPreferenceFile,
    private val chatUserColorUtil: ChatUserColorUtil
) {

    /**
     * Builds a live message: type from the server value and tags, tokens converted (and filtered
     * where settings apply), badges resolved for channelId, and name colour with a fallback.
     */
    fun convertChatMessage(
        channelId: Int,
        data: LiveChatMessageData,
        messageId: String?,
        messageInfo: ChatMessageInfo
    ): ChatMessage.LiveChatMessage {
        val userInfo = messageInfo.userInfo
        val messageType = ChatMessageType.fromServerValue(messageInfo.messageType, messageInfo.messageTags)
        // Settings are read on every call, so a change to the viewer's filters applies to the next
        // message; a moderator gets null and sees text uncensored.
        val chatFiltersSettings = if (data.isModerator) null else chatFiltersPreferenceFile.getChatFiltersSettings()
        // The parser first turns the library tokens into MessageTokens, then convertTokens maps
        // those to MessageTokenV2.
        val tokens = convertTokens(chatMessageParser.tokens(messageInfo.tokens), data.cheermotesHelper, chatFiltersSettings)

        // A gigantified emote message shows its last emote large, apart from the rest of the text.
        val gigantifiedEmoteToken =
            if (messageType == ChatMessageType.GigantifiedEmote) tokens.lastOrNull() as? MessageTokenV2.EmoteToken else null

        // For a gigantified emote message with tokens [text "hi ", emote] the list keeps ["hi "]
        // and the emote moves to gigantifiedEmoteToken; if the last token is not an emote nothing
        // is split off. An ARGB colour of 0xFFFFFFFF becomes -1 after toInt and so falls back.
        return ChatMessage.LiveChatMessage(
            messageId = messageId,
            messageType = messageType,
            messageTags = messageInfo.messageTags,
            senderBadges = convertBadges(channelId, chatMessageParser.badgesFromChatMessage(messageInfo.badges)),
            senderColor = nameColor(userInfo.nameColorARGB.toInt(), userInfo.userName),
            sender = ChatMessageUser(userInfo.userId, userInfo.userName, userInfo.displayName),
            messageTokens = if (gigantifiedEmoteToken != null) tokens.dropLast(1) else tokens,
            gigantifiedEmoteToken = gigantifiedEmoteToken,
            timestampSeconds = messageInfo.timestamp,
            isDeleted = messageInfo.flags.deleted,
            isDeletedMessageClickable = data.isModerator,
            isAction = messageInfo.flags.action
        )
    }

    /**
     * Extension messages take their chat colour as given, without the fallback, and pass null
     * settings, so their text is never censored; null badges or tokens become empty lists.
     */
    fun convertToExtensionMessage(
        extensionMessage: ExtensionMessageKt,
        channelId: Int,
        cheermotesHelper: CheermotesHelper?
    ): ChatMessage.ExtensionMessage {
        val message = extensionMessage.chatMessage
        return ChatMessage.ExtensionMessage(
            extensionModel = extensionMessage.model,
            senderBadges = convertBadges(channelId, message.badges.orEmpty()),
            senderColor = extensionMessage.chatColor,
            sender = ChatMessageUser(message.userId, message.userName, message.displayName),
            messageTokens = convertTokens(message.tokens.orEmpty(), cheermotesHelper, null),
            timestampSeconds = message.timestampSeconds,
            isAction = message.isAction
        )
    }

    /**
     * Local messages (connection status lines) replace the previous system message instead of
     * piling up under it.
     */
    fun convertToSystemMessage(systemMessage: StringResource, isLocal: Boolean): ChatMessage.SystemMessage {
        // The string is resolved now with the injected context, so the message holds fixed text
        // rather than a resource.
        return ChatMessage.SystemMessage(
            tokens = listOf(MessageTokenV2.TextToken(systemMessage.getString(context))),
            replaceLastSystemMessage = isLocal
        )
    }

    /**
     * Keeps the badges' order; a badge with no image url for this channel is left out rather than
     * shown empty.
     */
    private fun convertBadges(channelId: Int, badges: List<MessageBadge>): List<MessageBadgeViewModel> =
        badges.mapNotNull { badge ->
            chatBadgeProvider.getChatBadgeImageUrl(channelId, badge.setId, badge.version)?.let { url ->
                MessageBadgeViewModel(badge.setId, url)
            }
        }

    /**
     * No colour (0) or white (-1) from the server falls back to the colour picked for the user
     * name.
     */
    private fun nameColor(color: Int, userName: String?): Int =
        if (color == 0 || color == -1) chatUserColorUtil.chatColorForUser(userName) else color

    /**
     * A one-to-one map: the result has exactly one V2 token per input token, in the same order.
     */
    private fun convertTokens(
        tokens: List<MessageToken>,
        cheermotesHelper: CheermotesHelper?,
        chatFiltersSettings: ChatFiltersSettings?
    ): List<MessageTokenV2> =
        tokens.map { token ->
            when (token) {
                is MessageToken.TextToken -> {
                    // A null result, from null settings, filters turned off or no filtered
                    // category flagged, keeps the text plain.
                    val triggered = chatFiltersSettings?.let { filtersTriggered(it, token.flags) }
                    if (triggered != null) {
                        MessageTokenV2.CensoredTextToken(token.text, CensoredMessageTrackingInfo(token.text, triggered))
                    } else {
                        MessageTokenV2.TextToken(token.text)
                    }
                }
                is MessageToken.EmoticonToken -> MessageTokenV2.EmoteToken(
                    token.emoteId,
                    token.text,
                    animatedEmotesUrlUtil.getEmoteUrl(context, token.emoteId)
                )
                is MessageToken.MentionToken -> MessageTokenV2.MentionToken(token.text, token.userName, token.isLoggedInUser)
                is MessageToken.UrlToken -> MessageTokenV2.UrlToken(token.url, token.hidden)
                is MessageToken.BitsToken -> {
                    // Without the channel's cheermotes (or for an unknown prefix) a cheer stays
                    // plain text.
                    val bitsUrl = cheermotesHelper?.getBitsImageUrl(
                        token.prefix,
                        token.numBits,
                        CheermoteAnimationType.Animated,
                        context
                    )
                    // With a url the cheer keeps prefix and amount separately for rendering.
                    if (bitsUrl != null) {
                        MessageTokenV2.BitsToken(token.prefix, token.numBits, bitsUrl)
                    } else {
                        // The fallback joins prefix and amount without a space, so "Cheer" with
                        // 100 bits becomes "Cheer100".
                        MessageTokenV2.TextToken("${token.prefix}${token.numBits}")
                    }
                }
            }
        }

    /**
     * The chat filter categories a text part triggers, or null when the filters let it through.
     */
    private fun filtersTriggered(settings: ChatFiltersSettings, flags: AutoModMessageFlags): ChatFiltersTriggered? {
        // With filters switched off nothing is censored, whatever the AutoMod flags say.
        if (!settings.chatFiltersEnabled) {
            return null
        }
        // A category counts only when filtered and its level is above 0; aggressive filtering on
        // with aggressiveLevel 1 and the rest 0 flags only aggressive language.
        val triggered = ChatFiltersTriggered(
            identityLanguageDetected = settings.filterIdentityLanguage && flags.identityLevel > 0,
            sexuallyExplicitLanguageDetected = settings.filterSexuallyExplicitLanguage && flags.sexualLevel > 0,
            aggressiveLanguageDetected = settings.filterAggressiveLanguage && flags.aggressiveLevel > 0,
            profanityDetected = settings.filterProfanity && flags.profanityLevel > 0
        )
        // Returns null when no category is flagged, so the caller keeps the text uncensored.
        return triggered.takeIf {
            it.identityLanguageDetected || it.sexuallyExplicitLanguageDetected || it.aggressiveLanguageDetected || it.profanityDetected
        }
    }
}
