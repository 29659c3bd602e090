/*
 * Inflates the resub notification compose layout and turns its widgets into events for the compose
 * presenter. Rendering Loaded wires the share button to send the notification with the typed
 * message. It also pre-fills a gift message when a gifter login is known, sets the hint, and
 * raises the keyboard. Rendering Dismissed hides the keyboard and emits OnDismissed back to the
 * presenter. The Factory builds instances from the injected activity.
 */
package tv.twitch.android.shared.resub.compose

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.shared.resub.R
import tv.twitch.android.core.strings.R as StringsR

class ResubNotificationComposeViewDelegate(context: Context) :
    RxViewDelegate<ResubNotificationComposePresenter.State, ResubNotificationComposeViewDelegate.Event>(
        context,
        LayoutInflater.from(context).inflate(R.layout.resub_notification_compose, null)
    ) {

    private val closeButton: ImageView = contentView.findViewById(R.id.close_button)
    private val shareButton: TextView = contentView.findViewById(R.id.share_button)
    private val customMessageText: EditText = contentView.findViewById(R.id.custom_message_text)

    init {
        closeButton.setOnClickListener { pushEvent(Event.OnCloseButtonClicked) }
    }

    /**
     * Blank input yields null, so no custom message is sent. For example, "   " becomes null,
     * while " hi " is passed on untouched.
     */
    private fun getCustomMessage() = customMessageText.text?.let { if (it.isBlank()) null else it.toString() }

    override fun render(state: ResubNotificationComposePresenter.State) {
        when (state) {
            is ResubNotificationComposePresenter.State.Init -> {
                // Do nothing
            }
            is ResubNotificationComposePresenter.State.Loaded -> {
                // The listener is replaced on each Loaded render, so it always shares the latest
                // notification. The message itself is read at click time, not at render time.
                shareButton.setOnClickListener { pushEvent(Event.OnShareButtonClicked(state.resubNotification, getCustomMessage())) }
                if (state.resubNotification.isGiftSubscription) {
                    state.resubNotification.gifterLogin?.let {
                        // For a gift, this overwrites any typed text on each Loaded render. With
                        // no gifter login the field is left as it is.
                        customMessageText.setText(context.getString(StringsR.string.resub_notification_custom_message_gift, it))
                    }
                }
                customMessageText.hint = context.getString(StringsR.string.resub_notification_compose_text_hint, state.channelDisplayName)
                customMessageText.requestFocus()
                // Show the keyboard from a runnable posted to the view
                customMessageText.post { InputMethodManagerWrapper.showKeyboard(customMessageText) }
            }
            ResubNotificationComposePresenter.State.Dismissed -> {
                InputMethodManagerWrapper.hideKeyboardImmediate(customMessageText)
                pushEvent(Event.OnDismissed)
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        object OnCloseButtonClicked : Event()
        data class OnShareButtonClicked(val resubNotification: ResubNotification, val customMessageText: String?) : Event()
        object OnDismissed : Event()
    }

    class Factory @Inject constructor(private val activity: FragmentActivity) {
        fun create() = ResubNotificationComposeViewDelegate(activity)
    }
}
