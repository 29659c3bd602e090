/*
 * Shows one paid pinned chat message as a RecyclerView row and keeps the per-message state that
 * the row is drawn from. The item holds the model plus mutable deleted, deleted-span and
 * mod-access state. bindToViewHolder attaches tap and long-press listeners that push
 * ChatItemClickEvents. The holder's onBindDataItem reads the item's state and shows either the
 * deleted-message span or the sender, badges, message, amount and level background. markAsDeleted,
 * revealCensoredText, updateDeletedMessage and updateModAccess only change the stored state, so
 * the row reflects them the next time it is bound.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.content.Context
import android.os.Build
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.model.PaidPinnedChatMessageModel
import tv.twitch.android.shared.chat.model.getLevelBackgroundResId
import tv.twitch.android.shared.chat.pub.messages.ui.CensorContentChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.DeletableChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ModActionableAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ChatUtil
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.GlideChatImageCustomTarget

/**
 * A single item serves as adapter row, deletable item, censor-revealable item and mod-actionable
 * item, so every chat-moderation path mutates this same object.
 */
class PaidPinnedChatMessageRecyclerItem(private val context: Context,
                                        private val model: PaidPinnedChatMessageModel,
                                        hasModAccess: Boolean,
                                        hasBeenDeleted: Boolean,
                                        deletedMergedMessageSpan: Spanned?,
                                        private val chatItemClickDispatcher: EventDispatcher<ChatItemClickEvent>,
                                        private val messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>) :
        RecyclerAdapterItem, DeletableChatAdapterItem, CensorContentChatAdapterItem, ModActionableAdapterItem {
    override fun getItemId(): String? = model.message.messageId

    override fun getTimeStamp(): Long? = model.message.timeStampSeconds

    override fun getUserId(): Int? = model.sender.userId

    override fun getViewHolderResId(): Int = R.layout.paid_pinned_chat_message_item

    /**
     * Constructor values are copied into vars because the moderation callbacks below overwrite
     * them after the item is built, and the view holder reads them on each bind.
     */
    private var hasBeenDeleted: Boolean = hasBeenDeleted
    private var deletedMergedMessageSpan: Spanned? = deletedMergedMessageSpan
    private var hasModAccess: Boolean = hasModAccess

    /**
     * Looks up its child views once in init and redraws them from whichever item it is bound to,
     * since RecyclerView reuses holders across items.
     */
    class PaidPinnedChatMessageViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {

        /**
         * Public so that bindToViewHolder on the item can attach its click listeners to these two
         * views.
         */
        val user: TextView
        val messageView: View

        private val badges: TextView
        private val message: TextView
        private val amount: TextView
        /**
         * Each setupSpannedView call replaces this list rather than adding to it, so it holds the
         * Glide targets from the most recent call; onRecycled clears those.
         */
        private var loadedImageTargets: List<GlideChatImageCustomTarget>? = null

        private val deletedMessageView: TextView

        /**
         * A null amount hides the amount line instead of showing empty text.
         */
        private fun setupAmount(amountText: String?) {
            if (amountText == null) {
                amount.visibility = View.GONE
            } else {
                amount.text = amountText
                amount.visibility = View.VISIBLE
            }

        }

        private fun setupBackground(backgroundResId: Int) {
            messageView.background = ContextCompat.getDrawable(itemView.context, backgroundResId)
            // View.foreground exists only from API 23 (M), so older devices get the level
            // background without the thin border.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                messageView.foreground = ContextCompat.getDrawable(itemView.context, R.drawable.paid_pinned_chat_expanded_border_thin)
            }
            // Set back to visible because a deleted bind hides this card and the holder may be
            // reused for a live message.
            messageView.visibility = View.VISIBLE
        }

        private fun setupMessage(showMessage: Boolean,
                                 messageSpans: Spanned,
                                 messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>?) {
            // When showMessage is false only the text is hidden; sender, amount and background are
            // still drawn.
            if (showMessage) {
                setupSpannedView(message, messageSpans, messageClickEventDispatcher)
                // The movement method makes the text take the touch, so its long press is passed
                // on to the card's copy listener.
                message.setOnLongClickListener { messageView.performLongClick() }
                message.visibility = View.VISIBLE
            } else {
                message.visibility = View.GONE
            }

        }

        private fun setupSender(rawViewModel: PaidPinnedChatMessageModel) {
            val senderBadgeSpan = rawViewModel.message.messageSpanGroup.badgeSpan
            setupSpannedView(badges, senderBadgeSpan, null)
            // With no badges the name gets the full default margin, and with badges only half, so
            // the name sits right after the badge text.
            val paddingLeft = when (senderBadgeSpan.isEmpty()) {
                true -> itemView.context.resources.getDimensionPixelSize(dimen.default_margin)
                else -> itemView.context.resources.getDimensionPixelSize(dimen.default_margin_half)
            }
            user.setPadding(paddingLeft, 0, 0, 0)
            user.text = rawViewModel.sender.displayName
        }

        /**
         * An empty span only hides the view; its old text and movement method stay in place but
         * are not shown.
         */
        private fun setupSpannedView(textView: TextView,
                                     spanned: Spanned,
                                     messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>?) {
            if (!spanned.isEmpty()) {
                // Badges pass a null dispatcher, so only the message and deleted-message spans get
                // censored-span click handling.
                if (messageClickEventDispatcher != null) {
                    ChatUtil.setClickSubjectForCensoredSpans(spanned, messageClickEventDispatcher)
                }
                loadedImageTargets = GlideHelper.loadImagesFromSpannedAndGetTargets(textView.context, spanned, textView)
                textView.text = spanned
                // The movement method is set on the view that was just filled, so links and
                // censored spans in it stay clickable once it is shown.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            textView.visibility = if (spanned.isEmpty()) View.GONE else View.VISIBLE
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            super.onBindDataItem(item)
            // If the cast yields null, the bind stops after the base class call and no view is
            // touched.
            to(item, PaidPinnedChatMessageRecyclerItem::class.java)?.let {
                // When the deleted span is null, the deleted view keeps whatever visibility it had
                // before, and only the card is hidden.
                if (it.hasBeenDeleted) {
                    messageView.visibility = View.GONE
                    it.deletedMergedMessageSpan?.let { deletedMessageSpan ->
                        setupSpannedView(deletedMessageView, deletedMessageSpan, it.messageClickEventDispatcher)
                        deletedMessageView.visibility = View.VISIBLE
                    }
                } else {
                    // Hidden explicitly because a holder previously bound to a deleted message may
                    // be reused here.
                    deletedMessageView.visibility = View.GONE
                    setupSender(it.model)
                    setupMessage(it.model.showMessage, it.model.message.messageSpanGroup.messageSpan, it.messageClickEventDispatcher)
                    setupAmount(it.model.amount)
                    setupBackground(it.model.level.getLevelBackgroundResId())
                }
            }
        }

        /**
         * Cancels the Glide loads still pending for the spans so images do not land in a view now
         * showing another message.
         */
        override fun onRecycled() {
            loadedImageTargets?.forEach { loadedImageTarget ->
                GlideHelper.clearPendingGlideLoad(itemView.context.applicationContext, loadedImageTarget)
            }
        }

        init {
            badges = itemView.findViewById(R.id.paid_user_badge)
            user = itemView.findViewById(R.id.paid_user)
            messageView = itemView.findViewById(R.id.expanded_paid_pinned_chat)
            message = itemView.findViewById(R.id.paid_message)
            amount = itemView.findViewById(R.id.bottom_paid_amount)
            deletedMessageView = itemView.findViewById(R.id.deleted_message)

            // The safe call covers layouts that have no more icon, where findViewById returns
            // null.
            itemView.findViewById<ImageView>(R.id.more_icon)?.visibility = View.GONE
        }

    }

    override fun newViewHolderGenerator(): ViewHolderGenerator =
            ViewHolderGenerator { itemView -> PaidPinnedChatMessageViewHolder(itemView) }

    /**
     * Listeners capture this item, so events carry this item's model; any other holder type is
     * ignored.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? PaidPinnedChatMessageViewHolder)?.let {
            setupShowUserDialogClick(it.user)
            setupCopyMessage(it.messageView)
        }
    }

    /**
     * The deleted span is built from the merged span with the current mod access, and it is set
     * before the flag, so the next bind finds both ready.
     */
    override fun markAsDeleted() {
        deletedMergedMessageSpan = ChatUtil.createDeletedSpanFromChatMessageSpan(model.message.messageId,
                model.message.messageSpanGroup.mergedSpan,
                context,
                messageClickEventDispatcher,
                hasModAccess)
        hasBeenDeleted = true
    }

    /**
     * Nothing changes if the message span is not a Spanned or reveal returns null; otherwise the
     * revealed span goes to the deleted span or back into the model, depending on whether the
     * message was deleted.
     */
    override fun revealCensoredText() {
        (model.message.messageSpanGroup.messageSpan as? Spanned)?.also {
            ChatUtil.revealCensoredMessageSpans(it)?.also { censoredSpan ->
                if (hasBeenDeleted) {
                    deletedMergedMessageSpan = censoredSpan
                } else {
                    // The span group is replaced with a copy, so later reads of the model,
                    // including the next bind, see the revealed span.
                    model.message.messageSpanGroup = model.message.messageSpanGroup.copy(
                            messageSpan = censoredSpan
                    )
                }
            }
        }
    }

    private fun setupShowUserDialogClick(userView: View) {
        userView.forceAccessibleTouchArea()
        userView.setOnClickListener {
            chatItemClickDispatcher.pushEvent(
                    ChatItemClickEvent.UsernameClickedEvent(
                            model.sender,
                            model.message.messageId,
                            model.message.messageSpanGroup.rawMessage))
        }
    }

    /**
     * Returning true consumes the long press, and hasBeenDeleted is read at press time, so the
     * event reflects any later markAsDeleted.
     */
    private fun setupCopyMessage(messageView: View) {
        messageView.setOnLongClickListener {
            chatItemClickDispatcher.pushEvent(
                    ChatItemClickEvent.MessageLongPressEvent(
                            model.message.messageId,
                            model.sender.userId,
                            model.message.messageSpanGroup.rawMessage,
                            hasBeenDeleted))
            return@setOnLongClickListener true
        }
    }

    /**
     * Stored only; the view shows it on the next bind while hasBeenDeleted is true.
     */
    override fun updateDeletedMessage(newMessage: CharSequence) {
        deletedMergedMessageSpan = SpannedString(newMessage)
    }

    /**
     * The stored flag is used by later markAsDeleted calls, while existing deleted spans in the
     * message span are updated at once through ChatUtil.
     */
    override fun updateModAccess(hasModAccess: Boolean) {
        this.hasModAccess = hasModAccess
        ChatUtil.updateModAccessForDeletedSpans(model.message.messageSpanGroup.messageSpan, hasModAccess)
    }
}
