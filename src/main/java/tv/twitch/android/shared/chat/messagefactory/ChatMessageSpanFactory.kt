/*
 * Builds styled chat text from ChatMessageInterface messages. createChatMessageSpanGroup produces
 * the whole line (optional timestamp, badge images, clickable coloured name and message), while
 * parseChatMessageTokens produces only the message text; both go through createMessageSpan.
 * createMessageSpan first expands text into follower emotes when any are given, then maps each
 * token to its own spannable piece (censored or plain text, emote image, cheer, mention, link) and
 * finally lays a message-wide colour over the result for highlighted and system messages. The
 * timestamp formatter is shared by every call, and the optional mentionedUsers list is filled as a
 * side effect of building the message.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.provider.experiments.helpers.GigantifiedEmotesExperiment
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo
import tv.twitch.android.shared.chat.pub.model.messages.ChatFiltersTriggered
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.chat.util.CensoredMessageSpan
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ClickableEmoteSpan
import tv.twitch.android.shared.chat.util.ClickableUsernameSpan
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersSettings
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener
import tv.twitch.android.shared.ui.elements.span.UrlDrawable
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * Renders a chat message (ChatMessageInterface) as spans: timestamp, badge images, the coloured
 * clickable sender name and the message tokens (text, emotes, cheers, mentions and links).
 */
class ChatMessageSpanFactory @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val communityDebugPrefs: CommunityDebugSharedPreferences,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val animatedEmotesExperiment: AnimatedEmotesExperiment,
    private val gigantifiedEmotesExperiment: GigantifiedEmotesExperiment,
    private val spanHelper: ISpanHelper,
    private val badgeProvider: ChatBadgeProvider,
    private val webViewDialogRouter: WebViewDialogRouter,
) {
    /**
     * Pattern H:mm gives a 24-hour time without a leading zero on the hour, such as 9:05 or 14:30;
     * this one formatter serves every call and uses the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private val timestampFormatter = SimpleDateFormat("H:mm")

    /**
     * The message span is built before the username span because the username click span needs the
     * plain message text for its click event.
     */
    fun createChatMessageSpanGroup(
        context: Context,
        messageDelegate: ChatMessageInterface,
        hasClickableLinks: Boolean,
        hasChatMentions: Boolean,
        nameColorResolver: (Context) -> Int,
        channelId: Int,
        usernameClickListener: IClickableUsernameSpanListener? = null,
        urlClickListener: TwitchUrlSpanClickListener? = null,
        webViewSource: WebViewSource? = null,
        messageId: String? = null,
        @ColorRes highlightColor: Int? = null,
        chatFiltersSettings: ChatFiltersSettings? = null,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>? = null,
        mentionedUsers: MutableList<String>? = null,
        followerEmotes: Set<EmoteModel.WithOwner>,
        cachedCheermotesHelper: CheermotesHelper?,
        showTimestamp: Boolean = false,
        canBeCopied: Boolean = false,
        whisper: Boolean = false,
    ): ChatMessageSpanGroup {
        // Order matters: a highlight colour wins over everything, so a highlighted action message
        // gets the highlight colours and not italics; then action, then system, then ordinary
        // chat.
        val textStyle = when {
            highlightColor != null -> TextStyle.HighlightedMessage(highlightColor)
            // The action text takes the same colour nameColorResolver gives the sender's name,
            // which is resolved again for the username below.
            messageDelegate.isAction -> TextStyle.Action(nameColorResolver(context))
            messageDelegate.isSystemMessage -> TextStyle.SystemMessage
            else -> TextStyle.ChatMessage
        }
        // Wrapping the builder in a SpannedString gives the group an immutable copy of the text
        // and its spans.
        val messageSpan = SpannedString(
            createMessageSpan(
                context = context,
                tokens = messageDelegate.tokens,
                messageId = messageId,
                senderId = messageDelegate.userId,
                mentionEnabled = hasChatMentions,
                linksEnabled = hasClickableLinks,
                webViewSource = webViewSource,
                urlClickListener = urlClickListener,
                dismissUrl = null,
                textStyle = textStyle,
                followerEmotes = followerEmotes,
                cheermotesHelper = cachedCheermotesHelper,
                chatFiltersSettings = chatFiltersSettings,
                chatItemClickEventDispatcher = chatItemClickEventDispatcher,
                mentionedUsers = mentionedUsers,
            )
        )
        val timestamp = if (showTimestamp) {
            // timestampSeconds is multiplied by 1000 because Date takes milliseconds; the trailing
            // space separates the time from the badges and is coloured with it.
            SpannableString("${timestampFormatter.format(Date(messageDelegate.timestampSeconds * 1000))} ").apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alt_2)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            null
        }
        // Whispers show no channel badges.
        val badgeSpan = if (whisper) SpannedString("") else createBadgeSpan(messageDelegate, channelId)
        // The username span gets the message's plain text, so the click event carries the message
        // body as shown, with censored parts as asterisks.
        val username = usernameSpannable(
            context = context,
            messageDelegate = messageDelegate,
            usernameColor = nameColorResolver(context),
            usernameClickListener = usernameClickListener,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            messageId = messageId,
            messageText = messageSpan.toString(),
        )
        // Null timestamp when showTimestamp is false; ChatMessageSpanGroup drops it when merging.
        return ChatMessageSpanGroup(timestamp, badgeSpan, username, messageSpan)
    }

    /**
     * The message tokens only, without sender and badges.
     */
    fun parseChatMessageTokens(
        context: Context,
        chatMessageInterface: ChatMessageInterface,
        mentionEnabled: Boolean,
        linksEnabled: Boolean,
        webViewSource: WebViewSource?,
        usernameClickListener: IClickableUsernameSpanListener?,
        dismissUrl: String?,
        textStyle: TextStyle,
        videoId: String?,
        containsPotentialFollowerEmotes: Set<EmoteModel.WithOwner>,
        cachedCheermotesHelper: CheermotesHelper?,
    ): CharSequence {
        // videoId is passed as the message id; with no filter settings, click dispatcher or
        // mention list, this text is never censored, its emotes are not clickable and no mentions
        // are collected.
        return createMessageSpan(
            context = context,
            tokens = chatMessageInterface.tokens,
            messageId = videoId,
            senderId = chatMessageInterface.userId,
            mentionEnabled = mentionEnabled,
            linksEnabled = linksEnabled,
            webViewSource = webViewSource,
            urlClickListener = null,
            dismissUrl = dismissUrl,
            textStyle = textStyle,
            followerEmotes = containsPotentialFollowerEmotes,
            cheermotesHelper = cachedCheermotesHelper,
            chatFiltersSettings = null,
            chatItemClickEventDispatcher = null,
            mentionedUsers = null,
        )
    }

    /**
     * Joins one spannable piece per token in token order, then applies the message-wide style over
     * the full length.
     */
    private fun createMessageSpan(
        context: Context,
        tokens: List<MessageToken>,
        messageId: String?,
        senderId: Int,
        mentionEnabled: Boolean,
        linksEnabled: Boolean,
        webViewSource: WebViewSource?,
        urlClickListener: TwitchUrlSpanClickListener?,
        dismissUrl: String?,
        textStyle: TextStyle,
        followerEmotes: Set<EmoteModel.WithOwner>,
        cheermotesHelper: CheermotesHelper?,
        chatFiltersSettings: ChatFiltersSettings?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>?,
        mentionedUsers: MutableList<String>?,
    ): Spannable {
        // Text that matches a follower emote of the channel is shown as that emote.
        val expandedTokens = if (followerEmotes.isEmpty()) {
            // With no follower emotes the tokens are used as they are and no text token is
            // examined.
            tokens
        } else {
            // Only text tokens are expanded, possibly into several tokens; every other token
            // passes through as a one-item list, keeping the order.
            tokens.flatMap {
                if (it is MessageToken.TextToken) ChatMessageFactory.parsePotentialFollowerEmoteTokens(followerEmotes, it) else listOf(it)
            }
        }
        return SpannableStringBuilder().apply {
            expandedTokens.forEach { token ->
                when (token) {
                    is MessageToken.TextToken -> {
                        // Null settings skip filtering entirely, so the text is shown as sent.
                        val triggered = chatFiltersSettings?.let { filtersTriggered(it, token.flags) }
                        if (triggered != null) {
                            // Censored text replaces the plain text piece, so Action styling is
                            // not applied to it.
                            append(censoredTextSpannable(messageId, token.text, triggered))
                        } else {
                            append(textSpannable(context, token.text, textStyle))
                        }
                    }
                    is MessageToken.EmoticonToken -> append(emoteSpannable(context, token, messageId, senderId, chatItemClickEventDispatcher))
                    is MessageToken.BitsToken -> append(bitsSpannable(context, token, cheermotesHelper))
                    is MessageToken.MentionToken -> {
                        // Every mention is added in order, duplicates included, before its span is
                        // built, whether or not mentions are highlighted.
                        mentionedUsers?.add(token.userName)
                        append(mentionSpannable(context, token, mentionEnabled))
                    }
                    is MessageToken.UrlToken -> append(urlSpannable(context, token, linksEnabled, webViewSource, urlClickListener, dismissUrl))
                }
            }
            // Applied after all pieces are appended so the span covers the whole message; with
            // EXCLUSIVE_INCLUSIVE, text later appended at the end of this builder would fall
            // inside it too.
            when (textStyle) {
                is TextStyle.HighlightedMessage -> {
                    // The highlight gets the given background and forces white text over the whole
                    // message, covering any colours that pieces carry beneath.
                    setSpan(BackgroundColorSpan(ContextCompat.getColor(context, textStyle.backgroundColor)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, UiKitR.color.white)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                // System messages are greyed as a whole; chat and action messages get nothing here
                // because action styling is applied per text piece.
                TextStyle.SystemMessage ->
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alt_2)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                is TextStyle.ChatMessage, is TextStyle.Action -> Unit
            }
        }
    }

    /**
     * The chat filter categories a text part triggers, or null when the filters let it through.
     */
    private fun filtersTriggered(settings: ChatFiltersSettings, flags: AutoModMessageFlags): ChatFiltersTriggered? {
        // Filters switched off mean nothing is censored, whatever the flags say.
        if (!settings.chatFiltersEnabled) {
            return null
        }
        // A category counts only when the viewer filters it and its AutoMod level is above 0; for
        // example profanity filtered with profanityLevel 2 and all other levels 0 gives only
        // profanityDetected true.
        val triggered = ChatFiltersTriggered(
            identityLanguageDetected = settings.filterIdentityLanguage && flags.identityLevel > 0,
            sexuallyExplicitLanguageDetected = settings.filterSexuallyExplicitLanguage && flags.sexualLevel > 0,
            aggressiveLanguageDetected = settings.filterAggressiveLanguage && flags.aggressiveLevel > 0,
            profanityDetected = settings.filterProfanity && flags.profanityLevel > 0
        )
        // All four false means the filters let the text through, so null is returned and the text
        // stays plain.
        return triggered.takeIf {
            it.identityLanguageDetected || it.sexuallyExplicitLanguageDetected || it.aggressiveLanguageDetected || it.profanityDetected
        }
    }

    /**
     * Builds the name followed by its separator, with colour, bold and the click span on the name
     * only.
     */
    private fun usernameSpannable(
        context: Context,
        messageDelegate: ChatMessageInterface,
        usernameColor: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>?,
        messageId: String?,
        messageText: String,
    ): CharSequence {
        val userName: String? = messageDelegate.userName
        val displayName: String? = messageDelegate.displayName
        // With neither a user name nor a display name the line has no name part and the message
        // follows the badges directly.
        if (userName.isNullOrEmpty() && displayName.isNullOrEmpty()) {
            return ""
        }
        val name = DisplayNameFormatter.internationalizedDisplayName(context, displayName, userName)
        // Action messages read as one sentence, such as "someuser waves", while others get a
        // colon, such as "someuser: hi".
        val separator = if (messageDelegate.isAction) " " else ": "
        val userId = messageDelegate.userId
        // An explicit listener wins; otherwise a dispatcher is wrapped so a tap pushes a
        // UsernameClickedEvent; with neither the name is not clickable.
        val listener = usernameClickListener ?: chatItemClickEventDispatcher?.let { dispatcher ->
            object : IClickableUsernameSpanListener {
                override fun onClick(userId: Int?, userName: String?, displayName: String?, messageId: String?, rawMessageBody: String?) {
                    dispatcher.pushEvent(
                        ChatItemClickEvent.UsernameClickedEvent(
                            tv.twitch.android.shared.chat.messages.ChatMessageUser(userId, userName, displayName),
                            messageId,
                            rawMessageBody
                        )
                    )
                }
            }
        }
        return SpannableString("$name$separator").apply {
            listener?.let {
                // All three spans run from 0 to name.length, so for "someuser: " only the first 8
                // characters are clickable, coloured and bold and the separator stays plain.
                setSpan(ClickableUsernameSpan(userId, userName, displayName, messageId, messageText, it), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setSpan(ForegroundColorSpan(usernameColor), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(BOLD), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Builds one image per badge in the message's order, each followed by a space.
     */
    private fun createBadgeSpan(messageDelegate: ChatMessageInterface, channelId: Int): SpannedString {
        val builder = SpannableStringBuilder()
        // A null badge list yields no badges, and a badge for which the provider has no image url
        // for this channel is skipped.
        messageDelegate.badges.orEmpty().forEach { badge ->
            badgeProvider.getChatBadgeImageUrl(channelId, badge.setId, badge.version)?.let { url ->
                val text = badge.setId
                builder.append(
                    SpannableString("$text ").apply {
                        // The badge set id is the text under the image; for "subscriber" the image
                        // spans its 10 characters and the trailing space stays as a gap.
                        setSpan(CenteredImageSpan(UrlDrawable(url, MediaSpan.Type.Badge)), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                )
            }
        }
        return SpannedString(builder)
    }

    /**
     * Action text gets a trailing space plus italics and the action colour; any other style leaves
     * the text unstyled here.
     */
    private fun textSpannable(context: Context, text: String, textStyle: TextStyle): Spannable {
        return when (textStyle) {
            is TextStyle.Action -> SpannableString("$text ").apply {
                setSpan(StyleSpan(ITALIC), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(textStyle.foregroundColor), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            else -> SpannableString(text)
        }
    }

    private fun censoredTextSpannable(messageId: String?, text: String, triggered: ChatFiltersTriggered): Spannable {
        // Each character becomes an asterisk, so "darn" shows as "****", while the span keeps the
        // original text and its tracking info.
        return SpannableString("*".repeat(text.length)).apply {
            setSpan(
                CensoredMessageSpan(messageId, text, CensoredMessageTrackingInfo(text, triggered)),
                0,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun emoteSpannable(
        context: Context,
        token: MessageToken.EmoticonToken,
        messageId: String?,
        senderId: Int,
        chatItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>?,
    ): Spannable {
        // The image url is looked up for the emote id; the emote code remains the underlying text,
        // so copying the message gives the code.
        val url = animatedEmotesUrlUtil.getEmoteUrl(context, token.emoteId)
        return SpannableString(token.text).apply {
            // The image span uses INCLUSIVE_EXCLUSIVE while the click span uses
            // EXCLUSIVE_EXCLUSIVE, so text inserted at its start joins only the image span.
            setSpan(CenteredImageSpan(UrlDrawable(url, MediaSpan.Type.Emote)), 0, token.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Emotes are clickable only when a dispatcher is given, which parseChatMessageTokens
            // never does.
            chatItemClickEventDispatcher?.let {
                setSpan(ClickableEmoteSpan(token.emoteId, messageId, senderId, it), 0, token.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * "prefix amount" with the cheer image over the prefix and the amount bold in the tier's
     * colour; without the channel's cheermotes, or for an unknown cheer, the plain text.
     */
    private fun bitsSpannable(context: Context, token: MessageToken.BitsToken, cheermotesHelper: CheermotesHelper?): CharSequence {
        // For prefix "Cheer" and 100 bits the text is "Cheer 100"; without a helper or an image
        // url the function returns this plain string.
        val text = "${token.prefix} ${token.numBits}"
        val url = cheermotesHelper?.getBitsImageUrl(token.prefix, token.numBits, CheermoteAnimationType.Animated, context)
            ?: return text
        // A non-null url implies the helper was present, so it is used directly below; for "Cheer
        // 100" the image covers 0 to 5 and the amount styling 5 to 9, space included.
        val amountStart = token.prefix.length
        return SpannableString(text).apply {
            setSpan(CenteredImageSpan(UrlDrawable(url, MediaSpan.Type.Emote)), 0, amountStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The tier colour is optional; the amount is bold whether or not one exists.
            cheermotesHelper.getTierColorForBitsAmount(token.numBits)?.let {
                setSpan(ForegroundColorSpan(it), amountStart, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setSpan(StyleSpan(BOLD), amountStart, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * A mention of the signed-in user is bold and coloured when mentions are enabled.
     */
    private fun mentionSpannable(context: Context, token: MessageToken.MentionToken, mentionEnabled: Boolean): CharSequence {
        // Matches the token's own flag or the signed-in username, ignoring case with Locale.ROOT
        // so "SomeUser" and "someuser" match; when no one is signed in only the flag can match.
        val isLocalUser = token.isLoggedInUser ||
            token.userName.lowercase(Locale.ROOT) == twitchAccountManager.username?.lowercase(Locale.ROOT)
        // Mentions of other users, or any mention with mentions disabled, keep the token text
        // unstyled.
        return SpannableString(token.text).apply {
            if (mentionEnabled && isLocalUser) {
                setSpan(StyleSpan(BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_chat_line_mentioning)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun urlSpannable(
        context: Context,
        token: MessageToken.UrlToken,
        linksEnabled: Boolean,
        webViewSource: WebViewSource?,
        urlClickListener: TwitchUrlSpanClickListener?,
        dismissUrl: String?,
    ): CharSequence {
        // A hidden link shows the localized deleted-link text in angle brackets, whatever
        // linksEnabled says.
        if (token.hidden) {
            return "<" + context.getString(StringsR.string.link_deleted) + ">"
        }
        // The url span needs a FragmentActivity; without one, or with links disabled, the bare url
        // text is returned.
        val activity = getFragmentActivity(context)
        if (!linksEnabled || activity == null) {
            return token.url
        }
        return SpannableString(token.url).apply {
            setSpan(
                spanHelper.createUrlSpan(token.url, dismissUrl, activity, webViewSource, urlClickListener),
                0,
                token.url.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Looks through only one ContextWrapper layer, so a context wrapped more deeply yields null
     * and its links stay plain text.
     */
    private fun getFragmentActivity(context: Context): FragmentActivity? {
        return when {
            context is FragmentActivity -> context
            context is ContextWrapper && context.baseContext is FragmentActivity -> context.baseContext as FragmentActivity
            else -> null
        }
    }
}
