/*
 * Turns one chat message into Android styled text: a gray timestamp, badge images, a colored bold
 * username and a message body, bundled into a ChatMessageSpanGroup. The body is built by walking
 * the message tokens in order. Each token type has a helper that returns a small spannable, and
 * these are appended one after another. Style spans for the whole line are laid over the result
 * afterwards. The username is built after the body because its click span carries the body's plain
 * text. Clickable links and images need a FragmentActivity found from the given context, and every
 * call shares one SimpleDateFormat field.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.chat.MessageBadgeViewModel
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.chat.UrlImageClickableProvider
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanGroup
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.chat.util.CensoredMessageSpan
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ClickableEmoteSpan
import tv.twitch.android.shared.chat.util.ClickableUsernameSpan
import tv.twitch.android.shared.chat.util.DeletedMessageClickableSpan
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.UrlDrawable
import tv.twitch.android.util.Logger

/**
 * spanHelper builds the clickable spans for link tokens, and webViewDialogRouter opens tapped
 * image links in a web view dialog.
 */
class ChatMessageSpanFactoryV2 @Inject constructor(
    private val spanHelper: ISpanHelper,
    private val webViewDialogRouter: WebViewDialogRouter,
) {

    /**
     * "H:mm" gives a 0–23 hour with no leading zero and a two-digit minute, for example 9:05 or
     * 21:40. The date is formatted in the default time zone, since no zone is set on the
     * formatter.
     */
    @SuppressLint("SimpleDateFormat")
    private val timestampFormatter = SimpleDateFormat("H:mm")

    /**
     * Creates a username spannable like;
     *      XYZ123:
     */
    private fun usernameSpannable(
        context: Context,
        user: ChatMessageUser,
        usernameColor: Int,
        usernameClickListener: IClickableUsernameSpanListener?,
        messageEvents: EventDispatcher<ChatItemClickEvent>?,
        isAction: Boolean,
        chatMessageId: String?,
        messageText: String
    ): CharSequence {

        // Construct username string; eg `user_name: ` or `user_name `
        val internalizedDisplayName = DisplayNameFormatter.internationalizedDisplayName(
            context,
            user.displayName,
            user.username,
        )
        // Action lines read as "Abc waves", so the name gets only a space; other lines get a
        // colon, as in "Abc: hi".
        val userSignifier = if (isAction) " " else ": "
        // The signifier is part of the text, but the spans below start at 0 and end at a name
        // length, so the trailing ": " or " " stays unstyled.
        val userName = SpannableString("$internalizedDisplayName$userSignifier")

        // Register username click listener
        val nonNullDisplayName = user.displayName ?: user.username ?: ""
        // An explicit listener takes priority. Otherwise a dispatcher is wrapped in an adapter
        // listener. With neither, the name gets no click span.
        val clickListener = when {
            usernameClickListener != null -> {
                usernameClickListener
            }
            messageEvents != null -> {
                object : IClickableUsernameSpanListener {
                    override fun onClick(
                        userId: Int?,
                        username: String?,
                        displayName: String?,
                        channelName: String?,
                        fullMessage: String?
                    ) {
                        // The adapter ignores the callback's user fields and pushes the captured
                        // sender and message id, keeping only fullMessage from the callback.
                        messageEvents.pushEvent(
                            ChatItemClickEvent.UsernameClickedEvent(
                                user,
                                chatMessageId,
                                fullMessage
                            )
                        )
                    }
                }
            }
            else -> {
                null
            }
        }

        // messageText is the rendered body text passed in by createChatMessageSpanGroup, so the
        // span can hand the whole line's text to the listener.
        clickListener?.apply {
            userName.setSpan(
                ClickableUsernameSpan(
                    user.userId,
                    user.username,
                    user.displayName,
                    chatMessageId,
                    messageText,
                    clickListener
                ),
                0,
                nonNullDisplayName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Set foreground color; username color attr.
        userName.setSpan(
            ForegroundColorSpan(usernameColor),
            0,
            internalizedDisplayName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Set style; bold
        userName.setSpan(
            StyleSpan(BOLD),
            0,
            nonNullDisplayName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return userName
    }

    /**
     * Joins the badge spannables of all the given badges
     */
    private fun createBadgeSpan(
        badgeViewModels: List<MessageBadgeViewModel>
    ): SpannedString {

        // Badges are appended in list order and each ends with its own space. An empty list yields
        // an empty SpannedString.
        return SpannableStringBuilder().run {
            badgeViewModels.forEach {
                append(badgeSpannable(it))
            }
            return@run SpannedString(this)
        }
    }

    /**
     * Creates a badge image spannable followed by a space
     */
    private fun badgeSpannable(
        model: MessageBadgeViewModel,
    ): CharSequence {
        // The image span covers the badge name characters, so the plain string of the result still
        // contains the name followed by a space. Badges get no click handling.
        val drawable = UrlDrawable(model.badgeUrl, MediaSpan.Type.Badge)
        return imageSpannable(
            drawable = drawable,
            text = model.name,
            url = model.badgeUrl,
            clickableProvider = null,
            appendSpace = true,
        )
    }

    /**
     * Tokens are appended in list order. Any token type not matched below adds nothing. After the
     * loop, whole-body background and foreground spans come from textStyle.
     */
    private fun createChatMessageSpan(
        context: Context,
        chatMessageId: String?,
        chatMessageSenderId: Int?,
        messageTokens: List<MessageTokenV2>,
        textStyle: TextStyle,
        shouldHighlightMention: Boolean,
        defaultUrlOptions: ChatMessageUrlOptions,
        messageEvents: EventDispatcher<ChatItemClickEvent>?
    ): SpannedString {
        val spannable = SpannableStringBuilder().apply {

            // Only HighlightedMessage carries a background color resource. It is passed to emote
            // tokens only. Text tokens get their background from the whole-body span set after the
            // loop.
            val highlightedMessageStyle = textStyle as? TextStyle.HighlightedMessage
            val highlightForBg = highlightedMessageStyle?.backgroundColor
            messageTokens.forEach {
                when (it) {
                    is MessageTokenV2.TextToken -> {
                        // notice this does not pass an optional background color
                        append(textSpannable(it, textStyle))
                    }
                    is MessageTokenV2.CensoredTextToken -> {
                        // The message id goes into the censored span so it can refer to this
                        // message.
                        append(censoredTextSpannable(chatMessageId, it))
                    }
                    is MessageTokenV2.EmoteToken -> {
                        append(
                            emoteSpannable(
                                context = context,
                                chatMessageId = chatMessageId,
                                senderId = chatMessageSenderId,
                                token = it,
                                isGigantified = false,
                                backgroundColor = highlightForBg,
                                messageEvents = messageEvents
                            )
                        )
                    }
                    is MessageTokenV2.BitsToken -> {
                        // Bits tokens render as a cheer image plus a bold gray amount.
                        append(bitSpannable(context, it))
                    }
                    is MessageTokenV2.MentionToken -> {
                        // Mentions are bolded and colored only when shouldHighlightMention is
                        // true.
                        append(
                            mentionSpannable(
                                context = context,
                                token = it,
                                shouldHighlightMention = shouldHighlightMention
                            )
                        )
                    }
                    is MessageTokenV2.UrlToken -> {
                        // The URL options decide whether the link becomes clickable, an inline
                        // image or plain text.
                        append(urlSpannable(context, it, defaultUrlOptions))
                    }
                    else -> {}
                }
            }

            // Apply text styling
            getBackgroundSpan(context, textStyle)?.let {
                // The span runs from 0 to the full built length. EXCLUSIVE_INCLUSIVE means text
                // appended later at the end would extend it, while text inserted at the start
                // would not.
                setSpan(it, 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            // Apply text styling
            getForegroundSpan(context, textStyle)?.let { span ->
                setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // Copies the builder into an immutable SpannedString that keeps every span set above.
        return SpannedString(spannable)
    }

    /**
     * Replaces the body with "<deleted text>" built from a localized string. The original message
     * span and the reveal flag live only inside the DeletedMessageClickableSpan that covers the
     * whole placeholder.
     */
    private fun createDeletedMessageSpan(
        context: Context,
        chatMessageId: String?,
        chatMessage: SpannedString,
        revealDeletedMessages: Boolean,
        messageEvents: EventDispatcher<ChatMessageClickedEvents>?
    ): SpannedString {
        val deletedText = "<" + context.getString(StringsR.string.chat_message_deleted) + ">"
        val builder = SpannableStringBuilder(deletedText)
        builder.setSpan(
            DeletedMessageClickableSpan(
                chatMessageId,
                chatMessage,
                revealDeletedMessages,
                messageEvents
            ),
            0,
            deletedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return SpannedString(builder)
    }

    /**
     * HighlightedMessage text is white and SystemMessage text uses text_alt_2. Plain chat and
     * action lines return null, so no foreground span is added and the name or mention colors are
     * not overridden. Because the when is used as an expression, a new TextStyle subtype would
     * need a branch here.
     */
    private fun getForegroundSpan(context: Context, textStyle: TextStyle): ForegroundColorSpan? {
        return when (textStyle) {
            is TextStyle.HighlightedMessage -> {
                ForegroundColorSpan(ContextCompat.getColor(context, UiKitR.color.white))
            }
            TextStyle.SystemMessage -> {
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alt_2))
            }
            is TextStyle.ChatMessage, is TextStyle.Action -> { null }
        }
    }

    private fun getBackgroundSpan(context: Context, textStyle: TextStyle): BackgroundColorSpan? {
        return when (textStyle) {
            is TextStyle.HighlightedMessage -> {
                // backgroundColor is a color resource id, not a color value, so it is resolved
                // through the context here.
                BackgroundColorSpan(ContextCompat.getColor(context, textStyle.backgroundColor))
            }
            is TextStyle.ChatMessage, is TextStyle.Action, TextStyle.SystemMessage -> {
                null
            }
        }
    }

    /**
     * Checks run in a fixed order: the image host prefix first, even for hidden links or when
     * links are turned off. Then come hidden links, then clickable links, then plain text.
     */
    private fun urlSpannable(
        context: Context,
        token: MessageTokenV2.UrlToken,
        urlOptions: ChatMessageUrlOptions,
    ): CharSequence {
        val url = token.url

        // Urls from this host are shown as inline images
        val isBadgeUrl =
            url.startsWith("https://images-na.curseapp.net/", ignoreCase = true)
        // For example, any URL that starts with the fixed prefix, in any letter case, becomes an
        // emote-sized image covering the URL text. It is clickable only when an activity is found,
        // and no space is added after it.
        if (isBadgeUrl) {
            val drawable =
                UrlDrawable(url, MediaSpan.Type.Emote)
            return imageSpannable(
                drawable = drawable,
                text = url,
                url = url,
                clickableProvider = clickableProvider(context, urlOptions.webViewSource),
                appendSpace = false
            )
        }

        return when {
            token.hidden -> {
                // Hidden links never show the URL, only the localized placeholder in angle
                // brackets.
                val deleteTxt = "<" + context.getString(StringsR.string.link_deleted) + ">"
                return textSpannable(deleteTxt, TextStyle.ChatMessage)
            }
            urlOptions.hasClickableLinks -> {
                // With no FragmentActivity reachable from context, the URL is returned as unstyled
                // text and an error is logged.
                SpannableString(url).apply {
                    getFragmentActivity(context)?.let { fragmentActivity ->
                        setSpan(
                            spanHelper.createUrlSpan(
                                url,
                                urlOptions.dismissUrl,
                                fragmentActivity,
                                urlOptions.webViewSource,
                                urlOptions.urlClickListener
                            ),
                            0,
                            url.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } ?: run {
                        Logger.e("Unable to create clickable span due to non-activity context.")
                    }
                }
            }
            else -> {
                // Links that are turned off still show their full URL text.
                textSpannable(url, TextStyle.ChatMessage)
            }
        }
    }

    /**
     * For example, prefix "cheer" and numBits 100 give "cheer 100". The image covers 0..5, which
     * is the word "cheer", and the gray bold style covers 5..9, which is the space and "100".
     */
    private fun bitSpannable(context: Context, token: MessageTokenV2.BitsToken): CharSequence {
        val bitDrawable = UrlDrawable(token.bitsUrl)
        val text = "${token.prefix} ${token.numBits}"
        // Starting at the prefix length means the space between prefix and amount is included in
        // the gray bold range.
        val subStringStartIndex = token.prefix.length
        return SpannableString(text).apply {
            setSpan(
                CenteredImageSpan(bitDrawable),
                0,
                token.prefix.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.text_alt_2)
                ),
                subStringStartIndex,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(BOLD),
                subStringStartIndex,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The mention always reads "@" plus the userName. Without highlighting it is plain text in the
     * line's color.
     */
    private fun mentionSpannable(
        context: Context,
        token: MessageTokenV2.MentionToken,
        shouldHighlightMention: Boolean,
    ): CharSequence {
        val mentionTxt = "@${token.userName}"
        return textSpannable(mentionTxt, TextStyle.ChatMessage).apply {
            if (shouldHighlightMention) {
                setSpan(
                    StyleSpan(BOLD),
                    0,
                    mentionTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.text_chat_line_mentioning)
                    ),
                    0,
                    mentionTxt.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun emoteSpannable(
        context: Context,
        chatMessageId: String?,
        senderId: Int?,
        token: MessageTokenV2.EmoteToken,
        isGigantified: Boolean,
        backgroundColor: Int?,
        messageEvents: EventDispatcher<ChatItemClickEvent>?
    ): CharSequence {
        // Giant emotes use a separate media type so the drawable is sized for that case. Inline
        // emotes call this with isGigantified false.
        val mediaType = if (isGigantified) MediaSpan.Type.GigantifiedEmote else MediaSpan.Type.Emote
        val emoteDrawable =
            UrlDrawable(token.emoteUrl, mediaType)

        // Without a highlight background the emote is a plain image span. With one, the image span
        // takes the background color as well.
        val spannable = if (backgroundColor == null) {
            // Emote images never get a URL click span here, since clickableProvider is null.
            // Clicks come only from the emote span added below.
            imageSpannable(
                drawable = emoteDrawable,
                text = token.text,
                url = token.emoteUrl,
                clickableProvider = null,
                appendSpace = false
            )
        } else {
            // The highlighted branch spans exactly token.text with no trailing space, matching
            // appendSpace = false in the other branch.
            SpannableString(token.text).apply {
                setSpan(
                    CenteredImageSpan(emoteDrawable),
                    0,
                    token.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // backgroundColor is a color resource id resolved through the context, matching
                // the body background of a highlighted message.
                setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context, backgroundColor)),
                    0,
                    token.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Both branches cover exactly token.text, so the click range 0..length matches the image
        // range.
        messageEvents?.let { emoteEvents ->
            val length = token.text.length
            spannable.setSpan(
                ClickableEmoteSpan(token.id, chatMessageId, senderId, emoteEvents),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * The image and optional click spans end at text.length, so an appended space stays outside
     * them. For example, "mod" becomes "mod " with spans over 0..3.
     */
    private fun imageSpannable(
        drawable: Drawable,
        text: String,
        url: String,
        clickableProvider: UrlImageClickableProvider?,
        appendSpace: Boolean
    ): SpannableString {
        val finalText = if (appendSpace) "$text " else text
        val spannable = SpannableString(finalText)
        val spanStart = 0
        val spanEnd = text.length

        spannable.setSpan(
            CenteredImageSpan(
                drawable,
            ),
            spanStart,
            spanEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // With no provider the image is shown but tapping it does nothing.
        clickableProvider?.run {
            val clickableSpan = getClickableForUrl(url)

            spannable.setSpan(
                clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Looks at the context itself and then one level of baseContext. An activity wrapped more
     * deeply is not found, and null is returned.
     */
    private fun getFragmentActivity(context: Context): FragmentActivity? {
        if (context is FragmentActivity) {
            return context
        }
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is FragmentActivity) {
                return baseContext
            }
        }
        return null
    }

    /**
     * Returns null when no activity is found. At click time, the dialog opens only if the activity
     * is still valid and a webViewSource was given.
     */
    private fun clickableProvider(
        context: Context,
        webViewSource: WebViewSource?,
    ): UrlImageClickableProvider? {

        val fragmentActivity = getFragmentActivity(context)

        return fragmentActivity?.let {
            object : UrlImageClickableProvider {
                override fun getClickableForUrl(url: String): ClickableSpan {
                    return object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The click does nothing once the activity is invalid or when no
                            // webViewSource was given.
                            if (!fragmentActivity.isInvalid() && webViewSource != null) {
                                webViewDialogRouter.showWebViewDialog(
                                    fragmentActivity,
                                    url,
                                    webViewSource
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each character is shown as "*", so "darn" becomes "****". The real text and tracking info
     * are kept only inside CensoredMessageSpan.
     */
    private fun censoredTextSpannable(chatMessageId: String?, data: MessageTokenV2.CensoredTextToken): Spannable {
        return SpannableString("*".repeat(data.text.length)).apply {
            setSpan(
                CensoredMessageSpan(chatMessageId, data.text, data.trackingInfo),
                0,
                data.text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun textSpannable(token: MessageTokenV2.TextToken, textStyle: TextStyle): Spannable {
        return textSpannable(token.text, textStyle)
    }

    /**
     * Action style appends a space and italicizes the whole result, space included. Every other
     * style returns a SpannableString copy of the text with its existing spans and adds no styling
     * here.
     */
    private fun textSpannable(text: CharSequence, textStyle: TextStyle): Spannable {
        return when (textStyle) {
            // Handle action styling; italic and append a space to the end
            is TextStyle.Action -> {
                SpannableString("$text ").apply {
                    setSpan(
                        StyleSpan(ITALIC),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            else -> {
                SpannableString(text)
            }
        }
    }

    /**
     * Formats the `timestamp` argument into "H:mm"
     *
     * @param timestampSeconds - Epoch seconds
     */
    private fun formatTimestamp(timestampSeconds: Long): String {
        // Converts epoch seconds to milliseconds. For example, 3600 becomes 3,600,000 ms, which
        // formats as "1:00" in a UTC zone.
        val chatDate = Date()
        chatDate.time = timestampSeconds * 1000
        return timestampFormatter.format(chatDate)
    }

    /**
     * The body is built first because the username click span needs messageSpan.toString(). That
     * string is the rendered text, with stars for censored words and placeholders for hidden
     * links. It is the non-deleted body even when the group then shows the deleted placeholder.
     */
    fun createChatMessageSpanGroup(
        context: Context,
        badges: List<MessageBadgeViewModel>,
        sender: ChatMessageUser,
        usernameColor: Int,
        tokens: List<MessageTokenV2>,
        isDeleted: Boolean,
        revealDeleted: Boolean,
        isAction: Boolean,
        chatMessageId: String?,
        textStyle: TextStyle = TextStyle.ChatMessage,
        shouldHighlightMention: Boolean,
        options: ChatMessageUrlOptions,
        timestampSeconds: Long?,
        usernameClickListener: IClickableUsernameSpanListener? = null,
        messageEvents: EventDispatcher<ChatItemClickEvent>? = null,
        deletedMessageEvents: EventDispatcher<ChatMessageClickedEvents>? = null
    ): ChatMessageSpanGroup {

        val messageSpan = createChatMessageSpan(
            context,
            chatMessageId = chatMessageId,
            chatMessageSenderId = sender.userId,
            messageTokens = tokens,
            textStyle = textStyle,
            shouldHighlightMention = shouldHighlightMention,
            defaultUrlOptions = options,
            messageEvents = messageEvents,
        )

        // A null timestamp means the group has no timestamp part. Otherwise it reads like "9:05 "
        // in text_alt_2, with a trailing space separating it from the badges.
        val timestamp = timestampSeconds?.let {
            SpannableString("${formatTimestamp(it)} ").apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alt_2)),
                    0,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        val badgeSpan = createBadgeSpan(badges)

        val username = usernameSpannable(
            context,
            user = sender,
            usernameColor = usernameColor,
            usernameClickListener = usernameClickListener,
            messageEvents = messageEvents,
            isAction = isAction,
            chatMessageId = chatMessageId,
            messageText = messageSpan.toString(),
        )

        // Deleted messages still have their real body built, so it can be carried inside the
        // deleted-message span.
        val spannedMessage: SpannedString = if (isDeleted) {
            createDeletedMessageSpan(
                context,
                chatMessageId = chatMessageId,
                chatMessage = messageSpan,
                revealDeleted,
                messageEvents = deletedMessageEvents
            )
        } else {
            messageSpan
        }

        // The parts are passed in display order: timestamp, badges, username, then message.
        return ChatMessageSpanGroup( timestamp, badgeSpan, username, spannedMessage)
    }

    /**
     * Returns null when the message is deleted or has no giant emote. A highlighted style gives
     * the emote the same background resource used for inline emotes.
     */
    fun createGigantifiedEmoteSpan(
        context: Context,
        sender: ChatMessageUser,
        chatMessageId: String?,
        giantifiedEmote: MessageTokenV2.EmoteToken?,
        isDeleted: Boolean,
        textStyle: TextStyle = TextStyle.ChatMessage,
        messageEvents: EventDispatcher<ChatItemClickEvent>? = null,
    ): CharSequence? {
        if (isDeleted) {
            return null
        }

        return giantifiedEmote?.let {
            val highlightedMessageStyle = textStyle as? TextStyle.HighlightedMessage
            val highlightForBg = highlightedMessageStyle?.backgroundColor
            emoteSpannable(
                context = context,
                chatMessageId = chatMessageId,
                senderId = sender.userId,
                token = it,
                isGigantified = true,
                backgroundColor = highlightForBg,
                messageEvents = messageEvents
            )
        }
    }

    /**
     * System lines attach no message id or sender to spans, never highlight mentions and send no
     * emote click events. The options are built positionally from true, WebViewSource.Chat, null
     * and the given chatMessageId.
     */
    fun createSystemMessageSpan(
        context: Context,
        tokens: List<MessageTokenV2>,
        chatMessageId: String?
    ): SpannedString {
        return createChatMessageSpan(
            context = context,
            chatMessageId = null,
            chatMessageSenderId = 0,
            messageTokens = tokens,
            textStyle = TextStyle.SystemMessage,
            shouldHighlightMention = false,
            messageEvents = null,
            defaultUrlOptions = ChatMessageUrlOptions(
                true,
                WebViewSource.Chat,
                null,
                chatMessageId
            )
        )
    }

    /**
     * Only copies the given text and its spans. The SystemMessage style is not Action, so no
     * italic, space or color is added here.
     */
    fun createSystemMessageSpan(message: Spannable): SpannedString {
        return SpannedString(textSpannable(message, TextStyle.SystemMessage))
    }

    companion object
}
