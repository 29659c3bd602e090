/*
 * Shows one alert bubble in the broadcast overlay and restyles it for each kind of message it
 * receives. A presenter drives it through render. A Message state makes the bubble visible and
 * rewrites its background, text color and text. Shown and Hidden only toggle visibility, and
 * NewContentGravity realigns the bubble inside its container. Rendering Hidden also emits a
 * ViewHidden event, and Shown reveals whatever message and style were last applied, so a Message
 * should come first for the bubble to have content.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlertMessageViewModel
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.ui.elements.GlideHelper

class StreamAlertsViewDelegate constructor(context: Context) :
    RxViewDelegate<StreamAlertsViewDelegate.State, ViewDelegateEvent>(
        View.inflate(context, R.layout.view_alert_message_bubble, null)
    ) {

    /**
     * States apply independently, so NewContentGravity leaves visibility and content untouched and
     * can be sent at any time.
     */
    sealed class State : ViewDelegateState {
        object Hidden : State()
        object Shown : State()
        data class NewContentGravity(val gravity: Int) : State()
        data class Message(val messageViewModel: StreamControlsAlertMessageViewModel) : State()
    }

    sealed class Event : ViewDelegateEvent {
        object ViewHidden : Event()
    }

    private val messageContainer: LinearLayout =
        findView(R.id.message_bubble_container)
    private val messageView: TextView = findView(R.id.bubble_message_text)

    /**
     * Each branch picks only the pill background and text color, and the text is set once after
     * the when, so every subtype shows its message the same way.
     */
    private fun updateMessageView(messageViewModel: StreamControlsAlertMessageViewModel) {
        when (messageViewModel) {
            is StreamControlsAlertMessageViewModel.ActivityFeedAlertViewModel -> {
                messageView.background = ContextCompat.getDrawable(context, drawable.bg_purple_pill)
                messageView.setTextColor(ContextCompat.getColor(context, color.white))
            }
            is StreamControlsAlertMessageViewModel.ChatMessageViewModel -> {
                // Hands the spanned message and the target text view to GlideHelper before the
                // text is assigned below.
                GlideHelper.loadImagesFromSpanned(
                    context,
                    messageViewModel.message,
                    messageView
                )
                messageView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_semitransparent_pill)
                messageView.setTextColor(ContextCompat.getColor(context, color.white))
            }
            is StreamControlsAlertMessageViewModel.HighlightedChatMessageViewModel -> {
                GlideHelper.loadImagesFromSpanned(
                    context,
                    messageViewModel.message,
                    messageView
                )
                messageView.background =
                    ContextCompat.getDrawable(context, drawable.bg_purple_pill)
                messageView.setTextColor(ContextCompat.getColor(context, color.white))
            }
            is StreamControlsAlertMessageViewModel.WarningViewModel -> {
                messageView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_warning_pill)
                messageView.setTextColor(ContextCompat.getColor(context, color.hinted_grey_1))
            }
            is StreamControlsAlertMessageViewModel.OverriddenAlertViewModel -> {
                // Highlighted overridden alerts get a red pill, while isHighlighted false falls
                // back to the same semitransparent pill used for chat.
                val bubbleColorId =
                    if (messageViewModel.isHighlighted) R.drawable.bg_red_pill else R.drawable.bg_semitransparent_pill
                messageView.background = ContextCompat.getDrawable(context, bubbleColorId)
                messageView.setTextColor(ContextCompat.getColor(context, color.hinted_grey_14))
            }
        }
        messageView.text = messageViewModel.message
    }

    override fun render(state: State) {
        when (state) {
            is State.NewContentGravity -> messageContainer.gravity = state.gravity
            is State.Message -> {
                messageContainer.visibility = View.VISIBLE
                messageView.visibility = View.VISIBLE
                updateMessageView(state.messageViewModel)
            }
            State.Hidden -> {
                // GONE rather than INVISIBLE, so the hidden bubble takes no layout space.
                messageContainer.visibility = View.GONE
                messageView.visibility = View.GONE
                // Pushed on every Hidden render, even when the bubble was already hidden.
                pushEvent(Event.ViewHidden)
            }
            State.Shown -> {
                messageContainer.visibility = View.VISIBLE
                messageView.visibility = View.VISIBLE
            }
        }
    }
}
