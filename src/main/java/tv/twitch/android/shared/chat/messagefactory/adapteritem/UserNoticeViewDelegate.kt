/*
 * Draws a UserNoticeViewState onto a notice row. It colors the accent bar and the system text from
 * the config. It shows or hides each message text and each icon depending on whether its value is
 * present. It also wires long presses on the chat text to a message long-press event. The movement
 * method is installed once in init and reads a mutable listener field, so each render can swap the
 * behavior without replacing the movement method.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.LongPressAwareLinkMovementMethod
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.StringUtils

/**
 * When no dispatcher is passed, a fresh EventDispatcher is used, so events pushed here reach only
 * that private dispatcher.
 */
class UserNoticeViewDelegate(itemView: View, eventDispatcher : EventDispatcher<ChatItemClickEvent> = EventDispatcher()) :
        RxViewDelegate<UserNoticeViewState, ChatItemClickEvent>(itemView.context, itemView, eventDispatcher) {

    private val accent: FrameLayout = contentView.findViewById(R.id.accent_frame_layout)
    private val systemMessage: TextView = contentView.findViewById(R.id.system_message)
    private val chatMessage: TextView = contentView.findViewById(R.id.chat_message)

    private val icon: ImageView = contentView.findViewById(R.id.notice_icon)
    private val emoteIcon: SquareNetworkImageWidget = contentView.findViewById(R.id.emote_icon)

    /**
     * Set on every render. While it is null, the init wrapper reports long presses as unhandled by
     * returning false.
     */
    private var longPressListener: ((MotionEvent) -> Boolean)? = null

    init {
        // Forwards long presses to the listener set in render, if any
        val listener: (MotionEvent) -> Boolean = {
            longPressListener?.invoke(it) ?: false
        }
        chatMessage.movementMethod =
            LongPressAwareLinkMovementMethod(
                chatMessage,
                listener
            )
    }

    override fun render(state: UserNoticeViewState) {
        accent.setBackgroundColor(state.noticeConfig.getAccentColor(context))
        systemMessage.setTextColor(ContextCompat.getColor(context, state.noticeConfig.systemMessageTextColor))
        setupMessageView(systemMessage, state.systemMessageSpan)

        setupMessageView(chatMessage, state.messageSpan)

        setupIcon(icon, state.noticeConfig.noticeIconId, state.noticeConfig.noticeIconAlignment)

        setupEmoteIcon(emoteIcon, state.noticeConfig.emoteIconId)

        // When handleLongPress is false the listener is cleared, so a recycled view does not
        // send the previous state's event.
        if (state.handleLongPress) {
            // The lambda captures this render's state, so the event carries the values of the most
            // recent bind. Returning true marks the press as consumed.
            longPressListener = {
                pushEvent(
                    ChatItemClickEvent.MessageLongPressEvent(
                        state.messageId,
                        state.userId,
                        state.rawMessage,
                        state.hasBeenDeleted
                    )
                )
                true
            }
        } else {
            longPressListener = null
        }
    }

    /**
     * The image is set only for a non-null id, and visibility follows the same test. Vertical bias
     * is applied only while the icon is visible. The cast assumes the icon sits directly in a
     * ConstraintLayout. Reassigning layoutParams makes the view lay out again with the new bias.
     */
    private fun setupIcon(imageView: ImageView, @DrawableRes iconId: Int?, noticeIconAlignment: UserNoticeConfig.NoticeIconAlignment) {
        iconId?.let {
            imageView.setImageResource(it)
        }
        imageView.visibilityForBoolean(iconId != null)

        if (imageView.visibility == View.VISIBLE) {
            val layoutParams: ConstraintLayout.LayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.verticalBias = noticeIconAlignment.verticalBias
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * The emote id is turned into a URL by EmoteUrlUtil. A null id only hides the widget and
     * leaves its previous image in place.
     */
    private fun setupEmoteIcon(emoteIcon: SquareNetworkImageWidget, emoteIconId: String?) {
        emoteIcon.visibilityForBoolean(emoteIconId != null)
        if (emoteIconId != null) {
            emoteIcon.setImageURL(EmoteUrlUtil.getEmoteUrl(context, emoteIconId))
        }
    }

    /**
     * Visibility uses StringUtils.isEmpty, but text is set for any non-null span. An empty span is
     * assigned yet hidden. A null span hides the view and keeps the old text from a recycled row.
     * The span is also handed to GlideHelper together with the view before it becomes the text.
     */
    private fun setupMessageView(messageView: TextView, messageSpan: Spanned?) {
        messageView.visibilityForBoolean(!StringUtils.isEmpty(messageSpan) )
        if (messageSpan != null) {
            GlideHelper.loadImagesFromSpanned(context, messageSpan, messageView)
            messageView.text = messageSpan
        }
    }
}
