/*
 * Builds a chat row announcing a deleted message and keeps the deleted text hidden behind a
 * tappable placeholder until the row is tapped. The item supplies the layout and a generator for
 * its inner view holder. On bind, the holder reads the bound item back, formats one of two notice
 * strings depending on whether both names are present, and shows either the full notice or a copy
 * with a link-coloured placeholder. The revealed flag lives on the item rather than the holder, so
 * a later bind of the same item shows the text directly.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.chat.R.layout
import tv.twitch.android.shared.chat.adapter.item.ChatMessageViewHolder
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.util.NullableUtils

internal data class DeletedMessageModNoticeRecyclerItem(
    private val modUserName: String?,
    private val userName: String?,
    val messageText: String
) : RecyclerAdapterItem, ChatAdapterItem {

    override fun getItemId(): String? = null
    override fun getViewHolderResId(): Int = layout.deleted_mod_notice
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            DeletedMessageNoticeViewHolder(view)
        }
    }

    /**
     * Declared in the body rather than the constructor, so the data class's equals, hashCode and
     * copy ignore it; only the click listener below sets it, and nothing here resets it.
     */
    private var isShowingMessageText = false

    inner class DeletedMessageNoticeViewHolder(itemView: View) : ChatMessageViewHolder(itemView) {

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            val context = itemView.context

            // When this yields null the whole body is skipped, leaving the text, click listener
            // and colour from any earlier bind in place.
            val recyclerItem = getBindingDataItem(DeletedMessageModNoticeRecyclerItem::class.java)

            if (recyclerItem != null) {
                // With both names present the moderator-and-user template is used; otherwise the
                // elvis falls back to the shorter template with only the message, so a null
                // modUserName gives user_message_deleted_notice.
                val chatMessage = NullableUtils.ifNotNull(recyclerItem.modUserName, recyclerItem.userName) { modName, userName ->
                    context.getString(string.message_deleted_notice,
                                    modName,
                                    userName,
                                    recyclerItem.messageText)
                } ?: context.getString(string.user_message_deleted_notice,
                        recyclerItem.messageText)

                getMessageTextView().run {
                    if (recyclerItem.isShowingMessageText) {
                        text = chatMessage
                    } else {
                        // The deleted text stays hidden behind a highlighted placeholder until tapped
                        val escapedSpoiler = "<${context.getString(string.click_to_show)}>"
                        // Same name check as the full notice, so the hidden and revealed forms use
                        // the same template and differ only in the last argument.
                        val messageText = if (recyclerItem.modUserName != null && recyclerItem.userName != null) {
                            context.getString(
                                    string.message_deleted_notice,
                                    recyclerItem.modUserName,
                                    recyclerItem.userName,
                                    escapedSpoiler
                            )
                        } else {
                            context.getString(string.user_message_deleted_notice, escapedSpoiler)
                        }

                        val spannableText = SpannableString(messageText)
                        // The position is searched for in the formatted result because the
                        // template decides where the placeholder lands.
                        val indexOfSpoilerText = spannableText.indexOf(escapedSpoiler)
                        spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color.text_link)),
                                indexOfSpoilerText,
                                indexOfSpoilerText + escapedSpoiler.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        text = spannableText
                    }
                }

                // Reattached on every bind; only the first tap swaps in the full notice, and later
                // taps change nothing.
                getMessageTextView().setOnClickListener {
                    if (!recyclerItem.isShowingMessageText) {
                        getMessageTextView().text = chatMessage
                        // Stored on the item so the revealed state holds when the row is rebound
                        // after recycling.
                        recyclerItem.isShowingMessageText = true
                    }
                }

                // This whole-view colour applies to all text; the foreground span still tints just
                // the placeholder characters.
                getMessageTextView().setTextColor(ContextCompat.getColor(itemView.context, color.text_alt_2))
            }
        }
    }
}
