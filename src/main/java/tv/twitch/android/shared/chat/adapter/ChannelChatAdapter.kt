/*
 * Keeps a channel's chat rows for a RecyclerView and caps how many it holds. Every message add
 * goes through addItems, which drops the oldest rows so the list stays at currentCapacity. It does
 * this only when trimming is not paused and isScrolledBack() is false, and it then reports the
 * last index to dataSetChangedListener. The other operations find an existing row by message id,
 * callout id or type, change that item in place, and notify only the positions that changed.
 * ChatAdapterItem values that are not RecyclerAdapterItem are dropped by the message-add methods.
 */
package tv.twitch.android.shared.chat.adapter

import io.reactivex.disposables.CompositeDisposable
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.chat.adapter.item.MessageRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.PrivateCalloutsMessageRecyclerItem
import tv.twitch.android.shared.chat.pub.messages.ui.AnimatableChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.CensorContentChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.messages.ui.DeletableChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ModActionableAdapterItem

/**
 * currentCapacity is the largest row count kept by the trimming path of addItems; other paths can
 * grow the list past it.
 */
class ChannelChatAdapter(
    private val currentCapacity: Int = 150
) : TwitchAdapter(), ChatAdapter {

    /**
     * Cleared by tearDown.
     */
    private val messageDisposables = CompositeDisposable()

    /**
     * Receives the index of the last row after a bottom append while not scrolled back; this is -1
     * when the list ends up empty.
     */
    var dataSetChangedListener: ((Int) -> Unit)? = null

    companion object {}

    /**
     * While true, addItems appends everything untrimmed and never calls dataSetChangedListener.
     */
    override var forceCapacityTrimmingPaused = false

    /**
     * Finds the first callout message recycler item matching the provided callout type in the adapter.
     */
    private fun findCalloutMessagesByIdType(type: PrivateCalloutsType) = this.items
        .indexOfFirst { it is PrivateCalloutsMessageRecyclerItem && it.model.calloutModel.type == type }
        .takeIf { it >= 0 }
        ?.let { index -> (this.items[index] as? PrivateCalloutsMessageRecyclerItem)?.let { Pair(it, index) } }

    /**
     * Routed through addItems so a single message gets the same trimming and listener call.
     */
    override fun addItem(item: RecyclerAdapterItem) {
        addItems(listOf(item))
    }

    override fun addItems(items: List<RecyclerAdapterItem>) {
        if (forceCapacityTrimmingPaused) {
            super.addItems(items)
        } else {
            // While scrolled back, the batch is appended untrimmed and the listener is skipped, so
            // the list can exceed capacity until a later add trims it back.
            if (!isScrolledBack()) {
                var batchedItems = items
                // A batch larger than the cap keeps only its newest part: with capacity 150 and
                // 200 incoming, items 50..199 are kept.
                if (items.size > currentCapacity) {
                    batchedItems =
                        items.subList(items.size - currentCapacity, items.size)
                }

                // Example: 120 rows plus a batch of 50 with capacity 150 gives 20 rows removed
                // from the front. A clamped batch of 150 removes every existing row. Removal is
                // notified before the insert.
                val itemsToRemove = this.items.size + batchedItems.size - currentCapacity
                if (itemsToRemove > 0) {
                    repeat(itemsToRemove) {
                        this.items.removeAt(0)
                    }
                    notifyItemRangeRemoved(0, itemsToRemove)
                }
                super.addItems(batchedItems)
                dataSetChangedListener?.invoke(this.items.size - 1)
            } else {
                super.addItems(items)
            }
        }
    }

    /**
     * Items added at the top are never trimmed, whatever the capacity.
     */
    override fun addItemsToTop(items: List<RecyclerAdapterItem>) {
        super.addItemsToTop(items)
        if (!isScrolledBack()) {
            dataSetChangedListener?.invoke(this.items.size - 1)
        }
    }

    override fun tearDown() {
        messageDisposables.clear()
    }

    /**
     * A message that is not a RecyclerAdapterItem is silently ignored.
     */
    override fun addMessage(message: ChatAdapterItem) {
        addItem(message as? RecyclerAdapterItem ?: return)
    }

    override fun addMessages(messages: List<ChatAdapterItem>) {
        addItems(messages.mapNotNull { it as? RecyclerAdapterItem })
    }

    override fun clearMessages() {
        super.clear()
    }

    override fun addMessagesToTop(messages: List<ChatAdapterItem>) {
        addItemsToTop(messages.mapNotNull { it as? RecyclerAdapterItem })
    }

    /**
     * Each mod-actionable item is updated, and then the whole list is redrawn.
     */
    override fun setModAccess(hasAccess: Boolean) {
        items.mapNotNull { it as? ModActionableAdapterItem }.forEach {
            it.updateModAccess(hasAccess)
        }
        notifyDataSetChanged()
    }

    /**
     * Walks backward from the end, so the last row with a matching id wins. After previous()
     * returns index i, nextIndex() is i. Returns -1 when no ChatAdapterItem matches.
     */
    override fun getPositionForChatMessageId(messageId: String): Int {
        return items.listIterator(items.count()).run {
            while (hasPrevious()) {
                val previous = previous()
                if ((previous as? ChatAdapterItem)?.getItemId() == messageId) {
                    return nextIndex()
                }
            }
            return -1
        }
    }

    /**
     * Only the first matching deletable row is rewritten; an unknown id is a no-op.
     */
    override fun updateDeletedMessage(messageId: String, newMessage: CharSequence) {
        val (item, position) =
            (items.indexOfFirst { (it as? DeletableChatAdapterItem)?.getItemId() == messageId }
                .takeIf { it >= 0 }
                ?.let { index -> (items[index] as? DeletableChatAdapterItem)?.let { Pair(it, index) } }) ?: return
        item.updateDeletedMessage(newMessage)
        notifyItemChanged(position)
    }

    /**
     * Reveals only the first matching censor-capable row; an unknown id does nothing.
     */
    override fun revealCensoredMessage(messageId: String) {
        val (item, position) =
            (items.indexOfFirst { (it as? CensorContentChatAdapterItem)?.getItemId() == messageId }
                .takeIf { it >= 0 }
                ?.let { index -> (items[index] as? CensorContentChatAdapterItem)?.let { Pair(it, index) } }) ?: return
        item.revealCensoredText()
        notifyItemChanged(position)
    }

    fun isValidItemIndex(index: Int): Boolean {
        return index < items.size && index >= 0
    }

    /**
     * The row is marked deleted rather than removed, so every position stays the same.
     */
    override fun clearMessage(messageId: String) {
        (items.indexOfFirst { (it as? DeletableChatAdapterItem)?.getItemId() == messageId }
            .takeIf { it >= 0 }
            ?.let { index -> (items[index] as? DeletableChatAdapterItem)?.let { Pair(it, index) } })
            ?.let { (deletable, index) ->
                deletable.markAsDeleted()
                notifyItemChanged(index)
            }
    }

    /**
     * A limit of -1 deletes all of the user's rows; otherwise only rows with a timestamp strictly
     * above the limit are deleted. With limit 100, ts 150 is deleted and ts 100 is kept. A missing
     * timestamp counts as 0.
     */
    override fun clearMessagesFromUser(targetUserId: Int, timeStampLimit: Int) {
        items.forEach {
            (it as? DeletableChatAdapterItem)?.let { deletable ->
                val ts = deletable.getTimeStamp() ?: 0
                // Rows with no user id never match.
                if (deletable.getUserId() != null && deletable.getUserId() == targetUserId) {
                    if (timeStampLimit == -1 || ts > timeStampLimit) {
                        deletable.markAsDeleted()
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun replaceLastSystemMessage(message: ChatAdapterItem, forceReplace: Boolean) {
        // Only a MessageRecyclerItem in last place can be replaced; any other last item stays and
        // the message is appended.
        if (items.isNotEmpty()) {
            (items.last() as? MessageRecyclerItem)?.let {
                val userId = it.getUserId()
                // The last item is treated as a system message when it has no userId or a userId
                // of 0 or less, and is replaced; a real user message is kept and the new one is
                // appended, unless forceReplace is set, in which case the last item is replaced.
                if (forceReplace || !(userId != null && userId > 0)) {
                    items.remove(it)
                    // After the removal, items.size equals the removed row's old index: 10 rows
                    // lose index 9, so 9 is notified.
                    notifyItemRemoved(items.size)
                }
            }
        }
        // This is a hard cast, unlike addMessage, so a non-RecyclerAdapterItem throws; the add
        // then goes through the capacity trimming.
        addItem(message as RecyclerAdapterItem)
    }

    override fun updatePrivateCalloutMessage(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        // Both events hide the call-to-action button on the first matching callout row only and
        // refresh that position.
        when (messageUpdateEvent) {
            is PrivateCalloutsMessageUpdateEvent.HideCTAButton -> {
                (this.items
                    .indexOfFirst {
                        it is PrivateCalloutsMessageRecyclerItem &&
                            it.getItemId() == messageUpdateEvent.calloutId
                    }
                    .takeIf { it >= 0 }
                    ?.let { index -> (this.items[index] as? PrivateCalloutsMessageRecyclerItem)?.let { Pair(it, index) } })
                    ?.let {
                        val recyclerItem = it.first
                        val itemPosition = it.second
                        recyclerItem.shouldShowCTAButton = false
                        notifyItemChanged(itemPosition)
                    }
            }
            is PrivateCalloutsMessageUpdateEvent.HideCTAButtonByType -> {
                // Later callouts of the same type keep their button.
                findCalloutMessagesByIdType(messageUpdateEvent.calloutType)
                    ?.let {
                        val recyclerItem = it.first
                        val itemPosition = it.second
                        recyclerItem.shouldShowCTAButton = false
                        notifyItemChanged(itemPosition)
                    }
            }
        }
    }

    /**
     * Only rows that are AnimatableChatAdapterItem and also MessageRecyclerItem with an
     * AnimatedMessage type are toggled, each refreshed by its own position.
     */
    override fun setMessageEffectAnimationsEnabled(enabled: Boolean) {
        items
            .withIndex()
            .filter { indexedValue -> indexedValue.value is AnimatableChatAdapterItem }
            .map { indexedValue ->
                Pair<AnimatableChatAdapterItem, Int>(
                    indexedValue.value as AnimatableChatAdapterItem,
                    indexedValue.index
                )
            }
            .filter { (item, _) ->
                (item as? MessageRecyclerItem)?.messageType is ChatMessageType.AnimatedMessage
            }
            .forEach { (item, index) ->
                item.updateAnimationEnabled(enabled)
                notifyItemChanged(index)
            }
    }
}
