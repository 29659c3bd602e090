/*
 * Shows one Q&A submission as a chat-style line in a recycler list. The item carries the
 * submission together with a channel id, a name-colour function and a span factory. Its view
 * holder adapts the submission to ChatMessageInterface, asks the factory for a span group, starts
 * image loads for the merged span and then sets that span on a TextView. The image targets from
 * each bind are kept so that recycling can clear their pending loads.
 */
package tv.twitch.android.shared.qna.impl.highlight.queue

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanFactory
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.qna.impl.R
import tv.twitch.android.shared.qna.pub.models.QnaSubmission
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.GlideChatImageCustomTarget

class QnaSubmissionRecyclerItem(
    context: Context,
    private val channelId: Int,
    private val nameColorResolver: (Context) -> Int,
    model: QnaSubmission,
    private val chatMessageSpanFactory: ChatMessageSpanFactory
) : ModelRecyclerAdapterItem<QnaSubmission>(context, model) {

    override fun getViewHolderResId(): Int = R.layout.qna_submission_recycler_item

    /**
     * The holder gets the factory here, but it reads channelId and nameColorResolver from
     * whichever item is bound, not from this item.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator {
        QnaSubmissionViewHolder(it, chatMessageSpanFactory)
    }

    class QnaSubmissionViewHolder(
        itemView: View,
        private val chatMessageSpanFactory: ChatMessageSpanFactory
    ) : AbstractTwitchRecyclerViewHolder(itemView) {
        private val chatMessage = itemView.findViewById<TextView>(R.id.qna_chat_message_item)
        /**
         * Stays null until the first successful bind and is replaced on every bind after that, so
         * recycling clears only the latest bind's targets.
         */
        private var loadedImageTargets: List<GlideChatImageCustomTarget>? = null

        /**
         * Fills the interface with fixed values: no message type, a timestamp of 0, and not an
         * action, deleted or system message. Badges are rebuilt from each display badge's setId
         * and version.
         */
        private fun createChatMessageInterface(submission: QnaSubmission): ChatMessageInterface = object : ChatMessageInterface {
            override fun getBadges(): List<MessageBadge> {
                return submission.author.authorDisplayBadges.map { MessageBadge(it.setId, it.version) }
            }

            // The display name and the user name both come from authorUserName.
            override fun getDisplayName(): String = submission.author.authorUserName

            override fun getMessageType(): ChatMessageType = ChatMessageType.None

            override fun getTimestampSeconds(): Long = 0

            override fun getTokens(): List<MessageToken> = submission.messageContent.messageTokens

            override fun getUserId(): Int = submission.author.authorUserId.toInt()

            override fun getUserName(): String = submission.author.authorUserName

            override fun isAction(): Boolean = false

            override fun isDeleted(): Boolean = false

            override fun isSystemMessage(): Boolean = false
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // When `to` yields null, nothing is rebound, and the previous text and image targets
            // stay in place.
            item.to(QnaSubmissionRecyclerItem::class.java)?.let { recyclerItem ->
                val spanGroup = chatMessageSpanFactory.createChatMessageSpanGroup(
                    itemView.context,
                    createChatMessageInterface(recyclerItem.model),
                    hasClickableLinks = true,
                    hasChatMentions = true,
                    showTimestamp = true,
                    nameColorResolver = recyclerItem.nameColorResolver,
                    channelId = recyclerItem.channelId,
                    webViewSource = WebViewSource.Other,
                    messageId = recyclerItem.model.id,
                    followerEmotes = emptySet(),
                    cachedCheermotesHelper = null,
                )
                val mergedSpan = spanGroup.mergedSpan
                val context = itemView.context
                // Image loads start before the span is assigned, and their targets are stored so
                // onRecycled can clear them.
                loadedImageTargets = GlideHelper.loadImagesFromSpannedAndGetTargets(context, mergedSpan, chatMessage)
                chatMessage.text = mergedSpan
            }
        }

        override fun onRecycled() {
            loadedImageTargets?.forEach {
                // Clears each target through the application context rather than through the
                // view's context.
                GlideHelper.clearPendingGlideLoad(itemView.context.applicationContext, it)
            }
            // The superclass hook runs only after this holder's pending loads are cleared.
            super.onRecycled()
        }
    }
}
