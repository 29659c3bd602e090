/*
 * Turns one user notice chat line into a recycler list item. The item holds the message data and a
 * notice config, and takes its layout from that config. It creates a view holder that wraps a
 * UserNoticeViewDelegate. On bind it packs its fields into a UserNoticeViewState and passes that
 * through the holder to the delegate. Long presses are handled only when a click dispatcher was
 * supplied.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.text.Spanned
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.pub.messages.ui.DeletableChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent

/**
 * messageSpan is the only var because markAsDeleted clears it. All other fields stay as
 * constructed, so hasBeenDeleted is not changed by markAsDeleted.
 */
class UserNoticeRecyclerItem(
    private val userId: Int?,
    private val timeStampInSeconds: Long?,
    private var messageSpan: Spanned? = null,
    private val noticeConfig: UserNoticeConfig,
    private val systemMessageSpan: Spanned? = null,
    private val clickEventDispatcher: EventDispatcher<ChatItemClickEvent>? = null,
    private val messageId: String? = null,
    private val rawMessage: String? = null,
    private val hasBeenDeleted: Boolean = false
) : RecyclerAdapterItem, DeletableChatAdapterItem {

    /**
     * Each layout a config names must contain every view id the delegate looks up, or building the
     * delegate fails.
     */
    override fun getViewHolderResId(): Int = noticeConfig.layoutId

    override fun getUserId(): Int? {
        return userId
    }

    /**
     * Binding does nothing if the holder is not a UserNoticeViewHolder. handleLongPress is derived
     * from whether a dispatcher exists, so items built without one never emit long-press events.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? UserNoticeViewHolder)?.render(
            UserNoticeViewState(
                userId = userId,
                timeStampInSeconds = timeStampInSeconds,
                messageId = messageId,
                messageSpan = messageSpan,
                rawMessage = rawMessage,
                systemMessageSpan = systemMessageSpan,
                hasBeenDeleted = hasBeenDeleted,
                noticeConfig = noticeConfig,
                handleLongPress = clickEventDispatcher != null
            )
        )
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
            UserNoticeViewHolder(it, clickEventDispatcher)
        }
    }

    override fun getTimeStamp(): Long? {
        return timeStampInSeconds
    }

    override fun getItemId(): String? {
        return messageId
    }

    class UserNoticeViewHolder(
        itemView: View,
        eventDispatcher: EventDispatcher<ChatItemClickEvent>?
    ) :
        AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * Without a dispatcher the delegate falls back to its own default EventDispatcher.
         */
        private val viewDelegate: UserNoticeViewDelegate = if (eventDispatcher != null) {
            UserNoticeViewDelegate(itemView, eventDispatcher)
        } else {
            UserNoticeViewDelegate(itemView)
        }

        fun render(state: UserNoticeViewState) {
            viewDelegate.render(state)
        }
    }

    /**
     * With the span null, the next bind hides the chat message view, because setupMessageView
     * hides null or empty spans. The system message still shows.
     */
    override fun markAsDeleted() {
        messageSpan = null
    }

    override fun updateDeletedMessage(newMessage: CharSequence) {
        //NoOp
    }
}
