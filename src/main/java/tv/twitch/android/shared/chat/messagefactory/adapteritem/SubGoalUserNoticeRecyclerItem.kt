/*
 * Shows a subscription-goal notice as a chat row in a RecyclerView: the item holds the spans and
 * goal model, and bindToViewHolder copies them into the SubGoalUserNoticeViewHolder that its
 * generator creates. Binding links both ways, with the item keeping the holder and the holder
 * keeping boundItem, so markAsDeleted can hide the chat text only while the holder still shows
 * this item. Clicks and long presses go to the optional EventDispatcher. The holder's movement
 * method calls long presses through a fixed wrapper, so each bind can swap the listener behind it.
 * The progress text and bar come from current versus target contributions.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.content.ContextWrapper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.creatorgoals.CreatorGoalNoticeModel
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.messages.ui.DeletableChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.LongPressAwareLinkMovementMethod
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.util.StringUtils

class SubGoalUserNoticeRecyclerItem(
    private val context: ContextWrapper,
    private val userId: Int?,
    private val timeStampInSeconds: Long?,
    private var messageSpan: Spanned?,
    private val noticeConfig: NoticeConfig,
    private val systemMessageSpan: Spanned?,
    private val clickEventDispatcher: EventDispatcher<ChatItemClickEvent>?,
    private val messageId: String?,
    private val rawMessage: String?,
    private val hasBeenDeleted: Boolean
) : RecyclerAdapterItem, DeletableChatAdapterItem {

    data class NoticeConfig(
        @ColorInt val creatorColor: Int?,
        val creatorGoalNoticeModel: CreatorGoalNoticeModel
    )

    /**
     * Last holder this item was bound to. The holder may since have been rebound to another item,
     * so its boundItem must be checked before it is used.
     */
    private var viewHolder: SubGoalUserNoticeViewHolder? = null

    /**
     * Always null, so this item supplies no id of its own.
     */
    override fun getItemId(): String? = null

    override fun getTimeStamp(): Long? = timeStampInSeconds

    override fun getUserId(): Int? = userId

    @LayoutRes override fun getViewHolderResId(): Int = R.layout.sub_goal_user_notice_message_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { SubGoalUserNoticeViewHolder(it) }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // The as? cast means a holder of any other type leaves this call doing nothing.
        val userNoticeViewHolder = viewHolder as? SubGoalUserNoticeViewHolder
        if (userNoticeViewHolder != null) {
            // Both links are set so that markAsDeleted can compare the holder's boundItem with
            // this item by identity.
            this.viewHolder = userNoticeViewHolder
            userNoticeViewHolder.boundItem = this

            val creatorGoalNoticeModel = noticeConfig.creatorGoalNoticeModel

            // Uses the creator's color when one is given, and otherwise the accent color resource
            // resolved from the view's context.
            userNoticeViewHolder.accent.setBackgroundColor(
                noticeConfig.creatorColor ?: ContextCompat.getColor(
                    userNoticeViewHolder.itemView.context,
                    tv.twitch.android.core.resources.R.color.special_user_notice_accent
                )
            )

            setupMessageView(userNoticeViewHolder.systemMessage, systemMessageSpan)
            setupMessageView(userNoticeViewHolder.chatMessage, messageSpan)

            // Click and long-press listeners are attached only when a dispatcher exists.
            clickEventDispatcher?.let { eventDispatcher ->
                userNoticeViewHolder.itemView.setOnClickListener {
                    eventDispatcher.pushEvent(
                        ChatItemClickEvent.SubGoalNoticeClickEvent(creatorGoalNoticeModel)
                    )
                }

                // Returning true reports the press as consumed. The deleted flag sent is the value
                // fixed at construction, not the result of markAsDeleted.
                userNoticeViewHolder.longPressListener = {
                    eventDispatcher.pushEvent(
                        ChatItemClickEvent.MessageLongPressEvent(
                            messageId = messageId,
                            messageSenderId = getUserId(),
                            rawMessageString = rawMessage,
                            isDeleted = hasBeenDeleted
                        )
                    )
                    true
                }
            }

            userNoticeViewHolder.goalProgressText.text = context.getString(
                tv.twitch.android.core.strings.R.string.sub_goal_progress_count,
                creatorGoalNoticeModel.currentContributions,
                creatorGoalNoticeModel.targetContributions
            )

            // The result is an integer percentage with the remainder dropped: 7 of 20 gives 700 /
            // 20 = 35. A target of 0 or less takes the else branch, so there is no division by
            // zero.
            userNoticeViewHolder.goalProgressBar.progress = if (creatorGoalNoticeModel.targetContributions > 0) {
                (100 * creatorGoalNoticeModel.currentContributions / creatorGoalNoticeModel.targetContributions)
            } else {
                0
            }
        }
    }

    override fun markAsDeleted() {
        // The identity check keeps this from hiding the message of a recycled holder that now
        // shows another item.
        viewHolder?.takeIf { it.boundItem === this }?.chatMessage?.visibility = View.GONE
        // With the span cleared, a later bind passes null to setupMessageView, which then sets no
        // text.
        messageSpan = null
    }

    /**
     * Left empty, so this item ignores any replacement text for a deleted message.
     */
    override fun updateDeletedMessage(newMessage: CharSequence) {
    }

    private fun setupMessageView(messageView: TextView, spannedMessage: Spanned?) {
        // Visibility follows whether the span has content. Text and images are set only when the
        // span is non-null.
        messageView.visibilityForBoolean(!StringUtils.isEmpty(spannedMessage))
        spannedMessage?.let {
            GlideHelper.loadImagesFromSpanned(context, it, messageView)
            messageView.text = it
        }
    }

    class SubGoalUserNoticeViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val accent: FrameLayout = itemView.findViewById(R.id.accent_frame_layout)
        val systemMessage: TextView = itemView.findViewById(R.id.system_message)
        val chatMessage: TextView = itemView.findViewById(R.id.chat_message)
        val goalProgressText: TextView = itemView.findViewById(R.id.goal_progress_text)
        val goalProgressBar: ProgressBar = itemView.findViewById(R.id.goal_progress_bar)

        var longPressListener: ((MotionEvent) -> Boolean)? = null

        var boundItem: SubGoalUserNoticeRecyclerItem? = null

        /**
         * This lambda is handed to the movement method once, in init. It reads longPressListener
         * at call time, so the listener set by each bind takes effect. When no listener is set, it
         * returns false and the press is not consumed.
         */
        private val longPressListenerWrapper: (MotionEvent) -> Boolean = {
            longPressListener?.invoke(it) ?: false
        }

        /**
         * The movement method is attached once per holder, not on every bind.
         */
        init {
            chatMessage.movementMethod = LongPressAwareLinkMovementMethod(
                widget = chatMessage,
                longPressListener = longPressListenerWrapper
            )
        }
    }
}
