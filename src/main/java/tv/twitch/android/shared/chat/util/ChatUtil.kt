package tv.twitch.android.shared.chat.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.android.core.strings.R as StringsR

/**
 * Helpers for chat lines: system message styling, and the censored and deleted parts of
 * rendered messages.
 */
class ChatUtil @Inject constructor(private val context: Context) {

    /**
     * Colours the whole text as a system message.
     */
    fun markupSystemMessage(message: Spannable) {
        message.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alt_2)),
            0,
            message.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    fun isMessageFromCurrentUser(messageInfo: ChatMessageInfo, currentUserName: String): Boolean {
        return messageInfo.userInfo.userName.equals(currentUserName, ignoreCase = true)
    }

    companion object {
        /**
         * Lets the censored parts of the message report their clicks to the dispatcher.
         */
        @JvmStatic
        fun setClickSubjectForCensoredSpans(spanned: Spanned, dispatcher: EventDispatcher<ChatMessageClickedEvents>) {
            spanned.getSpans(0, spanned.length, CensoredMessageSpan::class.java).forEach {
                it.clickEventDispatcher = dispatcher
            }
        }

        /**
         * The message with each censored part replaced by its original text, or null when the
         * message has no censored part.
         */
        @JvmStatic
        fun revealCensoredMessageSpans(spanned: Spanned): Spanned? {
            val censoredSpans = spanned.getSpans(0, spanned.length, CensoredMessageSpan::class.java)
            if (censoredSpans.isEmpty()) {
                return null
            }
            val builder = SpannableStringBuilder(spanned)
            // From the end backwards, so earlier offsets stay valid while replacing.
            censoredSpans.sortedByDescending { spanned.getSpanStart(it) }.forEach { span ->
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                builder.removeSpan(span)
                builder.replace(start, end, span.originalText)
            }
            return SpannedString(builder)
        }

        /**
         * The line with the message replaced by the deleted label: everything up to the sender's
         * name stays, and the label reveals the whole original line when allowed.
         */
        @JvmStatic
        fun createDeletedSpanFromChatMessageSpan(
            messageId: String?,
            chatMessageSpan: Spanned,
            context: Context,
            dispatcher: EventDispatcher<ChatMessageClickedEvents>?,
            hasModAccess: Boolean
        ): Spanned {
            val usernameEnd = chatMessageSpan.getSpans(0, chatMessageSpan.length, ClickableUsernameSpan::class.java)
                .maxOfOrNull { chatMessageSpan.getSpanEnd(it) } ?: 0
            val deletedText = "<" + context.getString(StringsR.string.chat_message_deleted) + ">"
            val builder = SpannableStringBuilder(chatMessageSpan.subSequence(0, usernameEnd))
            if (usernameEnd > 0) {
                builder.append(": ")
            }
            val labelStart = builder.length
            builder.append(deletedText)
            builder.setSpan(
                DeletedMessageClickableSpan(messageId, chatMessageSpan, hasModAccess, dispatcher),
                labelStart,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return SpannedString(builder)
        }

        /**
         * Allows or stops revealing the deleted parts of the message.
         */
        @JvmStatic
        fun updateModAccessForDeletedSpans(message: CharSequence?, hasModAccess: Boolean) {
            (message as? Spanned)?.let { spanned ->
                spanned.getSpans(0, spanned.length, DeletedMessageClickableSpan::class.java).forEach {
                    it.isRevealAllowed = hasModAccess
                }
            }
        }
    }
}
